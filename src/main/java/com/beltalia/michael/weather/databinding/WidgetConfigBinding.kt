/*
 * Holds typed references to the views of two layouts so callers can use them without lookups.
 * WidgetConfigBinding only carries the references it is given, including nested bindings for
 * included parts; its nullable members must be checked before use.
 * ActivityWidgetConfigurationBinding inflates its layout itself and exposes only the root view.
 */
package com.beltalia.michael.weather.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.beltalia.michael.weather.R
import unnamed.AppBarBinding
import unnamed.LandingPageBinding
import unnamed.WidgetOptionsBinding

/** View binding of fragment_widget_config. */
class WidgetConfigBinding(
    val root: CoordinatorLayout, val appbarLayout: AppBarBinding, val buttonAddWidget: MaterialButton,
    val buttonSelectPlace: MaterialButton?, val contentSelectorOptions: TextView, val contentSelectorPlace: TextView,
    val currentlySelectedPlaceButton: MaterialButton?, val editWidgetButton: ImageButton, val followPlaceLabel: Chip,
    val followSelectedPlaceButton: MaterialButton?, val insetHelperLayout: LinearLayout?, val landingPage: LandingPageBinding,
    val nestedScrollView: NestedScrollView, val noPlaceSelectedCard: MaterialCardView,
    val noteBackgroundLocationPermission: LinearLayout, val placeSelection: LinearLayout, val premiumLabel: Chip,
    val previewFrame: FrameLayout, val previewLayout: FrameLayout, val selectedPlace: TextView,
    val selectedPlaceCard: MaterialCardView, val selectedWidgetContainer: ConstraintLayout,
    val showPlaceOptionsButton: MaterialButton?, val showPlaceOptionsReselectButton: ImageButton?, val viewRoot: View,
    val widgetDescription: TextView, val widgetLabel: TextView, val widgetOptions: WidgetOptionsBinding, val widgetSize: Chip,
    val widgetSizeButton: ImageButton, val widgetSizeFixedHeight: Chip, val widgetSizeSecondary: Chip, val widgetSizeTertiary: Chip
)

/** View binding of activity_widget_configuration. */
class ActivityWidgetConfigurationBinding(val root: View) {
    /**
     * The companion gives the binding a factory, so a binding can be made without having a root
     * view first.
     */
    companion object {
        /**
         * Lets Java call ActivityWidgetConfigurationBinding.inflate(inflater) without going
         * through Companion.
         */
        @JvmStatic
        fun inflate(inflater: android.view.LayoutInflater) =
            ActivityWidgetConfigurationBinding(inflater.inflate(R.layout.activity_widget_configuration, null, false))
    }
}
