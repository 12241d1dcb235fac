/*
 * Interface that maps a name to a SQLite connection and reports whether it is enabled.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

public interface KeyLookup {
    SQLiteConnection lookup(String seedName);

    boolean isEnabled();
}
