package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

/**
 * The AppDatabase step from version 15 to 18, which no MigrationStep covers: it brings the tables up
 * to the current schema, keeping the stored rows.
 */
class SchemaMigration(@JvmField val kind: Int) : Migration(15, 18) {
    override fun migrate(connection: SQLiteConnection) = OpenHelperFactory.upgrade(connection, false)
}
