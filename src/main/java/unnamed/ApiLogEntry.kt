package unnamed

/**
 * Row of the api_log table in the logging database: one call to a weather provider. requestCode
 * is the internal id of the place the call was made for, requestKey the kind of call ("one call",
 * "current weather", ...) and apiName the provider.
 */
data class ApiLogEntry(
    var id: Int? = null,
    var requestCode: Int? = null,
    var requestKey: String? = null,
    var apiName: String? = null,
    var timestamp: Long? = null
)
