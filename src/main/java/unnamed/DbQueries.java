package unnamed;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class DbQueries {

	final private static String idName;
	final private static String keyName;
	private static String[] columnNames;
	final private static String[] strings;

	static {
		// each pack holds length-prefixed chunks, every chunk XOR-masked with the pack's key
		String[] decoded = new String[36];
		int count = 0;
		String packed = "\u0014_\u0005\u0012L\r\u00129\u000b\u0019^\u0010\u00149X4\tR\f\u0019\u0005\u000eO\u0002\u0003.\u0007\u001eT\u000e\u001a._0\n\r^\u0011\u001a\"B7\u0014T\r\u00074u72\ft\u0016\u000b+z14\u0003p\u0016U\bQ^\u0004\u0019Z\u0017\u0012\u0004\u0013Z\u000e\u0012\u0005\u0012L\r\u00129\u0006\u0012I\n\u0010\"_\u0014+z14\u0003p\u0016U\rW^k\u007f\u000b)\u001b-\"\u0007}\u0007\u001eT\u000e\u001a._0\u000f(K\u0007\u0016?Td\u001bZ\n\u001b.U~]\u001e4u02\u0019ed4u78kS+\u0012P\u0010WcX T\u001b56\u0007d\u0001.\u001b\u0015?Z\u0017\u0014#\u0011-\u0013H\u0006\u0005?\u0011\"\u001cR\u000f\u0012/\u000bd\u0004\u0013Z\u000e\u0012";
		int packedLength = "\u0014_\u0005\u0012L\r\u00129\u000b\u0019^\u0010\u00149X4\tR\f\u0019\u0005\u000eO\u0002\u0003.\u0007\u001eT\u000e\u001a._0\n\r^\u0011\u001a\"B7\u0014T\r\u00074u72\ft\u0016\u000b+z14\u0003p\u0016U\bQ^\u0004\u0019Z\u0017\u0012\u0004\u0013Z\u000e\u0012\u0005\u0012L\r\u00129\u0006\u0012I\n\u0010\"_\u0014+z14\u0003p\u0016U\rW^k\u007f\u000b)\u001b-\"\u0007}\u0007\u001eT\u000e\u001a._0\u000f(K\u0007\u0016?Td\u001bZ\n\u001b.U~]\u001e4u02\u0019ed4u78kS+\u0012P\u0010WcX T\u001b56\u0007d\u0001.\u001b\u0015?Z\u0017\u0014#\u0011-\u0013H\u0006\u0005?\u0011\"\u001cR\u000f\u0012/\u000bd\u0004\u0013Z\u000e\u0012".length();
		char chunkLength = '\u0002';
		int key = 40;
		boolean lastPack = false;
		int i = -1;
		while (true) {
			i++;
			char[] chars = packed.substring(i, i + chunkLength).toCharArray();
			int pos = 0;
			do {
				int mask;
				switch (pos % 7) {
				case 0:
					mask = 85;
					break;
				case 1:
					mask = 19;
					break;
				case 2:
					mask = 75;
					break;
				case 3:
					mask = 95;
					break;
				case 4:
					mask = 99;
					break;
				case 5:
					mask = 25;
					break;
				default:
					mask = 108;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ (key ^ mask));
				pos++;
			} while (pos < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((i += chunkLength) < packedLength) {
				chunkLength = packed.charAt(i);
				continue;
			}
			if (lastPack) {
				break;
			}
			lastPack = true;
			packed = "4a.;\u001da\u0015\u00074a.;\u001da\u0015\u001f\u0006A\u0010\r K[\u0004V\u0013\u0005Tl\u0014-o/h#F>\u0010A|!\u0010.2\f$t\u0002+`\u0005 k3#\u0007\n2a.%\u001d}\b+k2\f\u0014E\u000e\u000b<O)j5np]\t\u0016M\u0011\r'Z:\u000fT\u0005 k3#\u0007\f\u0014E\u000e\u000b<O)j6i}]\u000b&a/+\u0006g\u000b6m3&\u0006\u0012Q\u001e\u0004=M\u0006\u0012Q\u001e\u0004=M\u000b\u0014E\u000e\u000b<O)j2ha\u0002n$\u0007!v9)\u0000k\u001f\u00051p=<\u0011\u0007!k2<\u0011v\u000f";
			packedLength = "4a.;\u001da\u0015\u00074a.;\u001da\u0015\u001f\u0006A\u0010\r K[\u0004V\u0013\u0005Tl\u0014-o/h#F>\u0010A|!\u0010.2\f$t\u0002+`\u0005 k3#\u0007\n2a.%\u001d}\b+k2\f\u0014E\u000e\u000b<O)j5np]\t\u0016M\u0011\r'Z:\u000fT\u0005 k3#\u0007\f\u0014E\u000e\u000b<O)j6i}]\u000b&a/+\u0006g\u000b6m3&\u0006\u0012Q\u001e\u0004=M\u0006\u0012Q\u001e\u0004=M\u000b\u0014E\u000e\u000b<O)j2ha\u0002n$\u0007!v9)\u0000k\u001f\u00051p=<\u0011\u0007!k2<\u0011v\u000f".length();
			chunkLength = '\u0007';
			key = 23;
			i = -1;
		}
		strings = decoded;
		keyName = strings[22];
		idName = strings[21];
		columnNames = new String[] {
				strings[21],
				strings[12],
				strings[3],
				strings[7],
				strings[11],
				strings[27],
				strings[9],
				strings[24],
				strings[28],
				strings[27],
				strings[19],
				strings[6],
				strings[33],
				strings[25],
				strings[5],
				strings[31],
				strings[10],
				strings[27],
				strings[13],
				strings[27]
		};
	}

	public static boolean deleteRecord(ConnectionManager connManager, String dbName) {
		TableAccess.defineKeys(connManager, dbName, strings[29], keyName, columnNames, new String[] { idName });
		TableAccess.defineIndex(connManager, dbName, strings[29], keyName, columnNames, strings[10]);
		return TableAccess.defineIndex(connManager, dbName, strings[29], keyName, columnNames, strings[13]);
	}

	public static void deleteById(ConnectionManager connManager, String dbName) {
		TableAccess.defineKey(connManager, dbName, strings[29], keyName, columnNames, idName);
	}

	public static int update(ConnectionManager connManager, String dbName, Book data) {
		return executeBatch(connManager, dbName, ListUtil.asList(new Book[] { data }));
	}

	@Deprecated
	public static int executeTextUpdate(ConnectionManager connManager, String dbName, List<Book> newData) {

		String key = ConnectionManager.getMarker();

		if (ListUtil.isEmpty((Collection) newData))
			return 0;

		StringBuilder inserts = new StringBuilder(new String());
		inserts.append((strings[20]));
		int count = 0;
		boolean firstRow = true;

		List<String> ids = new ArrayList<>(newData.size());
		for (Book editedData : newData) {
			ids.add(editedData.getId());
			String book = "?";
			if (firstRow) {
				firstRow = false;
				inserts.append(book);
			} else {
				inserts.append("" + book + "");
			}
		}

		inserts.append("");
		Connection conn = connManager.connections.get(dbName);
		try (PreparedStatement pstmt = conn.prepareStatement(inserts.toString())) {
			for (int i = 0; i < ids.size(); i++) {
				pstmt.setString(i + 1, ids.get(i));
			}
			count = pstmt.executeUpdate();
		} catch (Exception e) {
			String sqle = new String(new StringBuilder(new String()));
			sqle += (strings[14]) + e.getMessage();
			Log.logger.fatal(sqle);
		}

		return count;
	}

	public static int executeBatch(ConnectionManager connManager, String dbName, List<Book> newData) {
		final String key = ConnectionManager.getMarker();
		if (ListUtil.isEmpty((Collection) newData))
			return 0;

		StringBuilder insert = new StringBuilder();
		insert.append((strings[15]));
		List<String> valuesStrings = new ArrayList<>(newData.size());
		for (Book data : newData) {
			if (data != null) {
				valuesStrings.add((""));
			}
		}

		int numRows = 0;

		insert.append((String.join((strings[32]), valuesStrings)) + "");

		String insertString = insert.toString();
		Connection conn = connManager.connections.get(dbName);
		try (PreparedStatement pstmt = conn.prepareStatement(insertString)) {
			for (int i = 0; i < newData.size(); i++) {
				if (newData.get(i) == null)
					continue;
				pstmt.setString(i + 1, newData.get(i).getId());
			}
			numRows = pstmt.executeUpdate();
		} catch (Exception ex) {
			String sqle = new String(new StringBuilder());
			sqle += (strings[16]) + ex.getMessage();
			Log.logger.fatal(sqle);
		}

		return numRows;
	}

	public static boolean saveAll(ConnectionManager connManager, String dbName, ArrayList<Book> exList,
			PropertyBag defs) {
		String key = ConnectionManager.getMarker();
		if (ListUtil.isEmpty((Collection) exList))
			return false;
		String columnName = null;
		String value = null;

		String[] columns = new String[defs.size()];
		String[] values = new String[defs.size()];

		int filled = (int) (12917L ^ 12917);

		int i = 0;
		while (i < defs.size()) {
			columnName = (String) defs.keyAt(i);
			value = String.valueOf(defs.get(columnName));
			columns[filled] = columnName;
			values[filled] = value;
			filled++;
			i++;
		}

		String[] ids = new String[exList.size()];

		int count = (int) (7800356456996603369L ^ 7800356456996603369L);
		Iterator iterator = exList.iterator();
		while (iterator.hasNext()) {
			Book book = (Book) iterator.next();
			ids[count] = ("" + book.getId() + "");
			count++;
		}

		return TableAccess.updateAll(connManager, dbName, strings[29], keyName, columnNames, columns, values, idName,
				ids);
	}

	public static boolean save(ConnectionManager connManager, String dbName, Book newData, PropertyBag row) {
		List<Book> list = new ArrayList<Book>();
		list.add(newData);
		return saveAll(connManager, dbName, (ArrayList<Book>) list, row);
	}

	public static boolean saveRecord(ConnectionManager connManager, String dbName, Book data) {
		PropertyBag business = recordOf(data);
		boolean result = insert(connManager, dbName, business);
		return result;
	}

	public static boolean insert(ConnectionManager connManager, String dbName, PropertyBag row) {
		return TableAccess.insertRow(connManager, dbName, keyName, columnNames, idName, row);
	}

	public static boolean insertMap(ConnectionManager connManager, String dbName, PropertyBag map) {
		return TableAccess.applyRow(connManager, dbName, keyName, columnNames, map);
	}

	public static boolean contains(ConnectionManager connManager, String dbName, Book query) {
		return TableAccess.applyRow(connManager, dbName, strings[26], columnNames, recordOf(query));
	}

	public static ResultSet query(ConnectionManager connManager, String dbName, String col,
			Object val, ValueType valueType, boolean active) {
		return TableAccess.select(connManager, dbName, strings[30], keyName, columnNames, col, val, valueType,
				active, idName);
	}

	public static ResultSet queryAll(ConnectionManager connManager, String dbName, String col,
			Object val, ValueType valueType, boolean active) {
		return TableAccess.select(connManager, dbName, strings[29], keyName, columnNames, col, val, valueType,
				active, idName);
	}

	public static boolean hasRecord(ConnectionManager connManager, String dbName, Book query) {
		ResultSet rs = null;
		String key = ConnectionManager.getMarker();
		int count = (int) (16628752366735121L ^ 16628752366735121L);

		rs = queryAll(connManager, dbName, idName, query.getId(), ValueType.STRING, false);
		if (rs != null) {
			try {
				while (rs.next()) {
					count++;
				}
			} catch (Exception ex) {
				Log.logger.debug(Log.describe(ex));
			}
		}

		boolean result = count == 0 ? false : true;
		return result;
	}

	public static PropertyBag readRows(ResultSet rs) {
		return TableAccess.readRow(rs, columnNames);
	}

	public static String getField(Book recordData, String col) {

		String value = null;

		Context context = recordData.getSource().getContext();

		if (col.equals(strings[0])) {
			value = recordData.getId();
			if (value == null) {
				value = new String();
			}
		} else if (col.equals(strings[1])) {
			value = recordData.getOwner().toString();
			if (value == null) {
				value = new String();
			}
		} else if (col.equals(strings[34])) {
			value = recordData.getState().toString();
			if (value == null) {
				value = new String();
			}
		} else if (col.equals(strings[4])) {
			value = recordData.getComment();
			if (value == null) {
				value = new String();
			}
		} else if (col.equals(strings[2])) {
			value = recordData.getDescription();
			if (value == null) {
				value = new String();
			}
		} else if (col.equals(strings[8])) {
			value = new Timestamp(recordData.getDate().getTime()).toString();
		} else if (col.equals(strings[35])) {
			value = context.getName();
			if (value == null) {
				value = new String();
			}
		} else if (col.equals(strings[23])) {
			value = recordData.getPermission().getCriterion();
			if (value == null) {
				value = new String();
			}
		} else if (col.equals(strings[17])) {
			value = recordData.getName();
			if (value == null) {
				value = new String();
			}
		} else if (col.equals(strings[18])) {
			value = String.valueOf(recordData.getVersion());
		}

		return value;
	}

	public static PropertyBag recordOf(Book newData) {
		String key = ConnectionManager.getMarker();
		Book recordData = newData;
		Context context = recordData.getSource().getContext();
		PropertyBag map = new PropertyBag();

		Timestamp ts = new Timestamp(recordData.getDate().getTime());

		map.put(strings[21], recordData.getId());
		map.put(strings[3], recordData.getState());
		map.put(strings[11], context.getOrigin().toString());
		map.put(strings[9], recordData.getName());
		map.put(strings[28], recordData.getDescription());
		map.put(strings[19], Integer.valueOf(recordData.getVersion()));
		map.put(strings[33], ts);
		String permCriterium = recordData.getPermission().getCriterion();
		if (permCriterium == null) {
			permCriterium = new String();
		}
		map.put(strings[5], permCriterium);
		map.put(strings[10], recordData.getOwner().toString());
		map.put(strings[13], recordData.getComment());

		if (Session.current() != null) {
			ConnectionManager.setMarker(new String());
		}

		return map;
	}

	public static boolean importWorkbook(ConnectionManager connManager, String dbName, XSSFWorkbook workbook) {
		return TableAccess.importWorkbook(connManager, dbName, strings[29], keyName, columnNames, workbook);
	}

}
