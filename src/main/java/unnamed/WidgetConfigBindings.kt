/*
 * Holds view bindings as plain field holders that a caller builds from views it has already found.
 * WidgetOptionsBinding exposes the options card's dividers, notes, switches and transparency
 * controls as public fields beside its root LinearLayout. LandingPageBinding carries only a root
 * view.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.beltalia.michael.weather.R
import com.google.android.material.chip.Chip
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.slider.Slider

/** View binding of the widget options card (widget_options in fragment_widget_config). */
class WidgetOptionsBinding(
    @JvmField val dividerBackgroundTransparency: MaterialDivider, @JvmField val dividerHideCurrentWeather: MaterialDivider, @JvmField val dividerLocalTimeForPlace: MaterialDivider, @JvmField val dividerShowAdditionalData: MaterialDivider, @JvmField val dividerShowDetailsOnAppStart: MaterialDivider,
    @JvmField val noteNoOptionsForWidget: TextView, @JvmField val noteOptionsPremium: TextView, @JvmField val switchHideCurrentWeather: MaterialSwitch, @JvmField val switchLocalTimeForPlace: MaterialSwitch, @JvmField val switchShowAdditionalData: MaterialSwitch,
    @JvmField val switchShowAmPm: MaterialSwitch, @JvmField val switchShowDetailsOnAppStart: MaterialSwitch, @JvmField val transparencyLevelDescription: Chip, @JvmField val transparencyLevelOption: ConstraintLayout, @JvmField val transparencyLevelSlider: Slider,
    @JvmField val transparencyOptionLabel: TextView, @JvmField val root: LinearLayout
)

/** View binding of the landing page included in a screen. */
class LandingPageBinding(@JvmField val root: View) {
    /**
     * bind wraps whatever view it is given, with no child lookup or type check, so any View yields
     * a binding and nothing fails on a mismatched layout.
     */
    companion object {
        /**
         * Lets Java callers write LandingPageBinding.bind(view) without going through Companion.
         */
        @JvmStatic
        fun bind(view: View) = LandingPageBinding(view)
    }
}
