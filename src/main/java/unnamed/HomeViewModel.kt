package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.sqlite.SQLiteConnection
import com.beltalia.michael.weather.database.AppDatabase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** What home shows: the selected place (null while none is stored) and what is stored for it. */
data class HomeUiState(
    val place: Place?,
    /** Null while the place has no current weather stored. */
    val weather: CurrentWeatherUiState?,
    val hours: List<HourlyForecast>,
    val days: List<Day>,
    val alerts: List<WeatherAlert>,
    /** Today's AI summary and the weekly article stored for the place (HomeAiSummaries). */
    val daySummary: ForecastSummary? = null,
    val newsArticle: ForecastSummary? = null,
)

/** Reads the selected place, its stored weather and AI texts on one connection. */
class HomeStateQuery(private val summaries: ForecastSummaryDao) : (SQLiteConnection) -> HomeUiState {
    override fun invoke(connection: SQLiteConnection): HomeUiState {
        val place = ConfigBlock(21).invoke(connection) as Place?
            ?: return HomeUiState(null, null, emptyList(), emptyList(), emptyList())
        val current = (WeatherRowMapper(0, "SELECT * FROM current_weather WHERE internal_place_id = ?", listOf(place.id))
            .invoke(connection) as List<*>).firstOrNull() as CurrentWeather?
        // the coming day's hours, from the start of the current one
        val now = System.currentTimeMillis()
        val hours = HourlyForecastQuery(place.id, now - 3_600_000L, now + 24 * 3_600_000L).invoke(connection) as List<*>
        val days = WeatherQueryFunction(place.id, 4).invoke(connection) as List<*>
        val alerts = WeatherQueryFunction(place.id, 21).invoke(connection) as List<*>
        val today = days.firstOrNull() as Day?
        return HomeUiState(place, current?.let { CurrentWeatherUiState(place, it) },
            hours.map { it as HourlyForecast }, days.map { it as Day }, alerts.map { it as WeatherAlert },
            today?.id?.let { ForecastSummaryQuery(summaries, it.toLong(), 0).invoke(connection) as ForecastSummary? },
            LocationQueryLambda(place.id, summaries, 0).invoke(connection))
    }
}

/**
 * The home screen's state, kept up to date from the database: a change of the selected place or
 * of its stored weather (a refresh finishing later included) is shown as it is written.
 */
class HomeViewModel(application: Application) : AndroidViewModel(application) {
    private val database = AppDatabase.getInstance(application)

    /** Null until the first read. */
    val uiState = MutableStateFlow<HomeUiState?>(null)

    /** The customization's display flags for home: its weather alerts, and the sun and moon. */
    val showAlerts = MapEntryFlow(application.dataStore.data, 8).stateIn(viewModelScope, SharingStarted.Eagerly, true)
    val showSunMoon = MapEntryFlow(application.dataStore.data, 6).stateIn(viewModelScope, SharingStarted.Eagerly, true)

    private val source: LiveData<HomeUiState> = database.invalidationTracker.createLiveData(
        arrayOf("place", "current_weather", "hourly_forecast", "daily_forecast", "weather_alert", "forecast_summary"), false,
        HomeStateQuery(database.getForecastSummaryDao()))
    private val aiSummaries = HomeAiSummaries(application, viewModelScope)
    private val observer = Observer<HomeUiState> {
        uiState.value = it
        aiSummaries.start(it)
    }

    init {
        source.observeForever(observer)
    }

    override fun onCleared() {
        source.removeObserver(observer)
    }

    /** Fetches the selected place's weather again through the app's refresh (OneCallRepository), with the stored provider. */
    fun refresh() {
        val app = getApplication<Application>()
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            val place = BlockingRunner.performBlocking(database.getPlaceDao().database, true, false, ConfigBlock(21)) as Place?
            if (place != null) {
                OneCallRepository(app, 3).updateOneCall(WeatherDataSource(WeatherProvider.valueOf(ClockPreferences(app).weatherProvider), place))
            }
        }
    }

    /** The refresh control and the tap on the current conditions. */
    fun onPrimaryAction() = refresh()

    /** The refresh offered while the place has no forecast yet. */
    fun onSecondaryAction() = refresh()
}
