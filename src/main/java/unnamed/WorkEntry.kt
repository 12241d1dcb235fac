package unnamed

/**
 * Row of the work_manager_log table in the logging database: one unique work the app scheduled,
 * by its unique work name.
 */
data class WorkEntry(
    var id: Int? = null,
    var name: String,
    var timestamp: Long? = null
)
