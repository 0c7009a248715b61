package unnamed;

import annotations.NotNull;
import annotations.Nullable;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Supplier;

public class ConnectionManager {
    public static boolean enabled;
    public static boolean commitOnEnd;
    protected String connectionId;
    protected String name;
    public static final String MODE;
    public static final String ALTERNATIVE_MODE;
    public String getConnectionId() { return connectionId; }
    public String getName() { return name; }
    protected PropertyBag connectionUrls;
    protected Map<String, Map<StatementKey, StatementHolder<Statement>>> statements;
    @NotNull protected Map<String, Connection> connections;
    protected PropertyBag connectionProperties;
    protected AccessRight accessRight;
    public AccessRight getAccessRight() { return accessRight; }
    public ConnectionManager(final AccessRight accessRight, final String connectionId, final String name) {
        this.connectionUrls = new PropertyBag();
        this.statements = new HashMap<String, Map<StatementKey, StatementHolder<Statement>>>();
        this.connections = new HashMap<String, Connection>();
        this.connectionProperties = new PropertyBag();
        this.connectionId = connectionId;
        this.name = name;
        this.accessRight = accessRight;
    }
    public boolean isTableEmpty(final String ignored, final String tableName) {
        boolean empty = false;
        try {
            final Statement statement = getStatement(this.getConnectionId(), StatementType.SIMPLE);
            statement.execute(STRINGS[27] + tableName);
            final ResultSet resultSet = statement.getResultSet();
            if (resultSet.next()) {
                return resultSet.getInt(1) == 0;
            }
            empty = true;
        }
        catch (Exception e) {
            Log.logger.fatal(STRINGS[30] + e.getMessage());
        }
        return empty;
    }
    public List<String> getColumnNames(final String tableName) {
        final Connection connection = getConnection(this.getConnectionId());
        final List<String> list = new ArrayList<String>();
        getStatement(this.getConnectionId(), StatementType.SIMPLE);
        final String query = STRINGS[29] + tableName;
        try {
            int i = 1;
            final ResultSetMetaData metaData = connection.prepareStatement(query).getMetaData();
            final int columnCount = metaData.getColumnCount();
            while (i <= columnCount) {
                list.add(metaData.getColumnName(i));
                ++i;
            }
            return list;
        }
        catch (Exception e) {
            Log.logger.fatal(STRINGS[1] + e.getMessage());
            Log.logger.fatal(STRINGS[17] + query);
        }
        return list;
    }
    @Nullable
    public boolean registerStatement(final String s, final StatementType statementType) {
        return registerStatement(s, statementType, true);
    }
    @Nullable
    public boolean registerStatement(final String s, final StatementType statementType, final boolean warn) {
        boolean b2 = false;
        final Connection connection = this.getConnection(s);
        if (connection == null) {
            b2 = false;
        }
        else {
            try {
                if (connection.isClosed()) {
                    b2 = false;
                }
                else {
                    final StatementHolder<Statement> statementHolder = this.statements.computeIfAbsent(s, key -> new HashMap<>()).put(statementType, new StatementHolder<Statement>((Supplier<Statement>)(() -> {
                        try {
                            return connection.createStatement();
                        }
                        catch (Exception e) {
                            Log.logger.fatal(STRINGS[2], e.getMessage());
                            return null;
                        }
                    })));
                    if (statementHolder == null) {
                        b2 = true;
                    }
                    else {
                        for (final Statement statement : statementHolder.getAll()) {
                            statement.close();
                        }
                        if (warn) {
                            Log.logger.warn(STRINGS[7], s, statementType);
                        }
                        b2 = true;
                    }
                }
            }
            catch (Exception e) {
                Log.logger.fatal(STRINGS[22], e.getMessage());
                b2 = false;
            }
        }
        return b2;
    }
    @Nullable
    public Connection getConnection(final String s) {
        return this.connections.get(s);
    }
    @Nullable
    public Statement getStatement(final String s, final StatementKey statementKey) {
        final Map<StatementKey, StatementHolder<Statement>> map = this.statements.get(s);
        if (map == null) {
            return null;
        }
        final StatementHolder<Statement> statementHolder = map.get(statementKey);
        if (statementHolder == null) {
            return null;
        }
        return statementHolder.get();
    }
    public boolean registerPreparedStatement(final String s, final StatementKey key, final String sql) {
        final Connection connection = this.getConnection(s);
        if (connection == null) {
            return false;
        }
        final Map<StatementKey, StatementHolder<Statement>> statementsForThisConId = this.statements.computeIfAbsent(s, id -> new HashMap<>());
        final Supplier<Statement> supplier = () -> {
            try {
                return connection.prepareStatement(sql);
            }
            catch (Exception e) {
                Log.logger.fatal(STRINGS[11], e.getMessage());
                return null;
            }
        };
        final StatementHolder<Statement> statementHolder = statementsForThisConId.put(key, new StatementHolder<Statement>(supplier));
        if (statementHolder != null) {
            Log.logger.warn(STRINGS[4], s, key);
            try {
                for (final Statement statement : statementHolder.getAll()) {
                    statement.close();
                }
            }
            catch (SQLException e) {
                Log.logger.error(STRINGS[3], e.getMessage());
                e.printStackTrace();
            }
        }
        return true;
    }
    public void endAllTransactions() {
        this.connections.values().forEach(connection -> endTransaction(connection));
    }
    public static boolean endTransaction(final Connection connection) {
        return endTransaction(connection, false);
    }
    // commits when requested or globally enabled, otherwise hands the connection to AppContext3
    public static boolean endTransaction(final Connection connection, final boolean commit) {
        if (connection == null) {
            return false;
        }
        boolean closed;
        try {
            closed = connection.isClosed();
        }
        catch (Exception e) {
            Log.logger.error(STRINGS[13] + Log.stackTrace(e));
            return false;
        }
        if (closed) {
            Log.logger.error(STRINGS[9]);
            return false;
        }
        if (commit || ConnectionManager.commitOnEnd) {
            try {
                connection.commit();
                return true;
            }
            catch (Exception e) {
                Log.logger.error(STRINGS[19] + Log.stackTrace(e));
                return false;
            }
        }
        AppContext3.rollback(connection);
        return true;
    }
    // without a configured url for the id every registered statement and connection is closed
    public boolean closeConnections(String s) {
        boolean b = true;
        if (STRINGS[0].equals(STRINGS[24])) {
            try {
                boolean closeAll = true;
                if (s != null && !CollectionUtils.isEmpty((String) this.connectionUrls.get(s))) {
                    closeAll = false;
                }
                if (closeAll) {
                    for (final Map<StatementKey, StatementHolder<Statement>> map : this.statements.values()) {
                        for (final StatementHolder<Statement> statementHolder : map.values()) {
                            try {
                                if (statementHolder == null) {
                                    continue;
                                }
                                for (final Statement statement : statementHolder.getAll()) {
                                    if (statement != null) {
                                        statement.close();
                                    }
                                }
                            }
                            catch (SQLException e) {
                                Log.logger.debug(Log.stackTrace(e));
                            }
                        }
                    }
                    for (final Connection connection : this.connections.values()) {
                        closeConnection(connection);
                    }
                    this.connections.clear();
                    return b;
                }
                for (final StatementHolder<Statement> statementHolder2 : this.statements.get(s).values()) {
                    for (final Statement statement2 : statementHolder2.getAll()) {
                        if (statement2 != null) {
                            statement2.close();
                        }
                    }
                }
                final Connection connection = this.getConnection(s);
                if (connection != null) {
                    closeConnection(connection);
                    this.connections.remove(s);
                }
                return b;
            }
            catch (SQLException e) {
                final String description = (this.name != null ? this.name : "") + STRINGS[12] + (this.connectionId != null ? this.connectionId : "");
                if (e.getErrorCode() == 50000 && STRINGS[25].equals(e.getSQLState())) {
                    Log.logger.debug(STRINGS[21] + description);
                    Log.logger.debug(STRINGS[5]);
                    return b;
                }
                Log.logger.fatal(STRINGS[23] + description);
                Log.logger.fatal(STRINGS[20] + Log.stackTrace(e));
                b = false;
            }
            catch (Exception e) {
                Log.logger.error(Log.stackTrace(e));
            }
        }
        return b;
    }
    public static boolean closeConnection(@NotNull final Connection connection) {
        try {
            connection.close();
        }
        catch (Exception e) {
            Log.logger.fatal(STRINGS[15], e.getMessage());
        }
        try {
            if (!connection.isClosed()) {
                return false;
            }
            return true;
        }
        catch (Exception e) {
            Log.logger.debug(Log.stackTrace(e));
            return false;
        }
    }
    public Connection openConnection(final String s, final boolean autoCommit) {
        final String url = (String) this.connectionUrls.get(s);
        final Properties properties = (Properties) this.connectionProperties.get(s);
        return openConnection(STRINGS[32], url, properties, autoCommit);
    }
    public static Connection openConnection(final String prefix, final String url, final Properties properties, final boolean autoCommit) {
        final boolean available = testConnection(prefix, url, properties);
        String fullUrl = prefix + url;
        if (!available) {
            fullUrl = fullUrl + STRINGS[26];
        }
        Connection connection = null;
        try {
            connection = connect(fullUrl, properties);
            connection.setAutoCommit(autoCommit);
        }
        catch (SQLException e) {
            SQLException next = e;
            while (next != null) {
                Log.logger.fatal(STRINGS[14] + next.getMessage());
                next = next.getNextException();
            }
            logSqlException(e);
        }
        catch (Exception e) {
            Log.logger.error(Log.stackTrace(e));
        }
        return connection;
    }
    private static Connection connect(final String url, final Properties properties) throws SQLException {
        return DriverManager.getConnection(url, properties);
    }
    private static boolean testConnection(final String prefix, final String url, final Properties properties) {
        boolean available = true;
        Connection connection = null;
        try {
            connection = connect(prefix + url + STRINGS[31], properties);
        }
        catch (Exception e) {
            available = false;
        }
        try {
            if (connection != null) {
                connection.close();
            }
        }
        catch (Exception e) {
            Log.logger.fatal(STRINGS[8] + e.getMessage());
        }
        return available;
    }
    public static void logSqlException(SQLException exception) {
        while (exception != null) {
            Log.logger.error(STRINGS[10]);
            Log.logger.error(STRINGS[18] + exception.getSQLState());
            Log.logger.error(STRINGS[6] + exception.getErrorCode());
            Log.logger.error(STRINGS[16] + exception.getMessage());
            exception = exception.getNextException();
        }
    }
    public static void setMarker(String marker) {
        ConnectionManager.marker = marker;
    }
    public static String getMarker() {
        return ConnectionManager.marker;
    }
    private static final String[] STRINGS;
    // decodes the string table when the class is loaded
    static {
        String[] decoded = new String[33];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char partLength = '\b';
        setMarker("");
        int key = 8;
        boolean lastBlock = false;
        int position = -1;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + partLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 36;
                        break;
                    case 1:
                        mask = 54;
                        break;
                    case 2:
                        mask = 126;
                        break;
                    case 3:
                        mask = 77;
                        break;
                    case 4:
                        mask = 21;
                        break;
                    case 5:
                        mask = 85;
                        break;
                    default:
                        mask = 39;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += partLength;
            if (position < dataLength) {
                partLength = data.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            data = "";
            dataLength = "".length();
            partLength = '\u000e';
            position = -1;
            key = 64;
            lastBlock = true;
        }
        STRINGS = decoded;
        MODE = decoded[24];
        ALTERNATIVE_MODE = decoded[28];
        enabled = true;
        commitOnEnd = true;
    }
    private static String marker;
}
