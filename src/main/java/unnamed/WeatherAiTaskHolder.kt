/*
 * Stores a kind code and two untyped slots that each constructor fills according to that code; the
 * methods cast the slots back to the types they need and throw ClassCastException if the slots
 * hold something else. For the AI summary work, the Context constructor with kind 13 puts a
 * ForecastSummaryDao in primary and a GeminiRepository in secondary. The check and clear methods
 * query or delete rows through that DAO. The generate methods turn forecast data into JSON, embed
 * it in a prompt, send it through the repository and insert the reply as a ForecastSummary. Each
 * generate method returns before making a request when a matching stored summary is found.
 */
package unnamed

import com.beltalia.michael.weather.database.AppDatabase

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.Choreographer
import android.view.View
import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession
import com.beltalia.michael.weather.genai.contentGenerators.DaySummaryPromptBuilder
import com.beltalia.michael.weather.genai.models.AIDailyForecast
import com.beltalia.michael.weather.genai.models.UnitSet
import com.google.gson.Gson
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.lang.ref.SoftReference
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.functions.Function2
import kotlin.reflect.KClass
import kotlin.reflect.KType
import org.json.JSONException
import org.json.JSONObject

// Holds two values whose meaning depends on kind.
class WeatherAiTaskHolder {
    /**
     * Fixed at construction; decides which slots the constructors fill, and toString treats only
     * 27 specially.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the DAO for the summary methods, the cached directory for p(), or the type name for
     * kind 27.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Holds the repository for the generate methods, the Context that p() reads, or the list for
     * kind 27.
     */
    @JvmField
    var secondary: Any? = null

    // Takes its two values in the opposite order to the three-argument form.
    constructor(kind: Int, secondary: Any?, primary: Any?, i: Boolean) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Keeps the argument order, unlike the four-argument form above.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Always sets kind 27, which is the only kind toString formats from the two slots.
     */
    constructor(typeName: String, list: ArrayList<*>) {
        this.kind = 27
        this.primary = typeName
        this.secondary = list
    }

    /**
     * Kind 13 sets up the summary methods; kind 26 puts the Context in secondary, which is where
     * p() expects it; any other kind puts the Context in primary and leaves secondary null.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            13 -> {
                this.primary = AppDatabase.getInstance(context).getForecastSummaryDao()
                this.secondary = GeminiRepository(context)
            }
            26 -> {
                this.secondary = context
                this.primary = null
            }
            else -> {
                this.primary = context
                this.secondary = null
            }
        }
    }

    /**
     * Kind 2 captures the current thread's Choreographer and Looper, so
     * Choreographer.getInstance() throws IllegalStateException on a thread without a Looper. Kind
     * 3 leaves both slots null. Kind 22 uses insertion-ordered maps. Kind 25 stores a bare object.
     * Every other kind gets two empty HashMaps.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (this.kind) {
            2 -> {
                this.primary = Choreographer.getInstance()
                this.secondary = Looper.myLooper()
            }
            3 -> {
            }
            22 -> {
                this.primary = LinkedHashMap<Any?, Any?>()
                this.secondary = LinkedHashMap<Any?, Any?>()
            }
            25 -> this.primary = Any()
            else -> {
                this.primary = HashMap<Any?, Any?>()
                this.secondary = HashMap<Any?, Any?>()
            }
        }
    }

    suspend fun hasNewsArticle(i: Int): Boolean {
        return getNewsArticle(i) != null
    }

    suspend fun hasDaySummary(n: Day): Boolean {
        // A missing day id is looked up as day 0.
        val dayId: Long = n.id?.toLong() ?: 0L
        val dao: ForecastSummaryDao = this.primary as ForecastSummaryDao
        // A non-null query result counts as an existing summary for this day, which is what
        // generateDaySummary checks before it calls the model.
        return BlockingRunner.performBlocking(dao.database, true, false, ForecastSummaryQuery(dao, dayId, 0)) != null
    }

    /**
     * Week forecast and day detail rows for the place are always deleted, but the news article is
     * kept while it is fresh.
     */
    suspend fun clearOutdatedSummaries(i: Int) {
        val dao: ForecastSummaryDao = this.primary as ForecastSummaryDao
        dao.deleteByType(i, SummaryType.WEEK_FORECAST_VALUE_TYPE)
        dao.deleteByType(i, SummaryType.DAY_DETAILS)
        val article = getNewsArticle(i) as ForecastSummary?
        if (article != null) {
            val currentTimeMillis = System.currentTimeMillis()
            // The news article is dropped once it is older than 120 minutes
            if ((currentTimeMillis - article.creationDate!!) / 1000L / 60L > 120L) {
                dao.deleteByType(i, SummaryType.WEEK_FORECAST_NEWS_ARTICLE)
            }
        }
    }

