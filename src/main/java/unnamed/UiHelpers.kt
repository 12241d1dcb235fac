/*
 * Draws a moon-phase home-screen widget from stored place and daily-forecast data, and builds a
 * column-style "more" menu through a low-level composer API. updateMoonWidget picks a layout from
 * the widget's size, then runs guard checks (configuration, place, upgrade, provider), each of
 * which shows a message and returns early. Only when every check passes does it read forecasts,
 * fill the moon fields and attach a click intent. MoreMenu builds a change mask from its
 * arguments, then either emits two nested layout nodes of menu items or skips its group, and
 * finally registers itself for restart. The two abstract callbacks let subclasses receive an error
 * or a data-source result.
 */
@file:OptIn(InternalComposeApi::class)
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.text.format.DateFormat
import android.util.Size
import android.view.View
import android.widget.RemoteViews

import com.beltalia.michael.weather.R
import androidx.core.graphics.drawable.toBitmap
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.uiCompose.MainActivity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.unit.dp
import java.util.Calendar

/**
 * The class is abstract only because of its two callbacks; the companion functions are static and
 * need no instance.
 */
abstract class UiHelpers {
    companion object {


        /**
         * Every return path calls updateAppWidget exactly once, so the widget shows either a
         * message or the filled content, and a caller only has to invoke this once per widget id.
         */
        @JvmStatic
        fun updateMoonWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
            // Reads the host-reported minimum size from the widget's options bundle; a key that is
            // absent reads as 0.
            val minWidth = appWidgetManager.getAppWidgetOptions(appWidgetId).getInt("appWidgetMinWidth")
            val minHeight = appWidgetManager.getAppWidgetOptions(appWidgetId).getInt("appWidgetMinHeight")
            // Height is tested before width: 70 high gives the tile layout whatever the width, 100
            // high and 120 wide gives slim, and 100 high and 200 wide gives the full layout.
            val views = when {
                minHeight <= 80 -> RemoteViews(context.packageName, R.layout.widget_moon_tile)
                minWidth <= 150 -> RemoteViews(context.packageName, R.layout.widget_moon_slim)
                else -> RemoteViews(context.packageName, R.layout.widget_moon)
            }
            val placesRepository = AppDatabase.getInstance(context).getPlaceDao()
            val weatherRepository = AppDatabase.getInstance(context).getDailyForecastDao()
            val widgetSize: Size = WidgetSizes.defaultSize

            // A null result means this widget id was never configured, so the layout shows a
            // prompt instead of data.
            val widgetSelection: WidgetSettings? = FlagValueProvider.loadWidgetConfig(context, appWidgetId)
            if (widgetSelection == null) {
                FlagValueProvider.showNotConfigured(context, views)
                appWidgetManager.updateAppWidget(appWidgetId, views)
                return
            }
            // Throws if a saved configuration has no place id; only a missing configuration is
            // handled gracefully above.
            val placeId = widgetSelection.placeId!!
            // Runs the place query synchronously on the calling thread and casts the untyped
            // result; a deleted place comes back null.
            val place: Place? = BlockingRunner.performBlocking(placesRepository.database, true, false, WeatherQueryFunction(placeId, 19)) as Place?
            if (place == null) {
                FlagValueProvider.showPlaceMissing(context, views)
                appWidgetManager.updateAppWidget(appWidgetId, views)
                return
            }
            // The upgrade check comes after the place lookup, so a missing place takes priority
            // over the upgrade message.
            if (FlagValueProvider.requiresUpgrade(context)) {
                FlagValueProvider.showUpgradeMessage(context, views)
                appWidgetManager.updateAppWidget(appWidgetId, views)
                return
            }

            // valueOf throws on a stored provider name that is not a WeatherProvider constant.
            if (WeatherProvider.valueOf(ClockPreferences(context).weatherProvider) == WeatherProvider.OPEN_METEO) {
                // Shows the provider message directly and hides the content container, mirroring
                // what the other guard branches do through helper calls.
                views.setTextViewText(R.id.widget_message, context.getString(R.string.widget_message_not_supported_with_provider))
                views.setViewVisibility(R.id.widget_message, View.VISIBLE)
                views.setViewVisibility(R.id.widget_content, View.GONE)
                appWidgetManager.updateAppWidget(appWidgetId, views)
                return
            }

            // From here on the content container is visible even if no forecast rows come back, in
            // which case only the place name is filled.
            FlagValueProvider.showContent(views)
            val placeIdForForecast = place.id
            // Loads the place's daily rows by the id from the loaded record rather than the
            // configured id, again blocking and cast to a nullable list.
            val weather = BlockingRunner.performBlocking(weatherRepository.database, true, false, WeatherQueryFunction(placeIdForForecast, 4)) as List<Day>?
            views.setTextViewText(R.id.place_name, place.name)

            if (!weather.isNullOrEmpty()) {
                Calendar.getInstance()
                if (!ClockPreferences(context).isLocationAllowed()) {
                    DateFormat.is24HourFormat(context)
                }
                // Picks one day out of the list; its moon fields are force-unwrapped, so a day
                // with no moonrise or moonset throws here.
                val moon = DateFormatter.selectCurrent(weather)
                val moonPhase = moon.moonPhase!!
                val moonrise = moon.moonrise!!
                val moonset = moon.moonset!!
                val phase = MoonPhase(context, moonPhase)
                val dateFormatter = DateFormatter(context)
                // Each time gets its own formatter, combined with the day's timezone, so moonrise
                // and moonset are formatted independently.
                dateFormatter.setTime(moonrise, moon.timezone)
                val moonriseString = dateFormatter.format(false)
                val dateFormatter2 = DateFormatter(context)
                dateFormatter2.setTime(moonset, moon.timezone)
                val moonsetString = dateFormatter2.format(false)
                val icon = context.getDrawable(
                    when {
                        // Exact quarter values are matched first, and 0.0 and 1.0 both count as
                        // new moon; other values fall into ranges, so 0.3 is not an exact match,
                        // fails the < 0.25 test and gives waxing gibbous.
                        phase.fraction == 0.25 -> R.drawable.icon_moon_half_increasing
                        phase.fraction == 0.5 -> R.drawable.icon_moon_full
                        phase.fraction == 0.75 -> R.drawable.icon_moon_half_decreasing
                        phase.fraction == 0.0 || phase.fraction == 1.0 -> R.drawable.icon_circle
                        phase.fraction < 0.25 -> R.drawable.icon_moon_waxing_crescent
                        phase.fraction < 0.5 -> R.drawable.icon_moon_waxing_gibbous
                        phase.fraction < 0.75 -> R.drawable.icon_moon_waning_gibbous
                        phase.fraction < 1.0 -> R.drawable.icon_moon_waning_crescent
                        else -> R.drawable.icon_moon
                    }
                )
                // The tint goes on the drawable before conversion, because RemoteViews receives a
                // bitmap that cannot be retinted afterwards.
                icon!!.setTintList(ColorStateList.valueOf(context.getColor(R.color.moon_color)))
                views.setImageViewBitmap(R.id.moon_phase_icon, icon.toBitmap())
                views.setTextViewText(R.id.moon_phase_name, phase.phaseName(true))
                views.setTextViewText(R.id.moonrise, moonriseString)
                views.setTextViewText(R.id.moonset, moonsetString)
                views.setTextViewText(R.id.moon_illumination, phase.illuminationText())
                val illuminationIcon = context.getDrawable(if (phase.isIncreasing) R.drawable.icon_arrow_circle_top else R.drawable.icon_arrow_circle_bottom)
                // Uses system display density, so on a density of 2.0 the arrow bitmap is 48 by 48
                // pixels.
                val density = Resources.getSystem().displayMetrics.density
                illuminationIcon?.setBounds(0, 0, (density * 24.0f).toInt(), (24.0f * density).toInt())
                views.setImageViewBitmap(R.id.moon_illumination_indicator, illuminationIcon!!.toBitmap())
                // This provider string bypasses the enum, and the illumination row is hidden only
                // after it has already been filled.
                if (ClockPreferences(context).weatherProvider == "APPLE_WEATHER_KIT") {
                    views.setViewVisibility(R.id.moon_illumination_container, View.GONE)
                }
            }
            // Widget theming is applied only on API 31 and above; older devices keep the layout's
            // default look.
            if (Build.VERSION.SDK_INT >= 31) {
                FlagValueProvider.applyWidgetTheme(views, widgetSelection.transparencyLevel)
            }
            // Both branches open the main activity with the same extras, flags and request code 0;
            // only the navigation destination differs.
            val background = if (widgetSelection.showDetailsOnClick) {
                val open = IntentFactory.createIntent(
                    context,
                    MainActivity::class.java,
                    268468224,
                    "nav_destination_today_details"
                )
                open.putExtra("show_upgrade", false)
                open.putExtra("event", "")
                PendingIntent.getActivity(context, 0, open, 201326592)
            } else {
                val open = IntentFactory.createIntent(context, MainActivity::class.java, 268468224, "")
                open.putExtra("show_upgrade", false)
                open.putExtra("event", "")
                PendingIntent.getActivity(context, 0, open, 201326592)
            }
            // The click target is the background view, so a tap anywhere on the widget outside
            // child handlers opens the app.
            views.setOnClickPendingIntent(android.R.id.background, background)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }

