/*
 * ValueProvider that opens a connection by passing sql to database.open; kind decides whether the
 * connection is returned as opened or first limited to reading.
 */
package unnamed;

public final class DatabaseQueryProvider implements ValueProvider {
    public final int kind;
    public final DatabaseDriver database;
    public final String sql;

    public DatabaseQueryProvider(DatabaseDriver database, String sql, int kind) {
        this.kind = kind;
        this.database = database;
        this.sql = sql;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                // Ligação só de leitura.
                SqlConnection connection = database.open(sql);
                SqlHelpers.execSql(connection, "PRAGMA query_only = 1");
                return connection;
            }
            default:
                return database.open(sql);
        }
    }
}
