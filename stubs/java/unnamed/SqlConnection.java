// Stand-in for androidx.sqlite's SQLiteConnection: a connection that runs SQL statements.
package unnamed;

public interface SqlConnection {
    /** Runs one statement that returns no rows. */
    void exec(String sql);
}