        /**
         * Written against the composer directly, so the group starts and ends below must stay
         * balanced on every path, or the composer's slot table breaks.
         */
        @JvmStatic
        fun MoreMenu(
            onSettings: () -> Unit,
            onLicenses: () -> Unit,
            onCredits: () -> Unit,
            onPrivacyPolicy: () -> Unit,
            onPremium: (Any?) -> Unit,
            onMyPremium: () -> Unit,
            premiumStatus: PremiumStatus,
            modifier: UiModifier?,
            composer: ComposerApi,
            changed: Int,
        ) {
            val he = composer as UiComposer
            he.startRestartGroup(-1158398349)
            // Each callback adds one of two bits: the higher bit when its instance changed, the
            // lower otherwise. For example onSettings gives 4 or 2 and onPremium gives 16384 or
            // 8192.
            val flags = changed or
                    (if (he.changedInstance(onSettings)) 4 else 2) or
                    (if (he.changedInstance(onLicenses)) 32 else 16) or
                    (if (he.changedInstance(onCredits)) 256 else 128) or
                    (if (he.changedInstance(onPrivacyPolicy)) 2048 else 1024) or
                    (if (he.changedInstance(onPremium)) 16384 else 8192) or
                    (if (he.changedInstance(onMyPremium)) 131072 else 65536) or
                    (if (he.changed(premiumStatus)) 1048576 else 524288) or
                    0xc00000
            // Set on both branches and handed to the restart lambda, so a recomposition reruns
            // with the modifier last used.
            val resolvedModifier: UiModifier?
            if (he.shouldExecute(flags and 1, (0x492493 and flags) != 4793490)) {
                val empty = EmptyModifier.INSTANCE
                val fullWidth = SizeModifiers.fillMaxWidth(empty, 1.0f)
                val alignment = Alignments.start
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, alignment, he, 0)
                // The key hash, local map and materialized modifier are captured before startNode
                // so they describe the node about to be emitted.
                val hashCode = he.compoundKeyHash.hashCode()
                val locals = he.currentLocalMap()
                val materialized = ModifierMaterializer.materialize(he, fullWidth)
                val factory = NodeSetters.constructor
                he.startNode()
                // A new node is created on the first composition; on later passes the existing
                // node is reused and only changed properties are reapplied.
                if (he.inserting) {
                    he.createNode(factory)
                } else {
                    he.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                ComposeUpdater.updateIfChanged(he, columnPolicy, setMeasurePolicy)
                val setLocals = NodeSetters.setLocals
                ComposeUpdater.updateIfChanged(he, locals, setLocals)
                val boxedHash: Int = hashCode
                val setKeyHash = NodeSetters.setKeyHash
                ComposeUpdater.updateIfChanged(he, boxedHash, setKeyHash)
                val attach = NodeSetters.attach
                ComposeHelpers.initNode(he, attach)
                val setModifier = NodeSetters.setModifier
                ComposeUpdater.updateIfChanged(he, materialized, setModifier)
                // The inner column spaces its items 8 dp apart and uses the same start alignment
                // as the outer column.
                val itemsPolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.spacedBy(8.0f.dp), alignment, he, 6)
                val hashCode1 = he.compoundKeyHash.hashCode()
                val locals1 = he.currentLocalMap()
                val materialized1 = ModifierMaterializer.materialize(he, empty)
                he.startNode()
                if (he.inserting) {
                    he.createNode(factory)
                } else {
                    he.useNode()
                }
                ComposeUpdater.updateIfChanged(he, itemsPolicy, setMeasurePolicy)
                ComposeUpdater.updateIfChanged(he, locals1, setLocals)
                NodeHelpers.setKeyHashAndInit(hashCode1, he, setKeyHash, he, attach)
                ComposeUpdater.updateIfChanged(he, materialized1, setModifier)
                // Each item's mask shifts its callback's bit into the 128/256 slot inside 0x380:
                // onSettings 4 shl 6 gives 256 and 2 shl 6 gives 128, and the later items use shl
                // 3, no shift, shr 3 and shr 9 to land on the same two values.
                MenuItems.menuItem(
                    PainterResources.load(R.drawable.icon_settings, 0, he), StringResources.get(R.string.title_settings, he), onSettings, null, he,
                    8 or ((flags shl 6) and 0x380),
                )
                // Any status other than NoPremium counts as paid and shows the "my premium" item;
                // free users get the upgrade button at the end instead.
                val isFree = premiumStatus is NoPremium
                if (!isFree) {
                    // Both branches open and close a replace group with distinct keys, so
                    // switching status swaps the group instead of misaligning later slots.
                    he.startReplaceGroup(-2070346774)
                    MenuItems.menuItem(
                        PainterResources.load(R.drawable.icon_diamond, 0, he), StringResources.get(R.string.title_my_premium, he), onMyPremium, null, he,
                        8 or ((flags shr 9) and 0x380),
                    )
                    he.end(false)
                } else {
                    he.startReplaceGroup(-2070107485)
                    he.end(false)
                }
                MenuItems.menuItem(
                    PainterResources.load(R.drawable.icon_license, 0, he), StringResources.get(R.string.title_licenses, he), onLicenses, null, he,
                    8 or ((flags shl 3) and 0x380),
                )
                MenuItems.menuItem(
                    PainterResources.load(R.drawable.icon_campaign, 0, he), StringResources.get(R.string.title_credits, he), onCredits, null, he,
                    8 or (flags and 0x380),
                )
                MenuItems.menuItem(
                    PainterResources.load(R.drawable.icon_privacy, 0, he), StringResources.get(R.string.title_privacy_policy, he), onPrivacyPolicy, null, he,
                    8 or ((flags shr 3) and 0x380),
                )
                if (isFree) {
                    he.startReplaceGroup(-2069419347)
                    MenuItems.spacer(he, SizeModifiers.height(empty, 16.0f))
                    // The mask 0xe000 isolates onPremium's bits, so this is true only when its
                    // instance changed and it contributed 16384 rather than 8192.
                    val premiumChanged = (flags and 0xe000) == 16384
                    var premiumAction = he.rememberedValue()
                    // The wrapper is rebuilt when the callback changes or nothing has been
                    // remembered yet; otherwise the stored instance is reused across
                    // recompositions.
                    if (premiumChanged || premiumAction === ComposerDefaults.empty) {
                        premiumAction = PremiumLambda(onPremium, 5)
                        he.updateRememberedValue(premiumAction)
                    }
                    MenuItems.premiumButton(premiumAction as () -> Unit, empty, he, 48, 0)
                    he.end(false)
                } else {
                    he.startReplaceGroup(-2069182941)
                    he.end(false)
                }
                // These two ends close the inner and outer nodes opened by the two startNode
                // calls, innermost first.
                he.end(true)
                he.end(true)
                resolvedModifier = empty
            } else {
                he.skipToGroupEnd()
                resolvedModifier = modifier
            }
            // A null scope means nothing read inside can trigger recomposition, so no restart
            // block is registered.
            val scope = he.endRestartGroup()
            if (scope != null) {
                // The restart block captures the current arguments so the composer can rerun this
                // function by itself with the same inputs.
                scope.updateBlock = MoreMenuRestartLambda(
                    onSettings, onLicenses, onCredits, onPrivacyPolicy, onPremium, onMyPremium, premiumStatus, resolvedModifier, changed,
                )
            }
        }
    }

    /**
     * Called with the failure when an operation cannot complete.
     */
    abstract fun onError(error: Throwable)

    /**
     * Called with the data source that produced a result.
     */
    abstract fun onResult(reason: WeatherDataSource)
}
