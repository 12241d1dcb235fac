@file:OptIn(InternalComposeApi::class)
package unnamed

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.uiCompose.fragments.HomeFragment

/**
 * The home screen (compiled form): the selected place with the ways out (places, search, radar,
 * refresh, menu), its alerts, the current conditions (TemperatureItem), the coming hours and days
 * and the day's sunrise, sunset and length (WeatherScreenContent), in the stored units (the alerts and
 * the sun as the display flags say), then the AI summary of the day and the weekly article
 * (homeAiRows); with no place, the way to add one. Each control runs the fragment's HomeNavigationAction of its case.
 */
class HomeContent(val fragment: HomeFragment) : Function2<Composer, Int, Unit> {
    val scroll = ScrollState(0)
    val hourScroll = ScrollState(0)
    /** The display flags (customization): alerts, and sunrise and sunset. */
    var showAlerts = true
    var showSunMoon = true

    fun action(id: Int): () -> Unit = { HomeNavigationAction(fragment, id).invoke() }

    override fun invoke(composer: Composer, changed: Int) {
        val state = ComposeParts.collect(fragment.viewModel.uiState, composer) as HomeUiState?
        showAlerts = ComposeParts.collect(fragment.viewModel.showAlerts, composer) != false
        showSunMoon = ComposeParts.collect(fragment.viewModel.showSunMoon, composer) != false
        ComposeParts.column(LayoutModifiers.paddingAll(Modifier, 16f).verticalScroll(scroll), Body(state), composer)
    }

    inner class Body(val state: HomeUiState?) : Function3<ColumnScope, Composer, Int, Unit> {
        override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
            val context = fragment.requireContext()
            val place = state?.place
            // Each state has its own group: nothing read yet, no place, a place.
            composer.startReplaceGroup(if (state == null) 1 else if (place == null) 2 else 3)
            if (state != null && place == null) {
                line(StringResources.text(R.string.home_no_place, composer), composer)
                button(R.string.home_add_place, action(6), composer)
            } else if (state != null && place != null) {
                line(place.name ?: "", composer, Modifier.clickable(onClickLabel = StringResources.text(R.string.home_places, composer)) { action(7)() },
                    TextStyle(fontSize = 24.sp))
                HomeParts.row(Modifier, Controls(), composer)
                Weather(context, state).invoke(composer)
            }
            composer.endReplaceGroup()
        }
    }

    /** Search, radar, refresh and the main menu. */
    inner class Controls : Function3<RowScope, Composer, Int, Unit> {
        override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
            button(R.string.home_search, action(6), composer)
            button(R.string.radar, action(1), composer)
            button(R.string.home_refresh, action(3), composer)
            button(R.string.home_menu, action(2), composer)
        }
    }

    inner class Weather(val context: Context, val state: HomeUiState) {
        val formatter = WeatherFormatter(context)

        fun temperature(value: Double?) = WeatherFormatter.formatTemperature(formatter, value)

        fun time(millis: Long?, zone: String?) = DateFormatter(context).apply { setTimeAndZone(millis, zone) }

        fun invoke(composer: Composer) {
            for (alert in if (showAlerts) state.alerts else emptyList()) {
                composer.startMovableGroup(-1021, alert.id)
                ComposeParts.listContainer(Modifier.padding(vertical = 8.dp), AlertCard(alert), composer, 0, 0)
                composer.endMovableGroup()
            }
            val current = state.weather?.currentWeather
            // Until the first forecast is stored, the loading text and a refresh.
            composer.startReplaceGroup(if (current == null) 1 else 2)
            if (current == null) {
                line(StringResources.text(R.string.loading, composer), composer)
                button(R.string.home_refresh, action(4), composer)
            } else {
                val icon = formatter.getIconResource(current.weatherId ?: 0, current.weatherDescription ?: "", current.isDaylight ?: true,
                    formatter.isNightForDaily(current))
                TemperatureItem(icon, current.mainTemperature ?: 0.0, TemperatureFormatter(formatter), Modifier.clickable { action(5)() }, composer, 0)
                line(formatter.localizeCondition(current.weatherDescription), composer)
                HomeParts.row(Modifier.padding(vertical = 8.dp).horizontalScroll(hourScroll), Hours(), composer)
                for (day in state.days) {
                    composer.startMovableGroup(-1022, day.timestamp)
                    val label = DateFormatter.dayLabel(time(day.timestamp, day.timezone), false, true, true, false, false)
                    // The first commit's TemperatureRowContent: the day's icon, name and condition, its high and low.
                    val icon = PainterResources.painterResource(formatter.getIconResource(day.weatherId, day.weatherDescription ?: "", true, false), composer)
                    TemperatureRowContent(icon, context.getString(R.string.home_day_title, label, formatter.localizeCondition(day.weatherDescription)),
                        temperature(day.tempMax), (composer.consume(ThemeLocals.THEME) as ThemeValues).colors.accent, temperature(day.tempMin),
                        TemperatureMode.MaxMin).invoke(composer, 0)
                    composer.endMovableGroup()
                }
                val today = state.days.firstOrNull()
                composer.startReplaceGroup(if (today?.sunrise == null || !showSunMoon) 1 else 2)
                if (today?.sunrise != null && showSunMoon) {
                    // The first commit's WeatherScreenContent: the day length with the sun's path, the day's
                    // sunrise and sunset, the daylight left.
                    val sun = WeatherTimeInfo(today, context)
                    for (part in 0..2) WeatherScreenContent(sun, part).invoke(composer, 0)
                }
                composer.endReplaceGroup()
                // today's AI summary and the weekly article (AiSummaryParts.kt); a tap refreshes
                homeAiRows(state, action(3), composer)
            }
            composer.endReplaceGroup()
        }

        /** The coming hours side by side: time and temperature. */
        inner class Hours : Function3<RowScope, Composer, Int, Unit> {
            override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
                for (hour in state.hours) {
                    composer.startMovableGroup(-1023, hour.timestamp)
                    line(time(hour.timestamp, hour.timezone).time(true) + "\n" + temperature(hour.temp), composer,
                        Modifier.padding(end = 16.dp))
                    composer.endMovableGroup()
                }
            }
        }

        /** An alert: its event and sender, valid from and until (AlertCardContent). */
        inner class AlertCard(val alert: WeatherAlert) : Function3<ColumnScope, Composer, Int, Unit> {
            override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
                val padding = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
                line(StringResources.text(R.string.weather_alert, composer) + ": " + (alert.event ?: ""), composer, padding)
                line(alert.senderName ?: "", composer, padding)
                // Valid from and until, each a row of the first commit's AlertCardContent.
                val presenter = AlertPresenter(alert, context)
                AlertCardContent(presenter, 0).invoke(composer, 0)
                AlertCardContent(presenter, 1).invoke(composer, 0)
            }
        }
    }

    fun line(value: String, composer: Composer, modifier: Modifier = Modifier, style: TextStyle? = null) =
        TextBlock.text(value, modifier, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 0)

    fun button(label: Int, onClick: () -> Unit, composer: Composer) =
        Buttons.textButton(onClick, Modifier, true, null, null, null, ButtonLabel(label), composer, 0, 0x38)
}

/** A button's word, from the app's strings. */
class ButtonLabel(val id: Int) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        TextBlock.text(StringResources.text(id, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0)
    }
}
