package unnamed

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the generated Room queries (functions of a SQLiteConnection) on a database, as Room's
 * DBUtil does: blocking, or suspending in performSuspending. execute(block) is runBlocking.
 */
@Suppress("UNCHECKED_CAST")
object BlockingRunner {
    @JvmStatic
    fun performBlocking(db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, query: Function1<*, *>): Any? =
        androidx.room.util.performBlocking(db, readOnly, inTransaction, query as (SQLiteConnection) -> Any?)

    suspend fun performSuspending(db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, query: Function1<*, *>): Any? =
        androidx.room.util.performSuspending(db, readOnly, inTransaction, query as (SQLiteConnection) -> Any?)

    @JvmStatic
    fun <T> execute(block: suspend CoroutineScope.() -> T): T = kotlinx.coroutines.runBlocking(block = block)
}
