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
    public static boolean commitEnabled;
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
        if (commit || ConnectionManager.commitEnabled) {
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
    /** As {@link #getMarker()}. */
    public static String getKey() {
        return getMarker();
    }
    private static final String[] STRINGS;
    // decodes the string table when the class is loaded
    static {
        String[] decoded = new String[33];
        int count = 0;
        String data = "IS\u0014 y9JH\u0019o_\u0018+r)\u000f^[\u0017!=)GI\u001e\u0015*q(BBMLe\u001do_\u0018+r)\u000fOL\u0013$i8\u000fM\u001e\u00051|)JA[\u00181'}TQ o_\u0018+r)\u000f\\L\u00135|/J\fJ\u001e =.[MJ\u0013(x3[\u0016\u001e\r8\u001d\u007fJ\u00171x0JBJV#r/\u000fWCV7x-CM]\u0013!'}TQ\u001axV\u0013ey<[M\\\u00176x}XMMV6u([\fZ\u00192s\fiL\u0004*o}LCZ\u0013\u007f='\u007fJ\u00171x0JBJV#r/\u000fWCV$q/JMZ\u000feo8HEM\u0002 o8K\u0016\u001e\r8\u000fo_\u0018+r)\u000fOQ\u001b(t)\u0015\f\u0018xV\u0013e~2AB[\u00151t2A\fW\u0005e~1@_[\u0012\t\u007fo:ex/]CL o_\u0018+r)\u000f\\L\u00135|/J\fJ\u001e =.[MJ\u0013(x3[\u0016\u001e\r8\u0003\f\u0011V\u001do_\u0018+r)\u000fOV\u0013&v}[D[V&r3AI]\u0002,r3\u0015\f\u0010o_\u0018+r)\u000fOQ\u0018+x>[\u0016\u001e\u001fo_\u0018+r)\u000fOR\u00196x}[D[V&r3AI]\u0002,r3\u0015\fE\u000b\ta[\u00056|:J\u0016\u001e";
        int dataLength = "IS\u0014 y9JH\u0019o_\u0018+r)\u000f^[\u0017!=)GI\u001e\u0015*q(BBMLe\u001do_\u0018+r)\u000fOL\u0013$i8\u000fM\u001e\u00051|)JA[\u00181'}TQ o_\u0018+r)\u000f\\L\u00135|/J\fJ\u001e =.[MJ\u0013(x3[\u0016\u001e\r8\u001d\u007fJ\u00171x0JBJV#r/\u000fWCV7x-CM]\u0013!'}TQ\u001axV\u0013ey<[M\\\u00176x}XMMV6u([\fZ\u00192s\fiL\u0004*o}LCZ\u0013\u007f='\u007fJ\u00171x0JBJV#r/\u000fWCV$q/JMZ\u000feo8HEM\u0002 o8K\u0016\u001e\r8\u000fo_\u0018+r)\u000fOQ\u001b(t)\u0015\f\u0018xV\u0013e~2AB[\u00151t2A\fW\u0005e~1@_[\u0012\t\u007fo:ex/]CL o_\u0018+r)\u000f\\L\u00135|/J\fJ\u001e =.[MJ\u0013(x3[\u0016\u001e\r8\u0003\f\u0011V\u001do_\u0018+r)\u000fOV\u0013&v}[D[V&r3AI]\u0002,r3\u0015\f\u0010o_\u0018+r)\u000fOQ\u0018+x>[\u0016\u001e\u001fo_\u0018+r)\u000fOR\u00196x}[D[V&r3AI]\u0002,r3\u0015\fE\u000b\ta[\u00056|:J\u0016\u001e".length();
        char partLength = '\u0008';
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
            data = "5\u0003[\u007f,/G\u000b7'r-&a\u0006\u0010\u0013\u0004-\u0012'\u0017Pc:aG\u0016\u0019Rauw\u0006\u0007\u001d\u0004-\u001e'\u0017Pc:aG\u0007\u001aQ~05\u0013\f\u0013\u001en:{\t\u0001\u0015Jd:{\u0014^V\n7\u001eKyuq\b\u0013\u0018\u001e!'\u0017Pc:aG\u0016\u0013Yd&a\u0002\u0016VJe05\u0014\u0010\u0017Jh8p\t\u0010L\u001ev(\u0011'\u0017Pc:aG\u0017\u001eKyuq\b\u0013\u0018\u001e\b\u0001\u001b\\h1q\u0002\u0000\u0005<<\u000e<`\f_\u0015Lh4a\u0002Y\u0002Lx0\u001573rH\u0016AG'9kC\u0001=MMVx_\u001aXG\u0006\u0007\u001aWh;a\u000e73rH\u0016AGNVx_\u001aXG\u0018'\u0017Pc:aG\u0007\u001e[n>5\u0013\f\u0013\u001ey4w\u000b\u0001L\u001e\r_\u0015Lh4a\u0002Y\u0010_a&p\u000b\u000e\u0012\\noq\u0002\u0016\u0014G7";
            dataLength = "5\u0003[\u007f,/G\u000b7'r-&a\u0006\u0010\u0013\u0004-\u0012'\u0017Pc:aG\u0016\u0019Rauw\u0006\u0007\u001d\u0004-\u001e'\u0017Pc:aG\u0007\u001aQ~05\u0013\f\u0013\u001en:{\t\u0001\u0015Jd:{\u0014^V\n7\u001eKyuq\b\u0013\u0018\u001e!'\u0017Pc:aG\u0016\u0013Yd&a\u0002\u0016VJe05\u0014\u0010\u0017Jh8p\t\u0010L\u001ev(\u0011'\u0017Pc:aG\u0017\u001eKyuq\b\u0013\u0018\u001e\b\u0001\u001b\\h1q\u0002\u0000\u0005<<\u000e<`\f_\u0015Lh4a\u0002Y\u0002Lx0\u001573rH\u0016AG'9kC\u0001=MMVx_\u001aXG\u0006\u0007\u001aWh;a\u000e73rH\u0016AGNVx_\u001aXG\u0018'\u0017Pc:aG\u0007\u001e[n>5\u0013\f\u0013\u001ey4w\u000b\u0001L\u001e\r_\u0015Lh4a\u0002Y\u0010_a&p\u000b\u000e\u0012\\noq\u0002\u0016\u0014G7".length();
            partLength = '\u0007';
            position = -1;
            key = 64;
            lastBlock = true;
        }
        STRINGS = decoded;
        MODE = decoded[24];
        ALTERNATIVE_MODE = decoded[28];
        enabled = true;
        commitEnabled = true;
    }
    private static String marker;
}
