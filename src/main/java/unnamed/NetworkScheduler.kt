package unnamed

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.beltalia.michael.weather.database.AppDatabase
import kotlinx.coroutines.awaitCancellation

/** MainActivity's view model. */
class NetworkScheduler(application: Application) : AndroidViewModel(application) {
    /** Whether the device is online; unset until the default network is known. */
    val updateState = MutableLiveData<Boolean>()

    /** The refresh results; nothing in the build posts them yet. */
    val refreshEvents = MutableLiveData<Any?>()

    val placeSource = PlaceSource(PlaceRepository(application))

    /** Keeps updateState on the default network until the view model is cleared. */
    suspend fun monitorNetwork() {
        val manager = getApplication<Application>().getSystemService(ConnectivityManager::class.java)!!
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = updateState.postValue(true)

            override fun onLost(network: Network) = updateState.postValue(false)
        }
        manager.registerDefaultNetworkCallback(callback)
        try {
            awaitCancellation()
        } finally {
            manager.unregisterNetworkCallback(callback)
        }
    }
}

class PlaceSource(val repository: Any)

/** The places, stored in the app database. */
class PlaceRepository(context: Context) {
    val database = AppDatabase.getInstance(context)
}
