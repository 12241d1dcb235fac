package unnamed

import android.view.View
import com.beltalia.michael.weather.R

/** View binding of the widget options card (widget_options in fragment_widget_config). */
class WidgetOptionsBinding(
    @JvmField val a: View, @JvmField val b: View, @JvmField val c: View, @JvmField val d: View, @JvmField val e: View,
    @JvmField val f: View, @JvmField val g: View, @JvmField val h: View, @JvmField val i: View, @JvmField val j: View,
    @JvmField val k: View, @JvmField val l: View, @JvmField val m: View, @JvmField val n: View, @JvmField val o: View,
    @JvmField val p: View, @JvmField val q: View
) {
    // The save path names the switches, the slider and the card so.
    val switchUseAdditionalForecast get() = j
    val switchOpenDetailsOnAppStart get() = l
    val switchUseLocalTime get() = i
    val switchUseSpecialTextColor get() = k
    val switchHideCurrentWeather get() = h
    val sliderWidgetTransparency get() = o
    val layoutOptionsSetting get() = q
}

// The app bar binding under the names the configuration screen reads: title C, toolbar D, bind B.
val AppBarBinding.C get() = toolbarTitle
val AppBarBinding.D get() = toolbar
fun AppBarBinding.Companion.B(view: View) = bind(view)

/** View binding of the landing page included in a screen. */
class LandingPageBinding(@JvmField val root: View) {
    companion object {
        @JvmStatic
        fun bind(view: View) = LandingPageBinding(view)
    }
}
