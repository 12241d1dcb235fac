/*
 * Holds the views of the current weather details screen and the function that fills them.
 * showCurrentWeather takes a pair of place and stored current weather and stores the place on the
 * fragment. It then writes the place name, the basic temperature block and each value item,
 * formatting most values through the fragment's precipitation formatter. BasicWeatherDataBinding
 * finds its three text views once, when it is built. InsetsListener pads a scroll view so its
 * content clears the system bars at the bottom.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.ui.customviews.ValueItem
import com.beltalia.michael.weather.ui.views.CurrentWeatherDetailsFragment

/** The views of fragment_current_weather_details, as the current weather details screen looks them up. */
class HourlyForecastDetailsBinding(
    @JvmField val root: CoordinatorLayout, @JvmField val airDataContainer: ConstraintLayout, @JvmField val appBar: AppBarBinding,
    @JvmField val basicWeatherData: BasicWeatherDataBinding, @JvmField val clouds: ValueItem, @JvmField val dewPoint: ValueItem,
    @JvmField val expandedToolbarTitle: TextView, @JvmField val guidelineCenter: Guideline?, @JvmField val guidelineEnd: Guideline,
    @JvmField val guidelineStart: Guideline, @JvmField val humidity: ValueItem, @JvmField val scrollView: NestedScrollView,
    @JvmField val placeName: TextView, @JvmField val precipitationDataContainer: ConstraintLayout, @JvmField val pressure: ValueItem,
    @JvmField val rainVolume1h: ValueItem, @JvmField val snowVolume1h: ValueItem, @JvmField val uvIndex: ValueItem,
    @JvmField val valueFlow: Flow, @JvmField val viewRoot: ConstraintLayout, @JvmField val visibility: ValueItem,
    @JvmField val windDataContainer: ConstraintLayout, @JvmField val windDirection: ValueItem, @JvmField val windGust: ValueItem,
    @JvmField val windSpeed: ValueItem, @JvmField val windValuesFlow: Flow,
)

/** The included basic_weather_data: temperature, description and felt temperature. */
class BasicWeatherDataBinding(val root: View) {
    /**
     * requireViewById throws when the id is not under root, so a layout missing any of these views
     * fails at bind time rather than on first use.
     */
    val temperature: TextView = root.requireViewById(R.id.temperature)
    val weatherDescription: TextView = root.requireViewById(R.id.weather_description)
    val feelsLike: TextView = root.requireViewById(R.id.feels_like)

    companion object {
        // Static so callers can use BasicWeatherDataBinding.bind(root) without the companion; it
        // is the same as calling the constructor.
        @JvmStatic
        fun bind(root: View) = BasicWeatherDataBinding(root)
    }
}

/** The value helpers of the detail screens, in the units the user has chosen. */
class WeatherUiTools(val context: Context)

/** Window insets of a screen's scroll view; mode 1: the system bars' height below the content. */
class InsetsListener(private val mode: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the bottom padding is replaced; the other sides keep their values. Each dispatch
        // sets the padding rather than adding to it, so repeated insets do not stack.
        view.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
        // The insets are returned as received and are not consumed here.
        return insets
    }
}

/** The current weather details screen shows the selected place (first) and its stored current weather (second). */
fun showCurrentWeather(fragment: CurrentWeatherDetailsFragment, value: Pair<*, *>) {
    // A first element that is not a Place throws ClassCastException.
    val place = value.first as Place
    // With no stored weather the function returns before touching the screen, so fragment.forecast
    // and every view keep their earlier values.
    val weather = value.second as CurrentWeather? ?: return
    val binding = fragment.binding
    val format = fragment.precipitation
    fragment.forecast = place
    binding.placeName.text = place.name
    // A null temperature leaves the previous text in place instead of clearing it.
    weather.mainTemperature?.let { binding.basicWeatherData.temperature.text = WeatherFormatter.formatTemperature(format, it) }
    binding.basicWeatherData.weatherDescription.text = format.localizeCondition(weather.weatherDescription)
    // The formatted temperature is filled into the ph_temp_feels string resource.
    weather.mainFeelsLike?.let { binding.basicWeatherData.feelsLike.text = fragment.getString(R.string.ph_temp_feels, WeatherFormatter.formatTemperature(format, it)) }
    binding.clouds.setValue(format.formatPercent(weather.cloudsAll))
    binding.dewPoint.setValue(weather.mainDewPoint?.let { WeatherFormatter.formatTemperature(format, it) })
    binding.humidity.setValue(format.formatPercent(weather.mainHumidity))
    binding.pressure.setValue(format.formatPressure(weather.mainPressure, false))
    binding.uvIndex.setValue(format.formatWholeValue(weather.mainUVI, true))
    // Visibility is divided by 1000 and not passed through the formatter, so it always shows in
    // km. Example: 8500 gives "8.5 km" and 10000 gives "10.0 km".
    binding.visibility.setValue(weather.visibility?.let { "${it / 1000.0} km" })
    // A missing rain volume is formatted as 0.0, so the item shows an amount rather than nothing.
    binding.rainVolume1h.setValue(format.formatPrecipitation(weather.rainLast1Hours ?: 0.0, false, true))
    binding.snowVolume1h.setValue(format.formatPrecipitation(weather.snowLast1Hours ?: 0.0, false, true))
    binding.windSpeed.setValue(format.formatWind(weather.windSpeed, false))
    binding.windGust.setValue(format.formatGust(weather.windGust, false))
    binding.windDirection.setValue(format.describeWindDirection(weather.windDirectionDegrees, false))
}