    /**
     * The place id i becomes placeId, and fcId is stored in the language column of the saved row.
     */
    suspend fun generateNewsArticle(i: Int, city: String, fcId: String, fcList: List<Day>) {
        val type = SummaryType.WEEK_FORECAST_NEWS_ARTICLE
        if (hasNewsArticle(i)) {
            return
        }
        val generator = this.secondary as GeminiRepository

        val locale: Locale = Locale.getDefault()

        val context: Context = generator.context

        val unitSystem = ClockPreferences(context)

        val lengthUnit = WeatherFormatter(context)

        val dailyForecastList = ArrayList<AIDailyForecast>()

        for (fc in fcList) {
            // A missing timestamp becomes the current time for the AI record, but the date
            // formatter still receives the raw value.
            val time: Long = fc.timestamp ?: System.currentTimeMillis()
            val uv = DateFormatter(context)
            uv.setTimeAndZone(fc.timestamp, fc.timezone)
            val clothingMood: String = uv.dayAndShortDate()
            // Missing measurements are formatted as 0.0 rather than skipped, so the model sees
            // zero values for them.
            val maxTemp: String = WeatherFormatter.formatTemperature(lengthUnit, fc.tempMax ?: 0.0)
            val minTemp: String = WeatherFormatter.formatTemperature(lengthUnit, fc.tempMin ?: 0.0)
            val uvIndex: String = lengthUnit.formatWholeValue(fc.uvIndexMax ?: 0.0, true)
            val windMax: String = lengthUnit.formatWind(fc.windSpeed ?: 0.0, true)
            val windDirection: String = lengthUnit.describeWindDirection(fc.windDegrees ?: 0.0, false)
            val gusts: String = lengthUnit.formatGust(fc.windGust ?: 0.0, true)
            val rainSum: String = lengthUnit.formatPrecipitation(fc.rainVolume ?: 0.0, false, true)
            val rainProbability: String = lengthUnit.formatRoundedPercent(fc.probabilityOfPrecipitation ?: 0.0)
            val snowSum: String = lengthUnit.formatPrecipitation(fc.snowVolume ?: 0.0, false, true)
            val cloudiness: String = lengthUnit.formatForSource(fc.clouds ?: 0.0)
            val avgHumidity: String = lengthUnit.formatWholePercent(fc.humidity ?: 0.0, true)
            val avgPressure: String = lengthUnit.formatPressure(fc.pressure ?: 0.0, true)

            dailyForecastList.add(
                AIDailyForecast(
                    time,
                    clothingMood,
                    maxTemp,
                    minTemp,
                    rainProbability,
                    rainSum,
                    snowSum,
                    windMax,
                    windDirection,
                    gusts,
                    avgPressure,
                    avgHumidity,
                    cloudiness,
                    uvIndex
                )
            )
        }

        // The unit set comes from the same preferences object that is created from the
        // repository's Context.
        val unitsSet: UnitSet = UnitSets.fromPreferences(unitSystem)

        val forecastSet = WeekForecastPromptContent()

        forecastSet.forecasts = dailyForecastList
        forecastSet.units = unitsSet

        // Gson serialises both the day list and the units, and the result is placed in the prompt
        // verbatim.
        val jsonData: String = Gson().toJson(forecastSet)

        // In a raw string "\n" stays a literal backslash and n, so the model is asked to return
        // escaped line breaks; trimIndent removes the shared leading indentation.
        val promptText = """
                            Summarize the following weather forecast data for $city in the style of a fancy news website article.
                            Language: $locale
                            Data: $jsonData
                            Some considerations: 
                            - Do not summarize it for each day, but more as a whole for the entire week.
                            - Return as JSON format with the attributes "title" and "article".
                            - Return the article with "\n" line breaks.
                            - Make sure to add some paragraphs for better readability.
                            - Article length should not exceed 300 words.
                            - Do not link to other websites
                        """.trimIndent()

        // The reply is stored unparsed, even though the prompt asks for JSON with title and
        // article fields.
        val newsArticleResponse = generator.generateText(promptText, true)

        val currentTime = System.currentTimeMillis()

        // dataReferenceId is null because the article covers the whole list of days, not one day.
        val summary = ForecastSummary(
            creationDate = currentTime,
            placeId = i,
            language = fcId,
            forecastType = type.name,
            summary = newsArticleResponse,
            dataReferenceId = null
        )

        val dao = this.primary as ForecastSummaryDao
        // The insert goes through the DAO's insertAdapter inside a blocking call on the DAO's
        // database.
        BlockingRunner.performBlocking(dao.database, false, true, { connection: androidx.sqlite.SQLiteConnection -> dao.insertAdapter.insert(connection, summary) })

        // The event name is built from the enum name, so it matches the forecastType stored in the
        // row.
        AnalyticsLogger.logEvent("wi_generated_" + type.name)
    }

