/*
 * Turns a precipitation intensity level into localized descriptive text and formats the time of
 * single minute forecasts. loadSummary must run before describeMinutely, because it stores the
 * list that describeMinutely indexes. It resolves the description for currentIntensity on the IO
 * dispatcher and appends a localized time phrase when time is non-empty. classifyIntensity maps a
 * numeric rate onto the Intensity scale that describeIntensity puts into words.
 */
package unnamed

import android.content.Context
import com.beltalia.michael.weather.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.Serializable
import java.text.DecimalFormat

/*
  Precipitation summary: text and logic
*/

class PrecipitationSummary(private val context: Context) : Serializable {

    var forecastCount = 0

    /*---- State -----------------------------------------------------------------------------------
    */
    var loading = false
    var isReady = false
    var isRefreshing = false
    var selectedIndex = 0
    /**
     * Assigned only in loadSummary, so calling describeMinutely before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var minutelyForecast: List<MinutelyForecast>

    /*---- Derived values --------------------------------------------------------------------------
    */
    var summary = ""
    var hasSummary = false
    var hasIntensity = false
    var hasTime = false
    /**
     * Chooses the text that loadSummary produces; nothing in this class changes it from NONE.
     */
    var currentIntensity = Intensity.NONE
    private var previousIntensity = Intensity.NONE
    /**
     * When non-empty, loadSummary appends it inside parentheses through the ph_at_time string.
     */
    var time = ""

    init {

        ClockPreferences(context)
        DecimalFormat("#")

        val intensityFormatter = DecimalFormat()
        val amountFormatter = DecimalFormat()

        intensityFormatter.apply {
            minimumFractionDigits = 1
            maximumFractionDigits = 1
        }

        amountFormatter.apply {
            minimumFractionDigits = 1
            maximumFractionDigits = 2
        }

        previousIntensity = currentIntensity
    }

    /* Compute summary text
    */
    suspend fun loadSummary(minutelyForecast: List<MinutelyForecast>) : String {
        this.minutelyForecast = minutelyForecast
        loading = true

        // The summary field is written on the IO dispatcher and read only after withContext
        // resumes here.
        withContext(Dispatchers.IO) {
            summary = describeIntensity(currentIntensity)
        }

        // With time "14:05" the result is the description, a space, then the ph_at_time text in
        // parentheses; an empty time returns the bare description.
        return summary.let {
            if (time.isNotEmpty()) {
                it + " (" + context.getString(R.string.ph_at_time, time) + ")"
            } else it
        }
    }

    /*---- Retrieve descriptive precipitation adjectives -------------------------------------------
    */
    fun describeIntensity(level: Intensity): String {
        // The when covers every Intensity value, so adding a level needs a new branch here.
        return when (level) {
            Intensity.LIGHT -> {
                return context.getString(R.string.intensity_light_descriptive)
            }
            Intensity.MEDIUM -> {
                return context.getString(R.string.intensity_medium_descriptive)
            }
            Intensity.HEAVY -> {
                return context.getString(R.string.intensity_heavy_descriptive)
            }
            Intensity.VERY_HEAVY -> {
                return context.getString(R.string.intensity_very_heavy_descriptive)
            }
            Intensity.VIOLENT -> {
                return context.getString(R.string.intensity_violent_descriptive)
            }
            Intensity.EXTREME -> {
                return context.getString(R.string.intensity_extreme_descriptive)
            }
            Intensity.NONE -> {
                return context.getString(R.string.intensity_none_descriptive)
            }
        }
    }


    /* Time of day of the forecast at the given minute index
    */
    fun describeMinutely(index: Int): String {
        // An index outside the loaded list throws IndexOutOfBoundsException.
        val forecast = minutelyForecast[index]
        // Each call builds a new DateFormatter, sets it to the forecast's own timezone and takes
        // the label from it.
        return DateFormatter(context).apply {
            setTimeAndZone(
                forecast.timestamp, forecast.timezone
            )
        }.timeLabel()
    }

    companion object {

        /* Standard precipitation rating
        */
        fun classifyIntensity(forecast: Double): Intensity {
            // Bounds are inclusive and checked in order: 0.0 gives NONE, 0.5 LIGHT, 2.0 MEDIUM,
            // 3.5 VERY_HEAVY, 8.0 VIOLENT and 8.1 EXTREME.
            return when {
                forecast == 0.0 -> Intensity.NONE
                forecast <= 1.0 -> Intensity.LIGHT
                forecast <= 2.0 -> Intensity.MEDIUM
                forecast <= 3.0 -> Intensity.HEAVY
                forecast <= 4.0 -> Intensity.VERY_HEAVY
                forecast <= 8.0 -> Intensity.VIOLENT
                else -> Intensity.EXTREME
            }
        }
    }
}
