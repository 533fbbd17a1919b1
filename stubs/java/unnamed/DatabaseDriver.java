// Stand-in for androidx.sqlite's SQLiteDriver: opens a connection to a database file.
package unnamed;

public interface DatabaseDriver {
    SqlConnection open(String fileName);
}
