package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ReportQueries
{

	/**
	 * The name of the table
	 */
	private static final String tableName;
	/**
	 * Column definitions; the column names are at the even positions.
	 */
	private static String[] columns;

	static
	{
		// decodes the string table
		int[] mask = {10, 108, 32, 1, 116, 86, 63};
		String[] decoded = new String[20];
		int index = 0;
		String seed = "!e&\u0007sJw\u0017t,\bh[w\u0016l-In['\rv<In[4\rv,S<\u001dBB\u001a&Q\u001e\u00162Tf;Yn\u00180P\u001bIKv\u00120Ah X\u001ejB\u0004,E\u0005,\u0007+J\u001c,[{\u0005 !e&\u0007sJw\u0010a)\r<J?\u0007$:\flQ%\u0016$:\f\u007fQ%\u0006wrI\u00071A\u0004,_jw\u00070A\u0018&Nj\u0004\u0002N$\u00062E\u001a,Rj!!e&\u0007sJw\u0001h'\u001ay\u001e#\nah\u001byN8\u0010ph\u001by]8\u0010`;S<";
		int size = seed.length();
		char skip = 33;
		int key = 104;
		boolean lastBlock = false;
		int offset = -1;
		while (true)
		{
			String part = seed.substring(++offset, offset + skip);
			char[] temp = part.toCharArray();
			int pos = 0;
			do
			{
				temp[pos] = (char) (temp[pos] ^ (key ^ mask[pos % 7]));
				pos++;
			}
			while (pos < temp.length);
			decoded[index++] = new String(temp).intern();
			if ((offset += skip) < size)
			{
				skip = seed.charAt(offset);
				continue;
			}
			if (lastBlock)
			{
				break;
			}
			seed = "I `I\u0007N/yI>\u001e`\u0006W \u007fI7\u000f\u001fD\u0000Cb\u0016/\u0012a\bChY/ZbA_i\t4@sA_i\u001a4@c[\r\u0002N%\fQ \u007fO1\u001a`/S\u00189P\u0003F1}\u0004I `I\u0007U$}C+\u000fa\u0003F1}";
			size = seed.length();
			skip = 4;
			key = 13;
			lastBlock = true;
			offset = -1;
		}
		strings = decoded;
		tableName = decoded[6];
		String[] columnNames = new String[6];
		columnNames[0] = decoded[14];
		columnNames[1] = decoded[3];
		columnNames[2] = decoded[17];
		columnNames[3] = decoded[15];
		columnNames[4] = decoded[8];
		columnNames[5] = decoded[11];
		columns = columnNames;
	}

	public static void clearRecords(ConnectionManager mgr, String job)
	{
		DbCalls.clearTable(mgr, job, strings[19], tableName,
		               columns, strings[14]);
	}

	public static boolean purgeRecords(ConnectionManager mgr, String job)
	{
		DbCalls.clearTableByKeys(mgr, job, strings[19], tableName,
		               columns, new String[] {strings[14]});
		return DbCalls.purgeTable(mgr, job, strings[19], tableName,
		                      columns, strings[12]);
	}

	public static boolean saveRecord(ConnectionManager mgr, String job, PropertyBag values)
	{
		return DbCalls.saveRow(mgr, job, tableName, columns, values);
	}

	public static List<PropertyBag> loadRecords(ConnectionManager mgr, String job, boolean mode)
	{
		boolean cond = (ConnectionManager.getKey() == null);
		List<PropertyBag> result = null;
		ResultSet rows = DbCalls.loadRows(mgr, job, strings[16],
		                                 strings[18], columns,
		                                 mode, strings[10]);
		if (rows != null)
		{
			result = new ArrayList<PropertyBag>();
			try
			{
				// without a key the current row is mapped once before the cursor moves
				if (cond)
				{
					result.add(mapRecord(rows));
				}
				while (rows.next())
				{
					result.add(mapRecord(rows));
				}
			}
			catch (Exception e)
			{
				Log.logger.fatal(new StringBuilder(strings[4]).append(e.getMessage()).toString());
			}
			try
			{
				rows.close();
			}
			catch (Exception e)
			{
				Log.logger.fatal(new StringBuilder(strings[9]).append(e.getMessage()).toString());
			}
		}
		return result;
	}

	public static boolean updateRecord(ConnectionManager mgr, String location, ItemEditor row)
	{
		boolean result = true;
		String message = location;
		PreparedStatement r = (PreparedStatement)mgr.getStatement(
			message, (StatementKind) StatementType.UPDATE_DE);
		if (r == null)
			return false;
		int index = 1;
		try
		{
			r.setInt(index, row.getId());
			index += 1;
			r.setString(index, row.getName());
			index += 1;
			int value = 0;
			Assembly gh = row.getAssembly(false);
			if (gh != null)
				value = (int)gh.getId();
			r.setInt(index, value);
			index += 1;
			r.setInt(index, row.getId());
			index += 1;
			r.executeUpdate();
		}
		catch (Exception e)
		{
			Log.logger.fatal(new StringBuilder(strings[0]).append(e.getMessage()).toString());
			result = false;
		}
		return result;
	}

	public static PropertyBag mapRecord(ResultSet row)
	{
		PropertyBag val = null;
		if (row == null)
			return null;
		try
		{
			val = new PropertyBag();
			val.set(strings[14], row.getInt(1));
			val.put((Object) strings[2], (Object) row.getString(2));
			val.set(strings[12], row.getInt(3));
		}
		catch (Exception e)
		{
			Log.logger.debug(Log.stackTrace(e));
		}
		return val;
	}

	public static PropertyBag findRecord(ConnectionManager mgr, String job,
	                                                 final int id)
	{
		boolean match = ConnectionManager.getKey() == null;
		ResultSet rows = null;
		Statement stmt = mgr.getStatement(job, (StatementKind) StatementType.SIMPLE);
		String query = strings[5];
		for (int column = 0; column < columns.length / 2; column++)
		{
			if (column == 0)
			{
				query = new StringBuilder(String.valueOf(query)).append(columns[2 * column]).toString();
				if (!match)
					continue;
			}
			query = new StringBuilder(String.valueOf(query)).append(strings[7]).append(columns[2 * column]).toString();
		}
		String cmd = query + strings[1] + id;
		try
		{
			rows = stmt.executeQuery(cmd);
		}
		catch (Exception e)
		{
			Log.logger.fatal(new StringBuilder(strings[13]).append(e.getMessage()).toString());
		}
		if (rows == null)
			return null;
		PropertyBag val = null;
		try
		{
			val = new PropertyBag();
			// without a key the current row is mapped once before the cursor moves
			if (match)
			{
				val = mapRecord(rows);
			}
			while (rows.next())
			{
				val = mapRecord(rows);
			}
		}
		catch (Exception e)
		{
			Log.logger.debug(Log.stackTrace(e));
		}
		return val;
	}

	public static boolean exportToWorkbook(ConnectionManager mgr, String jobName, XSSFWorkbook book)
	{
		return DbCalls.exportTable(mgr, jobName, strings[19],
		                      tableName, columns, book);
	}

	private static final String[] strings;
}
