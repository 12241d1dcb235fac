package unnamed

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.sqlite.SQLiteConnection
import com.beltalia.michael.weather.genai.models.AIDailyForecast
import com.beltalia.michael.weather.genai.models.UnitSet
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The week's days and their units, as the weekly article's prompt gives them (WeatherAiTaskHolder.generateNewsArticle). */
class WeekForecastPromptContent {
    var forecasts: List<AIDailyForecast> = emptyList()
    var units: UnitSet? = null
}

object UnitSets {
    /** The stored units of the values the AI prompts give; humidity and cloudiness are percentages. */
    @JvmStatic
    fun fromPreferences(preferences: ClockPreferences): UnitSet = UnitSet(
        preferences.getUnitBlocking(WeatherParameter.TEMPERATURE),
        preferences.getUnitBlocking(WeatherParameter.PRECIPITATION),
        preferences.getUnitBlocking(WeatherParameter.WIND_SPEED),
        preferences.getUnitBlocking(WeatherParameter.GUST),
        preferences.getUnitBlocking(WeatherParameter.AIR_PRESSURE),
        "%",
        "%",
    )
}

/** The weekly article stored for a place (forecast_summary of type WEEK_FORECAST_NEWS_ARTICLE), or null. */
class LocationQueryLambda(private val placeId: Int, private val dao: ForecastSummaryDao, private val mode: Int) : (SQLiteConnection) -> ForecastSummary? {
    override fun invoke(connection: SQLiteConnection): ForecastSummary? =
        connection.prepare("SELECT * FROM forecast_summary WHERE place_id = ? AND forecast_type = ?").use { statement ->
            statement.bindLong(1, placeId.toLong())
            statement.bindText(2, ForecastSummaryDao.forecastTypeToString(SummaryType.WEEK_FORECAST_NEWS_ARTICLE))
            if (!statement.step()) return null
            val column = statement.getColumnNames().withIndex().associate { it.value to it.index }
            fun long(name: String) = column.getValue(name).let { if (statement.isNull(it)) null else statement.getLong(it) }
            fun text(name: String) = column.getValue(name).let { if (statement.isNull(it)) null else statement.getText(it) }
            ForecastSummary(long("id")?.toInt(), long("creation_date"), long("place_id")?.toInt(), text("language"),
                text("forecast_type"), text("value_type"), text("summary"), long("data_reference_id"))
        }
}

/**
 * Starts the AI texts of home's place (WeatherAiTaskHolder, kind 13) once its forecast is stored:
 * today's summary, and the weekly article for a premium plan, each while the remote config has it
 * on. A day with no summary yet means a new forecast, so the summaries of the last one are dropped
 * first (the article only once it is past its age). One start for each forecast day.
 */
class HomeAiSummaries(private val context: Context, private val scope: CoroutineScope) {
    private val holder by lazy { WeatherAiTaskHolder(context, 13) }
    private var startedDay: Int? = null

    fun start(state: HomeUiState) {
        val place = state.place ?: return
        val placeId = place.id
        val today = state.days.firstOrNull()
        if (state.weather == null || today?.id == null || today.id == startedDay) return
        startedDay = today.id
        scope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            val config = RemoteConfigManager.instance ?: RemoteConfigManager()
            config.enabledState.first { it == true }
            val language = Locale.getDefault().language
            if (!holder.hasDaySummary(today)) holder.clearOutdatedSummaries(placeId)
            if (config.isFeatureEnabled(DataCategory.DAY_SUMMARY)) {
                holder.generateDaySummary(placeId, language, today, state.hours)
            }
            if (AppConfigurations(context).isPremium() && config.isFeatureEnabled(DataCategory.NEWS_ARTICLE)) {
                holder.generateNewsArticle(placeId, place.name, language, state.days)
            }
        }
    }
}

/**
 * Home's AI texts: today's summary in the first commit's OverviewSection (its header and text run
 * [action]), then the weekly article's title and text. A summary whose generation failed is
 * stored without text and not shown.
 */
fun homeAiRows(state: HomeUiState, action: () -> Unit, composer: Composer) {
    val today = state.days.firstOrNull()
    val summary = state.daySummary?.takeIf { !it.summary.isNullOrEmpty() }
    composer.startReplaceGroup(if (today == null || summary == null) 1 else 2)
    @Suppress("UNCHECKED_CAST")
    val onClick = action as kotlin.jvm.functions.Function0<Unit>
    if (today != null && summary != null) OverviewSection(today, Modifier, summary, onClick, onClick, composer, 0)
    composer.endReplaceGroup()
    // the article is asked for as JSON with "title" and "article"
    val article = state.newsArticle?.summary?.let { runCatching { JSONObject(it) }.getOrNull() }
    composer.startReplaceGroup(if (article == null) 1 else 2)
    if (article != null) {
        TextBlock.text(article.optString("title"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            TextStyle(fontSize = 20.sp), composer, 0, 0, 0)
        TextBlock.text(article.optString("article"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, composer, 0, 0, 0)
    }
    composer.endReplaceGroup()
}
