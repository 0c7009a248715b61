package unnamed;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class RowQueries
{
    private static String[] columnNames;
    private static final String[] strings;
    
    static {
        // decodes the string table, read in two parts
        final String[] decoded = new String[52];
        int count = 0;
        String data = "d{U\u0014\u0002\u0006G\u001a\b2bc\u0004auU\u0003-gjC\u0016\u001e\u00025sjWy\u0003\u0013P\u007fi'\u0004\u000f\u00135b{U\u0012\u0004\u00135\u000f\u001a7w\u001d\u000fP`\u007f'\u001e\u000eg\\|\u001a/\u0006b{U\u0012\u0004\u0013\b\u007fuC\u001e\f\u000ePv\u0004b{S\u001f\bSIt2'%yK\u0007dsT\u001e\b\u000bP\u0004b{S\u001f\u0007qhB\u0016\u001e\u0002Q\u0007{tS\u0012\r\u0002G\u000f\u0012\u0012n#/*5AQn':\"q\u001b\u0003sjW\u0005{nB\u001a\u0019\u000bd{U\u0014\u0002\u0006G\u001a\t5~\u0003sjW\bawF\u001b\u0006\u000e[f\b\u007fuC\u001e\f\u000ePv\u0018q[i9%35QVh$/gaZ_'>>\"xA\u0000'\u0007dsT\u001e\b\u000bP\u0005quK\u0018\u0018\u0005~\u007fQ\u0012\u0006\u0002{~\u0019q[i9%35GJc6>\"5FRbw#3p_I=w\u0002{~\u000bv\u007fT\u0014\u0018\u000eEfsH\u0019";
        int dataLength = "d{U\u0014\u0002\u0006G\u001a\b2bc\u0004auU\u0003-gjC\u0016\u001e\u00025sjWy\u0003\u0013P\u007fi'\u0004\u000f\u00135b{U\u0012\u0004\u00135\u000f\u001a7w\u001d\u000fP`\u007f'\u001e\u000eg\\|\u001a/\u0006b{U\u0012\u0004\u0013\b\u007fuC\u001e\f\u000ePv\u0004b{S\u001f\bSIt2'%yK\u0007dsT\u001e\b\u000bP\u0004b{S\u001f\u0007qhB\u0016\u001e\u0002Q\u0007{tS\u0012\r\u0002G\u000f\u0012\u0012n#/*5AQn':\"q\u001b\u0003sjW\u0005{nB\u001a\u0019\u000bd{U\u0014\u0002\u0006G\u001a\t5~\u0003sjW\bawF\u001b\u0006\u000e[f\b\u007fuC\u001e\f\u000ePv\u0018q[i9%35QVh$/gaZ_'>>\"xA\u0000'\u0007dsT\u001e\b\u000bP\u0005quK\u0018\u0018\u0005~\u007fQ\u0012\u0006\u0002{~\u0019q[i9%35GJc6>\"5FRbw#3p_I=w\u0002{~\u000bv\u007fT\u0014\u0018\u000eEfsH\u0019".length();
        int partLength = 12;
        int position = -1;
        int key = 92;
        boolean lastPart = false;
        while (true) {
            ++position;
            final char[] chars = data.substring(position, position + partLength).toCharArray();
            int j = 0;
            do {
                final int mask;
                switch (j % 7) {
                    case 0:
                        mask = 110;
                        break;
                    case 1:
                        mask = 102;
                        break;
                    case 2:
                        mask = 91;
                        break;
                    case 3:
                        mask = 11;
                        break;
                    case 4:
                        mask = 22;
                        break;
                    case 5:
                        mask = 27;
                        break;
                    default:
                        mask = 73;
                        break;
                }
                chars[j] = (char)(chars[j] ^ (key ^ mask));
                ++j;
            } while (j < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += partLength) < dataLength) {
                partLength = data.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "Ha\u0013\u0000\u0011\u001dGoiF\u0011\u001f\u0007Hi`\u0013\u0005\u0011\u0001\u0001ozV\u000e^\u0004HO~&\u0006JK}$*;\bS~W\u0002\n\u0016E&\u0017Eo]\r\u0011\u0007\u0001jaR\u0007^\u0007Ic.Z\u0017\u001b\u001eR<.\u0007O@g&96s\u0007E\\v\"*6e\tRG~&-'`K^\u0005IY}&,\rPOa 62s.?\u0003QJZ\u0005OZv.-\u0005EA\u007f,,\u0005IY}&,\u0004UAa7\tRG~&-'`K^\u000bBK` ,:qRG|-\u0006JK}$*;\fPOa 62s.<\u0006VW\u0005JKe&2\b&\u007fF\u0006\f\n\u001b&\u0004HO~&\u0006VOa&0'\u0006voA\u0006\u0010\u0007\u0007O@g&96s\u0006&gG\u0006\u0013\u0000\u0006BAf!26";
            dataLength = "Ha\u0013\u0000\u0011\u001dGoiF\u0011\u001f\u0007Hi`\u0013\u0005\u0011\u0001\u0001ozV\u000e^\u0004HO~&\u0006JK}$*;\bS~W\u0002\n\u0016E&\u0017Eo]\r\u0011\u0007\u0001jaR\u0007^\u0007Ic.Z\u0017\u001b\u001eR<.\u0007O@g&96s\u0007E\\v\"*6e\tRG~&-'`K^\u0005IY}&,\rPOa 62s.?\u0003QJZ\u0005OZv.-\u0005EA\u007f,,\u0005IY}&,\u0004UAa7\tRG~&-'`K^\u000bBK` ,:qRG|-\u0006JK}$*;\fPOa 62s.<\u0006VW\u0005JKe&2\b&\u007fF\u0006\f\n\u001b&\u0004HO~&\u0006VOa&0'\u0006voA\u0006\u0010\u0007\u0007O@g&96s\u0006&gG\u0006\u0013\u0000\u0006BAf!26".length();
            partLength = 26;
            position = -1;
            key = 104;
            lastPart = true;
        }
        strings = decoded;
        columnNames = new String[] {
            strings[24], strings[31], strings[3], strings[49], strings[39], strings[49], strings[27],
            strings[43], strings[41], strings[35], strings[28], strings[51], strings[7], strings[16],
            strings[32], strings[33], strings[34], strings[0], strings[44], strings[10], strings[20],
            strings[14], strings[17], strings[40], strings[5], strings[0]
        };
    }
    
    public RowQueries()
    {
        super();
    }
    
    public static boolean createSchema(final ConnectionManager manager, final String dbName) {
        DbCalls.setColumns(manager, dbName, RowQueries.strings[15], RowQueries.strings[36], RowQueries.columnNames, new String[] { RowQueries.strings[24] });
        DbCalls.setColumn(manager, dbName, RowQueries.strings[15], RowQueries.strings[36], RowQueries.columnNames, RowQueries.strings[47]);
        DbCalls.setColumn(manager, dbName, RowQueries.strings[15], RowQueries.strings[36], RowQueries.columnNames, RowQueries.strings[8]);
        DbCalls.setColumn(manager, dbName, RowQueries.strings[15], RowQueries.strings[36], RowQueries.columnNames, RowQueries.strings[25]);
        DbCalls.setColumn(manager, dbName, RowQueries.strings[15], RowQueries.strings[36], RowQueries.columnNames, RowQueries.strings[42]);
        DbCalls.setColumn(manager, dbName, RowQueries.strings[15], RowQueries.strings[36], RowQueries.columnNames, RowQueries.strings[9]);
        DbCalls.setColumn(manager, dbName, RowQueries.strings[15], RowQueries.strings[36], RowQueries.columnNames, RowQueries.strings[38]);
        DbCalls.setColumn(manager, dbName, RowQueries.strings[15], RowQueries.strings[36], RowQueries.columnNames, RowQueries.strings[4]);
        return DbCalls.setColumn(manager, dbName, RowQueries.strings[15], RowQueries.strings[36], RowQueries.columnNames, RowQueries.strings[21]);
    }
    
    public static void clearSchema(final ConnectionManager manager, final String dbName) {
        DbCalls.setColumns(manager, dbName, RowQueries.strings[15], RowQueries.strings[36], RowQueries.columnNames, RowQueries.strings[24]);
    }
    
    public static boolean updateRow(final ConnectionManager manager, final String dbName, final PropertyBag row) {
        return DbCalls.updateRow(manager, dbName, RowQueries.strings[36], RowQueries.columnNames, row);
    }
    
    public static boolean updateRow(final ConnectionManager manager, final String dbName, final Assembly assembly) {
        if (assembly == null) {
            return false;
        }
        return DbCalls.updateRow(manager, dbName, RowQueries.strings[36], RowQueries.columnNames, assembly.getAttributes());
    }
    
    public static int applyItems(final ConnectionManager manager, final String dbName, final int id, final ItemEditor futureItem) {
        return applyItems(manager, dbName, CollectionUtils.asList(id), futureItem);
    }
    
    public static int applyItems(final ConnectionManager manager, final String dbName, final List<Integer> ids, final ItemEditor futureItem) {
        int newItemId = -1;
        if (futureItem.getItem(false) != null) {
            newItemId = (int)futureItem.getItem(false).getId();
        }
        String updateQuery = RowQueries.strings[2];
        boolean isFirst = true;
        for (final Integer id : ids) {
            if (isFirst) {
                isFirst = false;
                updateQuery = updateQuery + id;
            }
            else {
                updateQuery = updateQuery + "," + id;
            }
            if (id == newItemId) {
                futureItem.setItem(null, true);
            }
        }
        updateQuery += ")";
        int r = 0;
        try {
            r = manager.getStatement(dbName, StatementType.SIMPLE).executeUpdate(updateQuery);
        }
        catch (Exception e) {
            Log.logger.fatal(RowQueries.strings[23] + e.getMessage() + RowQueries.strings[45] + updateQuery);
        }
        Log.logger.debug(RowQueries.strings[29] + ids.size() + RowQueries.strings[50]);
        return r;
    }
    
    public static boolean insertRow(final ConnectionManager manager, final String dbName, final PropertyBag row) {
        return DbCalls.insertRow(manager, dbName, RowQueries.strings[36], RowQueries.columnNames, RowQueries.strings[24], row);
    }
    
    public static boolean insertRow(final ConnectionManager manager, final String dbName, final Assembly assembly) {
        if (assembly == null) {
            return false;
        }
        assert assembly.getId() != 1L;
        if (assembly.getId() == 1L) {
        }
        if (assembly.getId() == 1L) {
            assert Boolean.TRUE;
        }
        return insertRow(manager, dbName, assembly.getAttributes());
    }
    
    public static ResultSet selectRows(final ConnectionManager manager, final String dbName, final int currentWatchId, final boolean runOnce) {
        return DbCalls.selectRows(manager, dbName, RowQueries.strings[15], RowQueries.strings[36], RowQueries.columnNames, RowQueries.strings[1], currentWatchId, ValueType.INT, runOnce, RowQueries.strings[24]);
    }
    
    public static List<PropertyBag> loadRows(final ConnectionManager manager, final String dbName, final int currentWatchId) {
        AppContext3.initialize();
        List<PropertyBag> list = null;
        ResultSet rs = null;
        rs = selectRows(manager, dbName, currentWatchId, true);
        if (rs != null) {
            list = new ArrayList<PropertyBag>();
            try {
                while (rs.next()) {
                    final PropertyBag row = readRow(rs);
                    final Assembly a = Assembly.fromAttributes(row);
                    if (a.isVisible()) {
                        final Assembly visibleAssembly = a;
                    }
                    final PropertyBag pb = new PropertyBag();
                    pb.put(RowQueries.strings[6], a);
                    pb.put(RowQueries.strings[48], ((Integer)row.get(RowQueries.strings[47])).intValue());
                    list.add(pb);
                }
            }
            catch (Exception e) {
                Log.logger.fatal(RowQueries.strings[30] + e.getMessage());
            }
            try {
                rs.close();
            }
            catch (Exception e) {
                Log.logger.fatal(RowQueries.strings[18] + e.getMessage());
            }
        }
        return list;
    }
    
    public static PropertyBag readRow(final ResultSet rs) {
        return DbCalls.readRow(rs, RowQueries.columnNames);
    }
    
    public static String getColumnValue(final Assembly row, final String column) {
        String value = null;
        final Config2 config = AppContext5.getConfig(row);
        if (config == null) {
            Log.logger.error(RowQueries.strings[26] + row.getName() + RowQueries.strings[11]);
            return null;
        }
        if (column.equals(RowQueries.strings[1])) {
            value = String.valueOf(config.getSorting().getSortIndex());
        }
        else if (column.equals(RowQueries.strings[42])) {
            value = String.valueOf(row.getLength());
        }
        else if (column.equals(RowQueries.strings[24])) {
            value = String.valueOf(row.getId());
        }
        else if (column.equals(RowQueries.strings[47])) {
            value = String.valueOf(row.getParent() != null ? row.getParent().getId() : 0L);
        }
        else if (column.equals(RowQueries.strings[46])) {
            value = row.getName();
            if (value == null) {
                value = "";
            }
        }
        else if (column.equals(RowQueries.strings[25])) {
            value = row.getDescription();
            if (value == null) {
                value = "";
            }
        }
        else if (column.equals(RowQueries.strings[19])) {
            value = String.valueOf(row.isVisible() ? 1 : 0);
        }
        else if (column.equals(RowQueries.strings[9])) {
            value = new Timestamp(row.getCreated().getTime()).toString();
        }
        else if (column.equals(RowQueries.strings[4])) {
            final Timestamp t = (row.getModified() == null) ? new Timestamp(row.getCreated().getTime()) : new Timestamp(row.getModified().getTime());
            value = t.toString();
        }
        else if (column.equals(RowQueries.strings[21])) {
            value = String.valueOf(row.getLevel());
        }
        else if (column.equals(RowQueries.strings[37])) {
            value = row.getColor().getRed() + " " + row.getColor().getGreen() + " " + row.getColor().getBlue();
        }
        else if (column.equals(RowQueries.strings[8])) {
            value = row.getPath();
            if (value == null) {
                value = "";
            }
        }
        else if (column.equals(RowQueries.strings[38])) {
            value = row.getOwner().getName();
        }
        return value;
    }
    
    public static boolean updateRows(final ConnectionManager manager, final String dbName, final List<Assembly> rows, final PropertyBag pb) {
        if (rows == null || rows.size() == 0) {
            return false;
        }
        final String[] columns = new String[pb.size()];
        final String[] values = new String[pb.size()];
        int i = 0;
        for (final Map.Entry<String, Object> entry : pb.entrySet()) {
            final String k = entry.getKey();
            final String v = String.valueOf(entry.getValue());
            columns[i] = k;
            values[i] = v;
            ++i;
        }
        final String[] ids = new String[rows.size()];
        int n = 0;
        for (final Assembly row : rows) {
            ids[n] = String.valueOf(row.getId());
            ++n;
        }
        return DbCalls.insertRows(manager, dbName, RowQueries.strings[12], RowQueries.strings[13], RowQueries.columnNames, columns, values, RowQueries.strings[22], ids);
    }
    
    public static boolean updateRows(final ConnectionManager manager, final String dbName, final Assembly row, final PropertyBag pb) {
        final List<Assembly> list = new ArrayList<Assembly>();
        list.add(row);
        return updateRows(manager, dbName, list, pb);
    }
    
    public static boolean importWorkbook(final ConnectionManager manager, final String dbName, 
    		final XSSFWorkbook workbook) {
        return DbCalls.importWorkbook(manager, dbName, RowQueries.strings[15], RowQueries.strings[36], RowQueries.columnNames, workbook);
    }
}
