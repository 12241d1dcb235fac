package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.beltalia.michael.weather.services.worker.OneCallWorker
import com.beltalia.michael.weather.ui.views.widgetConfig.WidgetConfigFragment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The save path of the widget configuration screen (WidgetConfigClickListener, code 11), written
 * from its calls.
 */

/** Stores the widget's config row in place of the one stored for the same widget id. */
class SaveWidgetSettingsTask(val viewModel: PlaceOriginViewModel, val settings: WidgetSettings, val completion: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MultiHandler(viewModel.getApplication(), 25).queryLogs(settings)
    }
}

/**
 * Fetches the data the new widget shows: air quality (kind 5), current weather (the clock, UV,
 * value tile and fancy widgets: kinds 1, 2, 6, 8), else the forecast through OneCallWorker.
 */
class WidgetUpdateTask(val context: Context, val source: WeatherDataSource, val completion: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            5 -> TaggedHolder(context, 0).updateAirPollution(source)
            1, 2, 6, 8 -> ActionDispatcher(context).updateCurrentWeather(source)
            else -> WorkManager.getInstance(context).enqueue(
                OneTimeWorkRequest.Builder(OneCallWorker::class.java).setInputData(workDataOf("PLACE_ID" to source.place.id)).build())
        }
    }
}

/**
 * When the update is over, asks the widget's provider to draw its widgets, as ViewCompatUtils.updateAllWidgets
 * does: without ids, so that a provider that gets the update redraws only the widgets placed as its own.
 */
class WidgetUpdateCallback(val context: Context, val fragment: WidgetConfigFragment, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        val provider = fragment.appWidgetManager.getAppWidgetInfo(fragment.appWidgetId)?.provider ?: return
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider))
    }
}

/** The upgrade button of the configuration screen's premium dialog: opens the upgrade page. */
class UpgradeClickListener(val fragment: WidgetConfigFragment, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = WidgetConfigClickListener(fragment, 8).onClick(fragment.requireView())
}

object LerpUtil {
    /** Navigates only when the current destination has the action (a double tap does nothing). */
    @JvmStatic
    fun navigateSafely(navController: NavController, actionId: Int, args: Bundle? = null) {
        if (navController.currentDestination?.getAction(actionId) != null) navController.navigate(actionId, args)
    }
}

// The configuration screen's state under the names the save path reads.
val WidgetConfigFragment.hasForegroundLocation get() = isFollowingPlace
var WidgetConfigFragment.selectedDetail: String?
    get() = lastSelectedOption
    set(value) { lastSelectedOption = value ?: lastSelectedOption }
val WidgetConfigFragment.showDetails get() = isBackgroundLocationNoted
val WidgetConfigFragment.transparencyLevel get() = selectedSizeIndex
val WidgetConfigFragment.hideSizeOptions get() = hasCompactPreview
val WidgetConfigFragment.isEditingWidget get() = isEditing
val WidgetConfigFragment.widgetFeatures get() = previewOptions
val WidgetConfigFragment.exceptionHandler get() = CoroutineExceptionHandler { _, e -> Log.e("WidgetConfig", "widget update failed", e) }
fun WidgetConfigFragment.setForegroundLocation(follow: Boolean) = setFollowingPlace(follow)
fun WidgetConfigFragment.showSelectedPlace(place: Place) = updateSelectedPlace(place)
fun WidgetConfigFragment.navigateToPlacesList() = navigateToPlaceSelection()
fun WidgetConfigFragment.Companion.logOption(option: String) = WidgetConfigFragment.logWidgetOption(option)

// A widget_configs row under the names the screen and its save path use.
var WidgetSettings.appWidgetId: Int?
    get() = widgetId
    set(value) { widgetId = value }
var WidgetSettings.label: String?
    get() = widgetType
    set(value) { widgetType = value }
var WidgetSettings.isTemporary: Boolean
    get() = placeByLocation
    set(value) { placeByLocation = value }
var WidgetSettings.alwaysFollowLocation: Boolean
    get() = useSelectedPlace
    set(value) { useSelectedPlace = value }
val WidgetSettings.followPlace get() = useSelectedPlace
var WidgetSettings.openDetailsOnAppStart: Boolean
    get() = showDetailsOnClick
    set(value) { showDetailsOnClick = value }
val WidgetSettings.showDetailsOnAppStart get() = showDetailsOnClick
var WidgetSettings.useLocalTime: Boolean
    get() = useLocalTimeOfPlace
    set(value) { useLocalTimeOfPlace = value }
val WidgetSettings.localTimeForPlace get() = useLocalTimeOfPlace
var WidgetSettings.useSpecialTextColor: Boolean
    get() = showAmPm
    set(value) { showAmPm = value }
var WidgetSettings.transparency: Int
    get() = transparencyLevel
    set(value) { transparencyLevel = value }
var WidgetSettings.shapeIndex: Int?
    get() = variantId
    set(value) { variantId = value }
var WidgetSettings.useFixedHeight: Boolean
    get() = useStaticHeight
    set(value) { useStaticHeight = value }
val WidgetSettings.hasCustomSize get() = useStaticHeight
var WidgetSettings.fixedHeight: Int?
    get() = staticHeight
    set(value) { staticHeight = value }
val WidgetSettings.size get() = staticHeight
var WidgetSettings.workerTag: String?
    get() = workerAppConstant
    set(value) { workerAppConstant = value }
val WidgetSettings.valueOption get() = valueType
