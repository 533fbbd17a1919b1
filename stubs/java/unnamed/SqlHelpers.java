// Stand-in for androidx.sqlite's execSQL(connection, sql): runs one statement on a connection.
package unnamed;

public final class SqlHelpers {
    public static void execSql(SqlConnection connection, String sql) {
        connection.exec(sql);
    }
}
