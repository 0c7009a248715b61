package unnamed;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * JDBC helpers for the tables of a {@link ConnectionManager} connection. A table is described by
 * its column definitions: names at the even positions, SQL types at the odd ones; the first
 * column is the row key.
 */
public final class DbCalls {
    private DbCalls() {
    }

    private static String table(String schema, String table) {
        return schema == null || schema.isEmpty() ? table : schema + "." + table;
    }

    private static List<String> names(String[] defs) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < defs.length; i += 2) {
            out.add(defs[i]);
        }
        return out;
    }

    private static boolean exec(ConnectionManager m, String db, String sql) {
        try {
            Statement s = m.getStatement(db, StatementType.SIMPLE);
            if (s == null) {
                Log.logger.error("No open statement for " + db);
                return false;
            }
            s.execute(sql);
            return true;
        } catch (SQLException e) {
            Log.logger.error(sql + ": " + e.getMessage());
            return false;
        }
    }

    /** Runs a prepared statement with the values as its parameters; the number of rows changed, or -1. */
    private static int update(ConnectionManager m, String db, String sql, List<Object> values) {
        Connection c = m.getConnection(db);
        if (c == null) {
            Log.logger.error("No connection " + db);
            return -1;
        }
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < values.size(); i++) {
                ps.setObject(i + 1, values.get(i));
            }
            return ps.executeUpdate();
        } catch (SQLException e) {
            Log.logger.error(sql + ": " + e.getMessage());
            return -1;
        }
    }

    /** Drops the table and creates it anew, empty, with the column definitions and the key columns. */
    public static boolean setColumns(ConnectionManager m, String db, String schema, String table, String[] defs,
            String... keys) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(table(schema, table)).append(" (");
        for (int i = 0; i + 1 < defs.length; i += 2) {
            sql.append(defs[i]).append(' ').append(defs[i + 1]).append(", ");
        }
        sql.append("PRIMARY KEY (").append(String.join(", ", keys)).append("))");
        return exec(m, db, "DROP TABLE IF EXISTS " + table(schema, table)) && exec(m, db, sql.toString());
    }

    /** Creates an index on one column of the table. */
    public static boolean setColumn(ConnectionManager m, String db, String schema, String table, String[] defs,
            String column) {
        if (!names(defs).contains(column)) {
            Log.logger.error("No column " + column + " in " + table);
            return false;
        }
        return exec(m, db, "CREATE INDEX IF NOT EXISTS " + table + "_" + column + " ON " + table(schema, table)
                + " (" + column + ")");
    }

    /** Deletes every row that has a key. */
    public static boolean clearTable(ConnectionManager m, String db, String schema, String table, String[] defs,
            String key) {
        return exec(m, db, "DELETE FROM " + table(schema, table) + " WHERE " + key + " IS NOT NULL");
    }

    /** Deletes the rows lacking one of the key columns. */
    public static boolean clearTableByKeys(ConnectionManager m, String db, String schema, String table,
            String[] defs, String[] keys) {
        List<String> cond = new ArrayList<>();
        for (String k : keys) {
            cond.add(k + " IS NULL");
        }
        return exec(m, db, "DELETE FROM " + table(schema, table) + " WHERE " + String.join(" OR ", cond));
    }

    /** Deletes the rows whose reference column names a row key that the table doesn't hold (0: none). */
    public static boolean purgeTable(ConnectionManager m, String db, String schema, String table, String[] defs,
            String refColumn) {
        String t = table(schema, table);
        return exec(m, db, "DELETE FROM " + t + " WHERE " + refColumn + " <> 0 AND " + refColumn + " NOT IN (SELECT "
                + defs[0] + " FROM " + t + ")");
    }

    /** Updates the row with the values' key, or inserts it when there is none. */
    public static boolean saveRow(ConnectionManager m, String db, String table, String[] defs, PropertyBag values) {
        int n = updateCount(m, db, table, defs, values);
        return n > 0 || n == 0 && insertRow(m, db, table, defs, defs[0], values);
    }

    /** Updates the row with the values' key (the first column) to the other values. */
    public static boolean updateRow(ConnectionManager m, String db, String table, String[] defs, PropertyBag values) {
        return updateCount(m, db, table, defs, values) > 0;
    }

    private static int updateCount(ConnectionManager m, String db, String table, String[] defs, PropertyBag values) {
        List<String> set = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        for (String n : names(defs).subList(1, defs.length / 2)) {
            if (values.containsKey(n)) {
                set.add(n + " = ?");
                args.add(values.get(n));
            }
        }
        if (set.isEmpty() || !values.containsKey(defs[0])) {
            return 0;
        }
        args.add(values.get(defs[0]));
        return update(m, db, "UPDATE " + table + " SET " + String.join(", ", set) + " WHERE " + defs[0] + " = ?", args);
    }

    /** Inserts a row of the values; without a value for the key column, the next free key is taken. */
    public static boolean insertRow(ConnectionManager m, String db, String table, String[] defs, String key,
            PropertyBag values) {
        List<String> cols = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        if (!values.containsKey(key)) {
            try (ResultSet rs = m.getStatement(db, StatementType.SIMPLE)
                    .executeQuery("SELECT MAX(" + key + ") FROM " + table)) {
                values.put(key, rs.next() ? rs.getInt(1) + 1 : 1);
            } catch (SQLException | NullPointerException e) {
                Log.logger.error("No key for a new row of " + table + ": " + e.getMessage());
                return false;
            }
        }
        for (String n : names(defs)) {
            if (values.containsKey(n)) {
                cols.add(n);
                args.add(values.get(n));
            }
        }
        String marks = String.join(", ", Collections.nCopies(cols.size(), "?"));
        return update(m, db, "INSERT INTO " + table + " (" + String.join(", ", cols) + ") VALUES (" + marks + ")",
                args) > 0;
    }

    /** Sets the columns to the values in the rows whose key column is one of the ids. */
    public static boolean insertRows(ConnectionManager m, String db, String schema, String table, String[] defs,
            String[] columns, String[] values, String keyColumn, String[] ids) {
        List<String> set = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        for (int i = 0; i < columns.length; i++) {
            set.add(columns[i] + " = ?");
            args.add(values[i]);
        }
        String in = String.join(", ", Collections.nCopies(ids.length, "?"));
        Collections.addAll(args, (Object[]) ids);
        return update(m, db, "UPDATE " + table(schema, table) + " SET " + String.join(", ", set) + " WHERE "
                + keyColumn + " IN (" + in + ")", args) >= 0;
    }

    /** All rows of the table, sorted by a column (ascending when asked, else descending); null on failure. */
    public static ResultSet loadRows(ConnectionManager m, String db, String schema, String table, String[] defs,
            boolean ascending, String orderColumn) {
        return query(m, db, "SELECT " + String.join(", ", names(defs)) + " FROM " + table(schema, table)
                + " ORDER BY " + orderColumn + (ascending ? "" : " DESC"), null, true);
    }

    /**
     * The rows whose column holds the value (converted by the type), sorted by a column. With
     * {@code runOnce} the statement closes with its result set.
     */
    public static ResultSet selectRows(ConnectionManager m, String db, String schema, String table, String[] defs,
            String column, int value, ValueType type, boolean runOnce, String orderColumn) {
        return query(m, db, "SELECT " + String.join(", ", names(defs)) + " FROM " + table(schema, table) + " WHERE "
                + column + " = ? ORDER BY " + orderColumn, type.coerce(value), runOnce);
    }

    private static ResultSet query(ConnectionManager m, String db, String sql, Object arg, boolean once) {
        Connection c = m.getConnection(db);
        if (c == null) {
            Log.logger.error("No connection " + db);
            return null;
        }
        PreparedStatement ps = null;
        try {
            ps = c.prepareStatement(sql);
            if (arg != null) {
                ps.setObject(1, arg);
            }
            if (once) {
                ps.closeOnCompletion();
            }
            return ps.executeQuery();
        } catch (SQLException e) {
            Log.logger.error(sql + ": " + e.getMessage());
            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException x) {
                    Log.logger.debug(sql + ": " + x.getMessage());
                }
            }
            return null;
        }
    }

    /** The current row as column name to value. */
    public static PropertyBag readRow(ResultSet rs, String[] defs) {
        PropertyBag row = new PropertyBag();
        for (String n : names(defs)) {
            try {
                row.put(n, rs.getObject(n));
            } catch (SQLException e) {
                Log.logger.debug("No column " + n + ": " + e.getMessage());
            }
        }
        return row;
    }

    /** Writes the table to a sheet of its name: a header row of column names, then a row per record. */
    public static boolean exportTable(ConnectionManager m, String db, String schema, String table, String[] defs,
            XSSFWorkbook book) {
        try (ResultSet rs = loadRows(m, db, schema, table, defs, true, defs[0])) {
            if (rs == null) {
                return false;
            }
            Sheet sheet = book.createSheet(table);
            ResultSetMetaData md = rs.getMetaData();
            Row head = sheet.createRow(0);
            for (int i = 1; i <= md.getColumnCount(); i++) {
                head.createCell(i - 1).setCellValue(md.getColumnName(i));
            }
            int r = 1;
            while (rs.next()) {
                Row row = sheet.createRow(r++);
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    Object v = rs.getObject(i);
                    row.createCell(i - 1).setCellValue(v == null ? "" : v.toString());
                }
            }
            return true;
        } catch (SQLException e) {
            Log.logger.error("Export of " + table + " failed: " + e.getMessage());
            return false;
        }
    }

    /** Inserts the rows of the sheet of the table's name (else the first sheet); its first row names the columns. */
    public static boolean importWorkbook(ConnectionManager m, String db, String schema, String table, String[] defs,
            XSSFWorkbook book) {
        Sheet sheet = book.getSheet(table) != null ? book.getSheet(table) : book.getSheetAt(0);
        Row head = sheet.getRow(0);
        if (head == null) {
            return false;
        }
        DataFormatter fmt = new DataFormatter();
        boolean ok = true;
        for (int r = 1; r <= sheet.getLastRowNum(); r++) {
            Row row = sheet.getRow(r);
            if (row == null) {
                continue;
            }
            PropertyBag values = new PropertyBag();
            for (Cell cell : head) {
                Cell c = row.getCell(cell.getColumnIndex());
                if (c != null) {
                    values.put(fmt.formatCellValue(cell), fmt.formatCellValue(c));
                }
            }
            ok &= insertRow(m, db, table(schema, table), defs, defs[0], values);
        }
        return ok;
    }
}
