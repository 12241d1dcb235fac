package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.beltalia.michael.weather.database.AppDatabase

/** The home screen's state: the selected place and its stored current weather. */
class HomeViewModel(application: Application) : AndroidViewModel(application) {
    /** The selected place; null while none is stored. */
    var place: Place? = null

    /** Null while the selected place has no current weather stored (or there is no place). */
    val state = MutableLiveData<CurrentWeatherUiState?>()

    fun load() {
        val database = AppDatabase.getInstance(getApplication())
        val place = BlockingRunner.performBlocking(database.getPlaceDao().database, true, false, ConfigBlock(21)) as Place?
        this.place = place
        val current = place?.let { CurrentWeatherRepository(getApplication()).currentWeather(it.id) }
        state.value = if (place != null && current != null) CurrentWeatherUiState(place, current) else null
    }

    /** The home content's actions read the stored weather again. */
    fun onPrimaryAction() = load()

    fun onSecondaryAction() = load()
}
