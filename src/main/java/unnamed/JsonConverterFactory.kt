package unnamed

import kotlinx.serialization.json.JsonBuilder

/**
 * The JSON set-up for the web APIs' answers (AirQualityApiFactory.jsonConverter): keys that the
 * response classes don't name are skipped, and numbers may be read into the string series.
 */
class JsonConverterFactory(val kind: Int) : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.isLenient = true
    }
}
