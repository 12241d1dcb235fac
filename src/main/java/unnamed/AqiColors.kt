package unnamed

import android.content.Context
import com.beltalia.michael.weather.R

/**
 * Colour of an air quality index on the European scale, in steps of 20 as the air quality chart
 * colours it: 0 to 20 colour 1 ... above 100 colour 6.
 */
object AqiColors {
    @JvmStatic
    fun colorFor(index: Int, context: Context, colorStateList: Boolean): Int {
        val color = when {
            index <= 20 -> R.color.aqi_color_1
            index <= 40 -> R.color.aqi_color_2
            index <= 60 -> R.color.aqi_color_3
            index <= 80 -> R.color.aqi_color_4
            index <= 100 -> R.color.aqi_color_5
            else -> R.color.aqi_color_6
        }
        return if (colorStateList) color else context.getColor(color)
    }
}

/** Rating text of an air quality index, in the bands of AqiColors. */
object AqiLabels {
    @JvmStatic
    fun labelFor(context: Context, index: Int): String = context.getString(
        when {
            index <= 20 -> R.string.aqi_rating_good
            index <= 40 -> R.string.aqi_rating_fair
            index <= 60 -> R.string.aqi_rating_moderate
            index <= 80 -> R.string.aqi_rating_poor
            index <= 100 -> R.string.aqi_rating_very_poor
            else -> R.string.aqi_rating_extremely_poor
        }
    )
}
