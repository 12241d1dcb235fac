package unnamed

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

/**
 * Insert adapter of one table: binds the values of a row, in column order, to the INSERT OR
 * REPLACE statement of OpenHelperFactory.insertSql. A null or 0 id lets SQLite assign one.
 */
class RowInsertAdapter<T : Any>(private val sql: String, private val values: (T) -> List<Any?>) : EntityInsertAdapter<T>() {
    override fun createQuery(): String = sql

    override fun bind(statement: SQLiteStatement, entity: T) {
        values(entity).forEachIndexed { i, value ->
            val index = i + 1
            when (value) {
                null -> statement.bindNull(index)
                is Boolean -> statement.bindBoolean(index, value)
                is Double -> statement.bindDouble(index, value)
                is Number -> if (i == 0 && value.toLong() == 0L) statement.bindNull(index) else statement.bindLong(index, value.toLong())
                is Enum<*> -> statement.bindText(index, value.name)
                else -> statement.bindText(index, value.toString())
            }
        }
    }
}
