package unnamed

import androidx.room.RoomDatabase
import unnamed.OpenHelperFactory.Companion.insertSql

// The DAOs of LoggingDatabase: each holds the database and the insert adapter of its table.

class ApiLogDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertAdapter = RowInsertAdapter<ApiLogEntry>(insertSql("api_log", true)) {
        listOf(it.id, it.requestCode, it.requestKey, it.apiName, it.timestamp)
    }
}

class WorkManagerLogDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertAdapter = RowInsertAdapter<WorkEntry>(insertSql("work_manager_log", true)) {
        listOf(it.id, it.name, it.timestamp)
    }
}

/** Builds the DAO of LoggingDatabase_Impl with the given index: 0 api log, 1 work manager log. */
class LogDaoProvider(private val database: RoomDatabase, private val index: Int) : () -> Any {
    override fun invoke(): Any = if (index == 0) ApiLogDao(database) else WorkManagerLogDao(database)
}
