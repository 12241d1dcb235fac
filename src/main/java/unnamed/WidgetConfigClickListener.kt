/*
 * Handles taps in the widget configuration screen. Each control gets its own listener, and the
 * action number given to the constructor picks the branch that onClick runs. The branches switch
 * between the place and options panels, set the location mode, route users who are not premium to
 * an upgrade dialog, open bottom sheets, show single-choice dialogs for value type or shape, and
 * cancel or save. Saving builds a WidgetSettings from fragment fields and the options switches and
 * slider. It launches a save task and, if a place is selected, a widget update task; then it logs
 * analytics, returns RESULT_OK and finishes the activity. All state lives on the fragment, so the
 * dialogs write their choices into fragment fields that the save branch reads later.
 */
package unnamed

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Size
import android.view.View
import androidx.lifecycle.viewModelScope
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.uiCompose.MainActivity
import com.beltalia.michael.weather.ui.views.widgetConfig.WidgetConfigFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.launch
import java.util.TreeMap

/**
 * Holds the fragment whose fields and binding every branch reads or writes, and the action number
 * that fixes this listener's behaviour. Actions 0 to 11 have their own branches, and any other
 * number runs the else branch, which shows the place panel.
 */
class WidgetConfigClickListener(
    val fragment: WidgetConfigFragment,
    val action: Int
) : View.OnClickListener {

    /**
     * The tapped view is ignored, so the outcome depends only on the action number and the
     * fragment's state at the moment of the tap.
     */
    override fun onClick(view: View) {
        when (action) {
            // Cancel path. It reports RESULT_CANCELED with the widget id before closing, unlike the
            // save path, which returns RESULT_OK.
            0 -> {
                // Only the tracked event name depends on whether appWidgetId is 0; the result
                // intent built below is the same in both cases.
                if (fragment.appWidgetId == 0) {
                    AnalyticsLogger.trackEvent("widget_configuration_cancelled_edit")
                } else {
                    AnalyticsLogger.trackEvent("widget_configuration_cancelled_new")
                }
                // The widget id goes into the result because a widget configuration activity
                // reports its outcome to the host through EXTRA_APPWIDGET_ID.
                val resultValue = Intent()
                resultValue.putExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    fragment.appWidgetId
                )
                fragment.requireActivity().setResult(Activity.RESULT_CANCELED, resultValue)
                // setResult has to come before finish, because a result set after the activity has
                // finished is not delivered.
                fragment.requireActivity().finish()
            }

            // Action 1 shows the options panel and the else branch shows the place panel. Both
            // always flip the two selector states and the two container visibilities together, so
            // exactly one panel is visible and exactly one selector is marked.
            1 -> {
                fragment.binding.contentSelectorPlace.setSelected(false)
                fragment.binding.contentSelectorOptions.setSelected(true)
                fragment.binding.placeSelection.setVisibility(View.GONE)
                fragment.binding.widgetOptions.root.setVisibility(View.VISIBLE)
            }

            2 -> {
                // Any user can turn on foreground location; turning it off (action 3) and choosing
                // from the places list (action 4) need premium, and other users get the upgrade
                // dialog instead.
                fragment.setForegroundLocation(true)
            }

            3 -> {
                if (fragment.isPremiumUser) {
                    fragment.setForegroundLocation(false)
                } else {
                    fragment.showUpgradeDialog()
                }
            }

            4 -> {
                if (fragment.isPremiumUser) {
                    fragment.navigateToPlacesList()
                } else {
                    fragment.showUpgradeDialog()
                }
            }

            5 -> {
                // Actions 5 and 6 open the same place-origin bottom sheet through the fragment's
                // NavController.
                LerpUtil.navigateSafely(
                    NavHostFragment.findNavController(fragment),
                    R.id.action_widgetConfigFragment_to_selectPlaceOriginBottomSheet
                )
            }

            6 -> {
                LerpUtil.navigateSafely(
                    NavHostFragment.findNavController(fragment),
                    R.id.action_widgetConfigFragment_to_selectPlaceOriginBottomSheet
                )
            }

            7 -> {
                // The request is made when either the location permission or the background
                // permission is missing; when both are granted, the tap does nothing.
                if (!fragment.locationHandler.hasLocationPermission() ||
                    !fragment.locationHandler.hasBackgroundPermission()
                ) {
                    fragment.locationHandler.requestLocationPermission(
                        fragment.requireActivity(), true
                    )
                }
            }

            8 -> {
                // NEW_TASK together with CLEAR_TASK clears the current task, including this
                // configuration screen, so MainActivity starts as the new root and the back button
                // does not return here.
                val screen = Intent(fragment.requireContext(), MainActivity::class.java)
                screen.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                // MainActivity receives a boolean show_upgrade extra set to true.
                screen.putExtra("show_upgrade", true)
                fragment.startActivity(screen)
            }

            9 -> {
                // Only two widget types offer a selection dialog: value type and shape
                when (fragment.widgetId.ordinal) {
                    10 -> {
                        // Keys are the strings stored in selectedDetail, and values are the
                        // localized labels shown in the dialog. The HashMap's iteration order does
                        // not matter because each use below wraps it in a TreeMap.
                        val value = HashMap<String, String>().apply {
                            put("CLOUDS", fragment.getString(R.string.cloudiness))
                            put("HUMIDITY", fragment.getString(R.string.humidity))
                            put("PRESSURE", fragment.getString(R.string.pressure))
                            put("VISIBILITY", fragment.getString(R.string.visibility))
                            put("DEW_POINT", fragment.getString(R.string.dew_point))
                            put("WIND_SPEED", fragment.getString(R.string.wind_speed))
                        }
                        // Only an item tap changes this; it starts as the current value type.
                        var valueType: String? = fragment.selectedDetail
                        var selected = 0
                        // A TreeMap sorts the keys as CLOUDS, DEW_POINT, HUMIDITY, PRESSURE,
                        // VISIBILITY, WIND_SPEED, which is the same order the dialog items are
                        // built in, so positions line up. For example, selectedDetail PRESSURE
                        // gives selected 3. If selectedDetail is null or not a key, selected stays
                        // 0 and CLOUDS appears checked, while valueType keeps the original value
                        // until the user taps an item.
                        val types = TreeMap<String?, String?>(value).entries
                        for ((index, entry) in types.withIndex()) {
                            if (entry.key == fragment.selectedDetail) {
                                selected = index
                                break
                            }
                        }

                        val alertDialog = AlertDialog.Builder(fragment.requireContext())
                        alertDialog.setTitle(R.string.select_value_type_for_widget)
                        // The items are the TreeMap values in key order, so the index passed to
                        // the click callback maps back to its key through elementAt on a TreeMap
                        // built from the same map.
                        alertDialog.setSingleChoiceItems(
                            TreeMap<String?, String?>(value).values
                                .toTypedArray<kotlin.CharSequence?>(),
                            selected
                        ) { _: DialogInterface?, which: kotlin.Int ->
                            selected = which
                            valueType =
                                TreeMap<String?, String?>(value).entries.elementAt(which).key
                        }
                        // Apply copies valueType into the fragment; without a tap, this writes
                        // back the value the dialog opened with. The negative button has a null
                        // listener, so Cancel only dismisses the dialog and changes nothing.
                        alertDialog.setPositiveButton(R.string.apply) { _: DialogInterface?, _: kotlin.Int ->
                            fragment.selectedDetail = valueType
                        }
                        alertDialog.setNegativeButton(R.string.cancel, null)
                        // show returns at once, and selections arrive through the callbacks after
                        // onClick has returned.
                        alertDialog.show()
                    }

                    12 -> {
                        val value =
                            HashMap<String?, String?>().apply {
                                // The keys are passed to WidgetShape.valueOf when Apply is
                                // pressed, so each key must be exactly a WidgetShape constant
                                // name.
                                put("CIRCULAR", fragment.getString(R.string.shape_circular))
                                put("SQUARED", fragment.getString(R.string.shape_squared))
                            }
                        var valueType: String? = fragment.shape.name
                        var selected = 0
                        // Sorted order is CIRCULAR at index 0 and SQUARED at index 1, so a current
                        // shape of SQUARED gives selected 1.
                        val types = TreeMap<String?, String?>(value).entries
                        for ((index, entry) in types.withIndex()) {
                            if (entry.key == fragment.shape.name) {
                                selected = index
                                break
                            }
                        }

                        val alertDialog = AlertDialog.Builder(fragment.requireContext())
                        alertDialog.setTitle(R.string.select_shape_for_widget)
                        alertDialog.setSingleChoiceItems(
                            TreeMap<String?, String?>(value).values
                                .toTypedArray<CharSequence?>(), selected
                        ) { _: DialogInterface?, which: Int ->
                            selected = which
                            valueType =
                                TreeMap<String?, String?>(value).entries.elementAt(which).key
                        }
                        // valueType starts as the non-null name of the current shape, so the
                        // not-null assertions hold even if no item was tapped. shapeIndex and
                        // shape are set from the same constant, so they stay consistent.
                        alertDialog.setPositiveButton(R.string.apply) { _: DialogInterface?, _: Int ->
                            fragment.shapeIndex =
                                WidgetShape.valueOf(valueType!!).ordinal
                            fragment.shape = WidgetShape.valueOf(valueType!!)
                        }
                        alertDialog.setNegativeButton(R.string.cancel, null)
                        alertDialog.show()
                    }
                }
            }

            10 -> {
                // The size bottom sheet receives the widget id's enum name, the fragment's
                // showDetails flag under use_fixed_height, and its transparencyLevel under
                // fixed_height.
                val bundle = Bundle().apply {
                    putString("widget_id", fragment.widgetId.name)
                    putBoolean("use_fixed_height", fragment.showDetails)
                    putInt("fixed_height", fragment.transparencyLevel)
                }
                LerpUtil.navigateSafely(
                    NavHostFragment.findNavController(fragment),
                    R.id.action_widgetConfigFragment_to_widgetSizeBottomSheet,
                    bundle
                )
            }

            11 -> {
                // Users who are not premium get the upgrade dialog when hideSizeOptions is true,
                // and nothing is saved. Otherwise the settings are saved.
                if (fragment.hideSizeOptions && !fragment.isPremiumUser) {
                    PremiumDialogBuilder(
                        fragment.requireContext(),
                        NotificationOptionsType.ALL_WIDGETS,
                        "origin_add_widget",
                        NavHostFragment.findNavController(fragment)
                    ).buildUpgradeDialog().apply {
                        // The dialog's positive button is set to an UpgradeClickListener for this
                        // fragment with action 0.
                        setPositiveButton(R.string.upgrade, UpgradeClickListener(fragment, 0))
                    }.show()
                } else {
                    // The constructor first sets positional defaults. The apply block then
                    // overwrites fields from the fragment and the option switches, so the saved
                    // values reflect the UI as it is at the moment of the tap.
                    val appSettings = WidgetSettings(
                        null, null, null, null, null, false, false, false, true, 1, false, false,
                        null, false, 100, false, false, null
                    ).apply {
                        appWidgetId = fragment.appWidgetId
                        label = fragment.widgetLabel
                        isTemporary = false
                        alwaysFollowLocation = fragment.hasForegroundLocation
                        placeId = fragment.selectedPlace?.id
                        showAdditionalData = fragment.binding.widgetOptions.switchShowAdditionalData.isChecked
                        openDetailsOnAppStart = fragment.binding.widgetOptions.switchShowDetailsOnAppStart.isChecked
                        useLocalTime = fragment.binding.widgetOptions.switchLocalTimeForPlace.isChecked
                        useSpecialTextColor = fragment.binding.widgetOptions.switchShowAmPm.isChecked
                        val widgetSize: Size = WidgetDimensions.defaultSize
                        // The slider's Float value is truncated by toInt before it is turned into
                        // an alpha, so a value of 2.7 counts as level 2.
                        transparency = FlagValueProvider.alphaForLevel(fragment.binding.widgetOptions.transparencyLevelSlider.value.toInt())
                        valueType = fragment.selectedDetail
                        shapeIndex = fragment.shapeIndex
                        hideCurrentWeather = fragment.binding.widgetOptions.switchHideCurrentWeather.isChecked
                        useFixedHeight = fragment.showDetails
                        fixedHeight = fragment.transparencyLevel
                        // Worker that refreshes the data of this widget type
                        workerTag = when (fragment.widgetLabel) {
                            fragment.widgetAqi -> "worker air quality"
                            fragment.widgetCurrentWeather -> "worker one call"
                            fragment.widgetWind -> "worker one call"
                            fragment.widgetDashboard -> "worker one call"
                            fragment.widgetDailyForecast -> "worker one call"
                            fragment.widgetDailyForecastList -> "worker one call"
                            fragment.widgetClockCurrentWeather -> "worker current weather"
                            fragment.widgetUvIndex -> "worker current weather"
                            fragment.widgetSun -> "worker one call"
                            fragment.widgetMoon -> "worker one call"
                            fragment.widgetCurrentDataTile -> "worker current weather"
                            fragment.widgetHourlyForecast -> "worker one call"
                            fragment.widgetFancyCurrentWeather -> "worker current weather"
                            fragment.widgetMultiPane -> "worker one call"
                            else -> ""
                        }
                    }
                    val viewModel = fragment.widgetConfigViewModel
                    // launch returns without waiting, so the save runs on the fragment's coroutine
                    // scope while the code below continues. Unlike the update tasks, this launch
                    // gets no exception handler.
                    fragment.coroutineScope.launch(
                        block = SaveWidgetSettingsTask(viewModel, appSettings, null, 19)
                    )

                    val exceptionHandler = fragment.exceptionHandler
                    val coroutineScope = fragment.coroutineScope
                    val context = fragment.requireContext()
                    val place = fragment.selectedPlace
                    // If no place is selected, no update task is launched, but the settings are
                    // still saved and the activity still finishes.
                    if (place != null) {
                        val dataSource = WeatherDataSource(fragment.weatherProvider, place)
                        // Each label picks a WidgetUpdateTask number and a WidgetUpdateCallback
                        // number, and the two numbers differ. For example, widgetAqi uses task 5
                        // with callback 0, and widgetCurrentWeather uses task 10 with callback 5.
                        // A label that matches no branch launches no update.
                        when (fragment.widgetLabel) {
                            fragment.widgetAqi -> {
                                // invokeOnCompletion runs the callback once the job ends, whether
                                // it finished normally, failed or was cancelled.
                                coroutineScope.launch(exceptionHandler, block = WidgetUpdateTask(context, dataSource, null, 5))
                                    .invokeOnCompletion(WidgetUpdateCallback(context, fragment, 0))
                            }
                            fragment.widgetCurrentWeather -> {
                                coroutineScope.launch(exceptionHandler, block = WidgetUpdateTask(context, dataSource, null, 10))
                                    .invokeOnCompletion(WidgetUpdateCallback(context, fragment, 5))
                            }
                            fragment.widgetWind -> {
                                coroutineScope.launch(exceptionHandler, block = WidgetUpdateTask(context, dataSource, null, 11))
                                    .invokeOnCompletion(WidgetUpdateCallback(context, fragment, 6))
                            }
                            fragment.widgetDashboard -> {
                                coroutineScope.launch(exceptionHandler, block = WidgetUpdateTask(context, dataSource, null, 12))
                                    .invokeOnCompletion(WidgetUpdateCallback(context, fragment, 7))
                            }
                            fragment.widgetDailyForecast -> {
                                coroutineScope.launch(exceptionHandler, block = WidgetUpdateTask(context, dataSource, null, 13))
                                    .invokeOnCompletion(WidgetUpdateCallback(context, fragment, 8))
                            }
                            fragment.widgetDailyForecastList -> {
                                coroutineScope.launch(exceptionHandler, block = WidgetUpdateTask(context, dataSource, null, 0))
                                    .invokeOnCompletion(WidgetUpdateCallback(context, fragment, 9))
                            }
                            fragment.widgetClockCurrentWeather -> {
                                coroutineScope.launch(exceptionHandler, block = WidgetUpdateTask(context, dataSource, null, 1))
                                    .invokeOnCompletion(WidgetUpdateCallback(context, fragment, 10))
                            }
                            fragment.widgetUvIndex -> {
                                coroutineScope.launch(exceptionHandler, block = WidgetUpdateTask(context, dataSource, null, 2))
                                    .invokeOnCompletion(WidgetUpdateCallback(context, fragment, 11))
                            }
                            fragment.widgetSun -> {
                                coroutineScope.launch(exceptionHandler, block = WidgetUpdateTask(context, dataSource, null, 3))
                                    .invokeOnCompletion(WidgetUpdateCallback(context, fragment, 12))
                            }
                            fragment.widgetMoon -> {
                                coroutineScope.launch(exceptionHandler, block = WidgetUpdateTask(context, dataSource, null, 4))
                                    .invokeOnCompletion(WidgetUpdateCallback(context, fragment, 13))
                            }
                            fragment.widgetCurrentDataTile -> {
                                coroutineScope.launch(exceptionHandler, block = WidgetUpdateTask(context, dataSource, null, 6))
                                    .invokeOnCompletion(WidgetUpdateCallback(context, fragment, 1))
                            }
                            fragment.widgetHourlyForecast -> {
                                coroutineScope.launch(exceptionHandler, block = WidgetUpdateTask(context, dataSource, null, 7))
                                    .invokeOnCompletion(WidgetUpdateCallback(context, fragment, 2))
                            }
                            fragment.widgetFancyCurrentWeather -> {
                                coroutineScope.launch(exceptionHandler, block = WidgetUpdateTask(context, dataSource, null, 8))
                                    .invokeOnCompletion(WidgetUpdateCallback(context, fragment, 3))
                            }
                            fragment.widgetMultiPane -> {
                                coroutineScope.launch(exceptionHandler, block = WidgetUpdateTask(context, dataSource, null, 9))
                                    .invokeOnCompletion(WidgetUpdateCallback(context, fragment, 4))
                            }
                        }
                    }

                    val features = fragment.widgetFeatures

                    // The add event is logged only for new widgets. Its name is add_ followed by
                    // the lowercased enum name of widgetId.
                    if (!fragment.isEditingWidget) {
                        AnalyticsLogger.logEvent(
                            "add_" + fragment.widgetId.name.lowercase(), Bundle()
                        )
                    }
                    // The boolean is part of the event name, so it logs either
                    // widget_place_always_follow_true or widget_place_always_follow_false.
                    AnalyticsLogger.logEvent(
                        "widget_place_always_follow_" + fragment.hasForegroundLocation, Bundle()
                    )
                    // Each option is logged only if the widget's feature flags say that option
                    // applies, so unsupported options add no events.
                    if (features.supportsFixedHeight) {
                        WidgetConfigFragment.logOption(
                            "use_fixed_height_" + fragment.showDetails
                        )
                    }
                    if (features.supportsValueType) {
                        WidgetConfigFragment.logOption(
                            "value_type_" + fragment.selectedDetail
                        )
                    }
                    // The remaining options are logged only for premium users. The transparency
                    // value is computed from the slider the same way as the saved transparency, so
                    // the log matches what was stored.
                    if (fragment.isPremiumUser) {
                        WidgetConfigFragment.logOption(
                            "transparency_level_" +
                                    FlagValueProvider.alphaForLevel(fragment.binding.widgetOptions.transparencyLevelSlider.value.toInt())
                        )
                        if (features.supportsAdditionalData) {
                            WidgetConfigFragment.logOption(
                                "show_additional_data_" + fragment.binding.widgetOptions.switchShowAdditionalData.isChecked
                            )
                        }
                        if (features.supportsOpenDetailsOnAppStart) {
                            WidgetConfigFragment.logOption(
                                "show_details_on_app_start_" + fragment.binding.widgetOptions.switchShowDetailsOnAppStart.isChecked
                            )
                        }
                        if (features.supportsLocalTime) {
                            WidgetConfigFragment.logOption(
                                "show_local_time_" + fragment.binding.widgetOptions.switchLocalTimeForPlace.isChecked
                            )
                        }
                        if (features.supportsHideCurrentWeather) {
                            WidgetConfigFragment.logOption(
                                "hide_current_weather_" + fragment.binding.widgetOptions.switchHideCurrentWeather.isChecked
                            )
                        }
                        // The shape is added to the event name through its string form.
                        if (features.supportsShape) {
                            WidgetConfigFragment.logOption(
                                "shape_" + fragment.shape
                            )
                        }
                    }

                    // The save path reports RESULT_OK with the same widget id extra that the
                    // cancel path uses, and it also sets the result before finishing.
                    val resultValue = Intent()
                    resultValue.putExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_ID,
                        fragment.appWidgetId
                    )
                    fragment.requireActivity().setResult(Activity.RESULT_OK, resultValue)
                    fragment.requireActivity().finish()
                }
            }

            else -> {
                // Mirror of action 1: selects the place tab, shows the place selection and hides
                // the widget options.
                fragment.binding.contentSelectorPlace.setSelected(true)
                fragment.binding.contentSelectorOptions.setSelected(false)
                fragment.binding.placeSelection.setVisibility(View.VISIBLE)
                fragment.binding.widgetOptions.root.setVisibility(View.GONE)
            }
        }
    }
}