    suspend fun generateDaySummary(
        i: Int,
        fcId: String,
        n: Day,
        list: List<HourlyForecast>
    ) {
        val type = SummaryType.DAY_DETAILS
        if (hasDaySummary(n)) {
            return
        }
        val all_forecasts = this.secondary as GeminiRepository
        // Tells the prompt builder whether any hourly forecasts were supplied.
        val hasForecasts: Boolean = !list.isEmpty()

        // Use Locale when AI generates text here
        val locale = Locale.getDefault()
        val promptBuilder = DaySummaryPromptBuilder()
        promptBuilder.buildPrompt(all_forecasts.context, n, list, hasForecasts)
        val serialiser = Gson()
        val contentJsonString: String = serialiser.toJson(promptBuilder.promptContent)
        // trimMargin strips everything up to and including each leading '|', leaving flush-left
        // prompt lines.
        var promptText: String = """
                                |Please summarize the forecast for this day in max 2-3 sentences.
                                |Language: $locale
                                |Data: $contentJsonString
                                |Some considerations: 
                                |- Focus on rating the conditions instead of just naming values
                                |- Do not name the day or date
                                |- Do not state values, instead focus on the rating of conditions
                                """.trimMargin()
        Log.d("gen_ai", "Generate day summary")
        val generatedText = all_forecasts.generateText(promptText, false)

        // The timestamp is read after the reply arrives, so it marks when the text was stored, not
        // when it was requested.
        val currentTime: Long = System.currentTimeMillis()
        // Day content
        val forecastSummary = ForecastSummary(
            creationDate = currentTime,
            placeId = i,
            language = fcId,
            forecastType = type.name,
            summary = generatedText,
            dataReferenceId = n.id?.toLong()
        )

        val dao = this.primary as ForecastSummaryDao
        // Uses the same blocking insert path as the news article, with dataReferenceId linking the
        // row to the day.
        BlockingRunner.performBlocking(dao.database, false, true, { connection: androidx.sqlite.SQLiteConnection -> dao.insertAdapter.insert(connection, forecastSummary) })

        AnalyticsLogger.logEvent("wi_generated_" + type.name)
    }

    /**
     * Creates the "volley" directory object under the Context's cache dir on the first call and
     * caches it in primary. This only works when primary starts null and secondary holds a
     * Context, as the kind 26 constructor sets up.
     */
    fun p(): File {
        var file = this.primary as File?
        if (file == null) {
            file = File((this.secondary as Context).cacheDir, "volley")
            this.primary = file
        }
        return file
    }

    /**
     * Returns an untyped row that callers cast themselves; null means no stored article for place
     * i.
     */
    suspend fun getNewsArticle(i: Int): Any? {
        val dao: ForecastSummaryDao = this.primary as ForecastSummaryDao
        return BlockingRunner.performBlocking(dao.database, true, false, LocationQueryLambda(i, dao, 0))
    }

    /**
     * For kind 27 with primary "Foo" and list [a, b], this appends "Foo", a space, then ", " plus
     * "a,b", giving "Foo , a,b". An empty list gives "Foo " with a trailing space.
     */
    override fun toString(): String {
        when (this.kind) {
            27 -> {
                val sb3 = StringBuilder().append(this.primary as String).append(' ')
                val list = this.secondary as ArrayList<*>
                return sb3.append(if (list.isEmpty()) "" else ", " + list.joinToString(",")).toString()
            }
            else -> return super.toString()
        }
    }

}
