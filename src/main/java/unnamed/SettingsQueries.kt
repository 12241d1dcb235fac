package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Ref

/*
 * The blocking reads MainActivity makes at start: each stores the first value of one mapped
 * settings flow (IndexedFlow variant, default included) in result.
 */

/** send_usage_data, true when nothing is stored. */
class AnalyticsEnabledQuery(val result: Ref.BooleanRef, val preferences: ClockPreferences) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        result.element = IndexedFlow(preferences.context.dataStore.data, 26).first() as Boolean
    }
}

/** send_crash_reports, true when nothing is stored. */
class ReportingEnabledQuery(val result: Ref.BooleanRef, val preferences: ClockPreferences) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        result.element = IndexedFlow(preferences.context.dataStore.data, 25).first() as Boolean
    }
}

/** notification_forecast_today, true when nothing is stored. */
class PrimaryForecastQuery(val result: Ref.BooleanRef, val preferences: ClockPreferences) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        result.element = IndexedFlow(preferences.context.dataStore.data, 21).first() as Boolean
    }
}

/** notification_forecast_tomorrow, true when nothing is stored. */
class SecondaryForecastQuery(val result: Ref.BooleanRef, val preferences: ClockPreferences) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        result.element = IndexedFlow(preferences.context.dataStore.data, 22).first() as Boolean
    }
}
