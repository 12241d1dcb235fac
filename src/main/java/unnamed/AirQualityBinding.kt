/*
 * Looks up the air quality screen's views once, by id, and keeps them as typed fields;
 * AppBarBinding wraps the app bar found under appbar_layout. Every field except
 * buttonHelpAqiComponents uses requireViewById, which throws if the inflated layout lacks that id.
 * Bindings are made through the companion bind functions.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.beltalia.michael.weather.R
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.ChipGroup

/** The app bar of a screen (id appbar_layout): its toolbar and title. */
class AppBarBinding(val root: View, @JvmField val toolbar: MaterialToolbar, val toolbarTitle: TextView) {
    /**
     * Same TextView as toolbarTitle, exposed under a second name for callers that use title.
     */
    @JvmField val title: TextView = toolbarTitle

    companion object {
        @JvmStatic
        fun bind(root: View) = AppBarBinding(root, root.requireViewById(R.id.toolbar), root.requireViewById(R.id.toolbar_title))
    }
}

/** The views of fragment_air_quality the air quality screen uses. */
class AirQualityBinding(val root: View) {
    /**
     * The app bar's toolbar and title are searched inside the appbar_layout view, not across the
     * whole root.
     */
    val appbarLayout = AppBarBinding.bind(root.requireViewById(R.id.appbar_layout))
    val nestedScrollView: NestedScrollView = root.requireViewById(R.id.nested_scroll_view)
    val airComponentWarningRestIndicator: View = root.requireViewById(R.id.air_component_warning_rest_indicator)
    val airPollutionContainer: View = root.requireViewById(R.id.air_pollution_container)
    val coContainer: View = root.requireViewById(R.id.co_container)
    val dustContainer: View = root.requireViewById(R.id.dust_container)
    val aodContainer: View = root.requireViewById(R.id.aod_container)
    val nh3Container: View = root.requireViewById(R.id.nh3_container)
    val airForecastContainer: View = root.requireViewById(R.id.air_forecast_container)
    val forecastDataChipGroup: ChipGroup = root.requireViewById(R.id.forecast_data_chip_group)
    val forecastChartDataTypeLabel: TextView = root.requireViewById(R.id.forecast_chart_data_type_label)
    val aqiBarChart: BarChart = root.requireViewById(R.id.aqi_bar_chart)
    /**
     * findViewById gives null when the layout has no help button, so callers must check before
     * using it.
     */
    val buttonHelpAqiComponents: View? = root.findViewById(R.id.button_help_aqi_components)

    companion object {
        fun bind(root: View) = AirQualityBinding(root)
    }
}
