/*
 * Declares a contract with no state or code of its own: it joins Searchable, Taggable2 and
 * Listable and adds calls that take keys, ids, Assembly, Anchor and Book objects or lists of them,
 * plus a JDBC Connection getter. No call order or defaults are fixed here; each implementing class
 * decides how these calls reach storage.
 */
package unnamed;

import java.sql.Connection;
import java.util.List;

public interface ReportRepository
	extends Searchable, Taggable2, Listable
{
	/**
	 * Hands out a java.sql.Connection; whether callers may close it depends on the implementing
	 * class.
	 */
	public abstract Connection getConnection();

	public abstract void putSetting(String key, String value);

	public abstract int updateRows(final String key, final String value);

	public abstract String lookupName(String key, int id);

	public abstract int deleteRows(String s, String message);

	/**
	 * Returns an int whose meaning the interface leaves to the implementation.
	 */
	public abstract int insertRecord(final String fileName, final int userId,
	                                 final String shortName, final String longName);

	public abstract int insertRow(String key, String message, final int mode);

	public abstract int countMatching(String query, int status, final int limit);

	public abstract void applyItem(Assembly knob, boolean forLater);

	/**
	 * This is the only method here that declares a checked exception, so callers must catch or
	 * rethrow Exception.
	 */
	public abstract void applyFolder(Anchor folder, boolean update) throws Exception;

	public abstract void saveItems(List<Assembly> list);

	public abstract void saveFolders(List<Anchor> folders, String str);

	public abstract void assignTags(Anchor folder, List<String> toRemove);

	public abstract void moveFolders(List<Anchor> vector, PropertyBag values);

	public abstract void refresh();

	public abstract boolean hasEntry(String path);

	public abstract Object getValueAt(int rowIndex);

	public abstract String getLabel(int file);

	public abstract boolean removeDocument(Book book);

	public abstract void renameDocument(Book f, String name);

	public abstract void tagDocument(Book file, List<String> tags);

	public abstract void setItemField(Assembly i, String field, boolean mode);

	public abstract void setItemTags(Assembly item, List<String> tags, boolean b);

	public abstract boolean isLocked(Book file);

	public abstract boolean canAccess(Book f, AccessRight r);

	public abstract void selectRow(int newIndex);

	public abstract void removeRow(int index);

	public abstract List<Book> findDocuments(Filter criteria);

}
