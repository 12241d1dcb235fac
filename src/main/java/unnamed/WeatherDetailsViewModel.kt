package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.beltalia.michael.weather.database.AppDatabase

/** The stored weather of the selected place, as the detail screens read it. */
class WeatherDetailsRepository(private val application: Application) {
    private val database = AppDatabase.getInstance(application)

    val hourlyForecastDao = HourlyRows(database)

    /** The selected place, read with the last getAirPollution(); null while none is stored. */
    var place: Place? = null

    /** The selected place's air_pollution rows (current and forecast). */
    fun getAirPollution(): LiveData<List<AirPollution>> {
        val place = BlockingRunner.performBlocking(database.getPlaceDao().database, true, false, ConfigBlock(21)) as Place?
        this.place = place
        val rows = place?.let {
            BlockingRunner.performBlocking(database.getAirPollutionDao().database, true, false, WeatherQueryFunction(it.id, 0)) as List<*>
        }
        return MutableLiveData(rows.orEmpty().filterIsInstance<AirPollution>())
    }

    /** The selected place with its stored minutely and hourly forecasts. */
    fun weatherData() = precipitationData(application)

    /** The selected place with its stored daily forecasts. */
    fun getWeatherData(): LiveData<DayPageData?> = DayPageState(application).liveData()
}

/** The time zone the place's stored current weather was given in (null before the first refresh). */
class PlaceWeatherData(val timezone: String?)

/** The detail screens' view model, shared by the screens of one activity. */
class WeatherDetailsViewModel(application: Application) : AndroidViewModel(application) {
    val repository = WeatherDetailsRepository(application)
    val pageState = DayPageState(application)
    val forecastRepository = ForecastRepository(application)

    /** The place with the day or alert that the share sheet draws (from the day details or the alert sheet). */
    val forecast = kotlinx.coroutines.flow.MutableStateFlow<Pair<Place, Any>?>(null)

    /** The selected place with its stored current weather; null while no place is stored. */
    fun getWeatherData(): LiveData<Pair<Place, CurrentWeather?>?> {
        val database = AppDatabase.getInstance(getApplication())
        val place = BlockingRunner.performBlocking(database.getPlaceDao().database, true, false, ConfigBlock(21)) as Place?
        return MutableLiveData(place?.let { it to CurrentWeatherRepository(getApplication()).currentWeather(it.id) })
    }

    fun getWeatherData(placeId: Int) = PlaceWeatherData(CurrentWeatherRepository(getApplication()).currentWeather(placeId)?.timezone)
}
