/*
 * Fetches a place's current weather from the provider its data source names, turns the answer into
 * one current-weather row stamped with the fetch time and the place's id, writes it in a single
 * database transaction, then logs the call. The second class routes a places-screen callback by
 * its kind number: a tapped position starts a task in the fragment's lifecycle scope, and a place
 * group opens the edit screen.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.room.util.performSuspending
import com.beltalia.michael.weather.ui.views.PlacesFragment
import com.beltalia.michael.weather.database.AppDatabase
import java.util.TimeZone
import com.google.android.material.transition.MaterialSharedAxis

typealias CurrentDao = CurrentWeatherDao

/**
 * The current-weather store: fetches a place's current weather from its provider and stores it in
 * place of the row stored before; an error answer or a body that can't be read throws before
 * anything is stored. (R8 merged a function-reference dispatcher into this class: ActionDispatcherLib.kt.)
 */
class ActionDispatcher(val context: Context) {
    val dao: CurrentDao = AppDatabase.getInstance(context).getCurrentWeatherDao()

    /**
     * Single entry point; it only forwards to updateCurrentWeather, so both names share one
     * behaviour.
     */
    suspend fun dispatch(input: WeatherDataSource) = updateCurrentWeather(input)

    suspend fun updateCurrentWeather(source: WeatherDataSource) {
        val place = source.place
        // Taken once before the request, so the row's creation time marks when the fetch began,
        // not when it finished.
        val now = System.currentTimeMillis()
        // Each branch yields a row for the same place, so the store step below does not depend on
        // the provider.
        val current = when (source.provider) {
            // Open-Meteo gets its variable lists as comma-joined strings, with metric units, unix
            // timestamps and an automatic time zone.
            WeatherProvider.OPEN_METEO -> WeatherApis.openMeteo.forecast(
                place.latitude, place.longitude, OpenMeteoVariables.current.joinToString(","),
                OpenMeteoVariables.hourly.joinToString(","), OpenMeteoVariables.daily.joinToString(","),
                "celsius", "ms", "mm", "unixtime", "auto", 1, ApiSettings.key("openmeteo"),
            ).toCurrentWeather(place.id, now)
            WeatherProvider.OPEN_WEATHER_MAP -> WeatherApis.openWeatherMap
                .oneCall(place.latitude, place.longitude, "metric", ApiSettings.key("openweathermap"))
                .toRows(place.id, now).current
            // WeatherKit's result is converted in the device's default time zone, then given the
            // fetch time and the place's id.
            WeatherProvider.APPLE_WEATHER_KIT -> WeatherApis.weatherKit.fetchForecast(
                WeatherApis.weatherKitUrl("en", place.latitude, place.longitude),
                "Bearer ${ApiSettings.key("weatherkit").orEmpty()}", "currentWeather",
            ).content.toWeatherDataPoint(TimeZone.getDefault()).copy(creationDate = now).apply { internalPlaceId = place.id }
        }
        // Not read-only and in a transaction, so the query function and the insert commit together
        // or not at all.
        performSuspending(dao.database, false, true) { connection ->
            // current_weather
            WeatherQueryFunction(place.id, 3).invoke(connection)
            // A null result inserts nothing, but the query function above still runs.
            current?.let { dao.insertAdapter.insert(connection, it) }
        }
        // Reached only after the transaction returns; any earlier throw skips the log entry.
        OneCallRepository.logApiCall(context, place.id, "current weather", source.provider)
    }
}

/**
 * The places screen's cases of the function-reference dispatcher R8 merged into this class (the
 * rest stays in ActionDispatcherLib.kt): 5 opens the tapped place, 6 edits a place group.
 */
class PlaceActionDispatcher(val receiver: Any?, val kind: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * The cast on p1 depends on kind: kind 5 expects a Number and every other kind expects a
     * PlaceGroup, so a mismatched argument throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            5 -> {
                val position = (p1 as Number).toInt()
                val fragment = receiver as PlacesFragment
                Launcher.launchDefault(
                    SharedUtils.lifecycleScopeOf(fragment),
                    null,
                    null,
                    FragmentTaskBlock(fragment, position, null, 5),
                    3
                )
                return Unit
            }
            else -> {
                val pairs = arrayOfNulls<Pair<String, Any?>>(1)
                val group = p1 as PlaceGroup
                val fragment: Fragment = receiver as PlacesFragment
                // Transitions are set before navigating, so the places screen leaves forward along
                // the Z axis and comes back in reverse.
                fragment.reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
                fragment.exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
                val navHandle: NavHandle = NavigationController.navControllerOf(fragment)
                // The edit screen receives the group under the key "place_group".
                pairs[0] = Pair("place_group", group)
                navigateTo(
                    navHandle,
                    com.beltalia.michael.weather.R.id.action_placesFragment_to_editPlacesFragment,
                    BundleUtils.bundleOf(pairs),
                    12
                )
                return Unit
            }
        }
    }
}
