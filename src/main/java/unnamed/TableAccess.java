package unnamed;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * JDBC access to one table over a {@link ConnectionManager}'s connection {@code db}. A table is
 * described by its columns as pairs (name, SQL type) in one array; {@code schema} qualifies the table.
 * Failures are logged and reported as false (or null).
 */
public final class TableAccess {
    private TableAccess() {
    }

    private static String qualify(String schema, String table) {
        return schema == null || schema.isEmpty() ? table : schema + "." + table;
    }

    private static List<String> names(String[] columns) {
        List<String> n = new ArrayList<>();
        for (int i = 0; i < columns.length; i += 2) {
            if (!n.contains(columns[i])) {
                n.add(columns[i]);
            }
        }
        return n;
    }

    private static boolean execute(ConnectionManager cm, String db, String sql, Object... args) {
        Connection c = cm.getConnection(db);
        if (c == null) {
            Log.logger.error("No connection " + db + " for: " + sql);
            return false;
        }
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                ps.setObject(i + 1, args[i]);
            }
            ps.execute();
            return true;
        } catch (SQLException e) {
            ConnectionManager.logSqlException(e);
            return false;
        }
    }

    /** Creates the table, where missing, with the columns and the primary key {@code keys}. */
    public static boolean defineKeys(ConnectionManager cm, String db, String schema, String table, String[] columns, String[] keys) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(qualify(schema, table)).append(" (");
        List<String> seen = new ArrayList<>();
        for (int i = 0; i + 1 < columns.length; i += 2) {
            if (!seen.contains(columns[i])) {
                seen.add(columns[i]);
                sql.append(columns[i]).append(' ').append(columns[i + 1]).append(", ");
            }
        }
        sql.append("PRIMARY KEY (").append(String.join(", ", keys)).append("))");
        return execute(cm, db, sql.toString());
    }

    /** Creates an index on {@code column}, where missing. */
    public static boolean defineIndex(ConnectionManager cm, String db, String schema, String table, String[] columns, String column) {
        return execute(cm, db, "CREATE INDEX IF NOT EXISTS " + table + "_" + column + "_idx ON " + qualify(schema, table) + " (" + column + ")");
    }

    /** Makes {@code column} unique, where it is not yet. */
    public static boolean defineKey(ConnectionManager cm, String db, String schema, String table, String[] columns, String column) {
        return execute(cm, db, "CREATE UNIQUE INDEX IF NOT EXISTS " + table + "_" + column + "_key ON " + qualify(schema, table) + " (" + column + ")");
    }

    /** Sets {@code fields} to {@code values} in the rows whose {@code idColumn} is one of {@code ids}. */
    public static boolean updateAll(ConnectionManager cm, String db, String schema, String table, String[] columns, String[] fields,
            String[] values, String idColumn, String[] ids) {
        if (fields.length == 0 || ids.length == 0) {
            return false;
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(qualify(schema, table)).append(" SET ");
        for (int i = 0; i < fields.length; i++) {
            sql.append(i > 0 ? ", " : "").append(fields[i]).append(" = ?");
        }
        sql.append(" WHERE ").append(idColumn).append(" IN (").append(String.join(", ", Collections.nCopies(ids.length, "?"))).append(')');
        Object[] args = new Object[fields.length + ids.length];
        System.arraycopy(values, 0, args, 0, fields.length);
        System.arraycopy(ids, 0, args, fields.length, ids.length);
        return execute(cm, db, sql.toString(), args);
    }

    /** Inserts the row's values of the table's columns; the row must hold {@code idColumn}. */
    public static boolean insertRow(ConnectionManager cm, String db, String table, String[] columns, String idColumn, PropertyBag row) {
        if (row == null || row.get(idColumn) == null) {
            return false;
        }
        List<String> cols = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        for (String n : names(columns)) {
            if (row.containsKey(n)) {
                cols.add(n);
                args.add(row.get(n));
            }
        }
        return execute(cm, db, "INSERT INTO " + table + " (" + String.join(", ", cols) + ") VALUES ("
                + String.join(", ", Collections.nCopies(cols.size(), "?")) + ")", args.toArray());
    }

    /** Updates the row keyed by the first column's value, inserting it where there is none. */
    public static boolean applyRow(ConnectionManager cm, String db, String table, String[] columns, PropertyBag row) {
        Connection c = cm.getConnection(db);
        String key = columns[0];
        if (c == null || row == null || row.get(key) == null) {
            return false;
        }
        List<String> cols = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        for (String n : names(columns)) {
            if (!n.equals(key) && row.containsKey(n)) {
                cols.add(n + " = ?");
                args.add(row.get(n));
            }
        }
        args.add(row.get(key));
        if (cols.isEmpty()) {
            return insertRow(cm, db, table, columns, key, row);
        }
        try (PreparedStatement ps = c.prepareStatement("UPDATE " + table + " SET " + String.join(", ", cols) + " WHERE " + key + " = ?")) {
            for (int i = 0; i < args.size(); i++) {
                ps.setObject(i + 1, args.get(i));
            }
            if (ps.executeUpdate() > 0) {
                return true;
            }
        } catch (SQLException e) {
            ConnectionManager.logSqlException(e);
            return false;
        }
        return insertRow(cm, db, table, columns, key, row);
    }

    /**
     * The rows whose {@code column} equals {@code value} (taken as {@code type}), ordered by
     * {@code orderColumn}; {@code updatable} gives a result set that may change the rows.
     */
    public static ResultSet select(ConnectionManager cm, String db, String schema, String table, String[] columns, String column,
            Object value, ValueType type, boolean updatable, String orderColumn) {
        Connection c = cm.getConnection(db);
        if (c == null) {
            return null;
        }
        PreparedStatement ps = null;
        try {
            ps = c.prepareStatement("SELECT " + String.join(", ", names(columns)) + " FROM " + qualify(schema, table)
                    + " WHERE " + column + " = ? ORDER BY " + orderColumn, ResultSet.TYPE_FORWARD_ONLY,
                    updatable ? ResultSet.CONCUR_UPDATABLE : ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, type == null ? value : type.coerce(value));
            ps.closeOnCompletion();
            return ps.executeQuery();
        } catch (SQLException e) {
            ConnectionManager.logSqlException(e);
            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException x) {
                    ConnectionManager.logSqlException(x);
                }
            }
            return null;
        }
    }

    /** The next row of {@code rs} as column name to value; null at the end. */
    public static PropertyBag readRow(ResultSet rs, String[] columns) {
        try {
            if (rs == null || !rs.next()) {
                return null;
            }
            PropertyBag row = new PropertyBag();
            for (String n : names(columns)) {
                row.put(n, rs.getObject(n));
            }
            return row;
        } catch (SQLException e) {
            ConnectionManager.logSqlException(e);
            return null;
        }
    }

    /**
     * Imports the first sheet of a workbook: its first row names the columns, each further row is
     * written to the table (rows whose key exists are updated).
     */
    public static boolean importWorkbook(ConnectionManager cm, String db, String schema, String table, String[] columns, XSSFWorkbook workbook) {
        Sheet sheet = workbook.getNumberOfSheets() == 0 ? null : workbook.getSheetAt(0);
        if (sheet == null || sheet.getRow(sheet.getFirstRowNum()) == null) {
            return false;
        }
        DataFormatter fmt = new DataFormatter();
        List<String> known = names(columns);
        Row header = sheet.getRow(sheet.getFirstRowNum());
        boolean ok = true;
        for (int r = sheet.getFirstRowNum() + 1; r <= sheet.getLastRowNum(); r++) {
            Row row = sheet.getRow(r);
            if (row == null) {
                continue;
            }
            PropertyBag values = new PropertyBag();
            for (Cell h : header) {
                String name = fmt.formatCellValue(h).trim();
                if (known.contains(name)) {
                    values.put(name, fmt.formatCellValue(row.getCell(h.getColumnIndex())));
                }
            }
            ok &= applyRow(cm, db, qualify(schema, table), columns, values);
        }
        return ok;
    }
}
