/*
 * Closeable contract that exposes the wrapped database handle, its name and a write-ahead logging
 * switch.
 */
package unnamed;

import java.io.Closeable;

public interface SupportDatabaseWrapper extends Closeable {
    SqlDatabase getDatabaseHandle();

    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
