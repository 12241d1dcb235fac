package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

/**
 * One schema step of a Room database, from startVersion to endVersion. Kinds 10 to 25 are steps of
 * AppDatabase and 26 and 27 of LoggingDatabase. The statements of each step are not in the tree:
 * every step brings the tables up to the current schema (OpenHelperFactory.upgrade), which keeps
 * the stored rows.
 */
class MigrationStep(startVersion: Int, endVersion: Int, @JvmField val kind: Int) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) = OpenHelperFactory.upgrade(connection, kind >= 26)
}
