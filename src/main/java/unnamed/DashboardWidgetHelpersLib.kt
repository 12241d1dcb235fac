/*
 * Gathers helpers for drawables, vector path data, streams, text encoding and formatting,
 * constraint-widget grouping, serializer lookup, listener removal and file errors, plus
 * composables for an ad banner, an aligned box, back and forward navigation handling and a
 * scaffold, and several sets of numeric bands. Every composable here follows one pattern: it opens
 * a restart group and builds a dirty word of per-parameter flags from the caller's changed bits
 * and its own comparisons. It then runs or skips its body, caches objects through rememberedValue
 * and updateRememberedValue against the EMPTY marker, and finally hands the restart scope a block
 * object that holds its arguments. Path data goes from parsePathData, which splits a string into
 * PathNode commands with float parameters, to applyPathData, which replays those nodes onto an
 * android.graphics.Path.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.icu.util.TimeZone
import android.os.Build
import android.provider.AlarmClock
import android.provider.CalendarContract
import android.util.Size
import android.view.KeyEvent
import android.view.View
import android.widget.RemoteViews

import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.uiCompose.MainActivity

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.CharsetEncoder
import java.util.WeakHashMap
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

/*
 * Top-level members R8 merged beside updateDashboardWidget that no widget reaches: library
 * members (drawable bitmaps, path data, streams, serializers, back handlers, scaffold, ads banner)
 * and the range tables and composables of screens not yet in the build, moved here as they stood.
 * Nothing in the build reaches them; not compiled (excluded-sources.txt).
 */

val composableLambdaCache = ComposableLambdaHolder(IndexedLambda(20), false, 440613150)

val easingNames = arrayOf("standard", "accelerate", "decelerate", "linear")

val indexedCallback = IndexedCallback(17)

/**
 * Wind speed bands: each band's first value sits 0.1 above the previous band's second value, so
 * 5.9 and 6.0 meet at one decimal place, and the last band ends at 1000.0.
 */
val windSpeedCalmRange: AirComponentInfo = AirComponentInfo(1.0, 5.9,)
val windSpeedModerateRange: AirComponentInfo = AirComponentInfo(6.0, 29.9,)
val windSpeedStrongRange: AirComponentInfo = AirComponentInfo(30.0, 1000.0,)

/**
 * The UV index, cloud cover, humidity, pressure and precipitation sets below use the same
 * three-band layout, each with its own breakpoints.
 */
val uvIndexLowRange = AirComponentInfo(1.0, 4.9,)
val uvIndexModerateRange = AirComponentInfo(5.0, 9.9,)
val uvIndexHighRange = AirComponentInfo(10.0, 1000.0,)

val cloudCoverLowRange = AirComponentInfo(1.0, 4.9,)
val cloudCoverMidRange = AirComponentInfo(5.0, 9.9,)
val cloudCoverHighRange = AirComponentInfo(10.0, 1000.0,)

/**
 * Humidity breaks at 10 and 100, so its bands are an order of magnitude wider than the UV and
 * cloud bands.
 */
val humidityLowRange = AirComponentInfo(1.0, 9.9,)
val humidityMidRange = AirComponentInfo(10.0, 99.9,)
val humidityHighRange = AirComponentInfo(100.0, 1000.0,)

val pressureLowRange = AirComponentInfo(1.0, 9.9,)
val pressureMidRange = AirComponentInfo(10.0, 49.9,)
val pressureHighRange = AirComponentInfo(50.0, 1000.0,)

val precipitationLowRange = AirComponentInfo(1.0, 19.9,)
val precipitationMidRange = AirComponentInfo(20.0, 49.9,)
val precipitationHighRange = AirComponentInfo(50.0, 1000.0,)

val fadeAnimationSpec = FadeSpec()

val slideAnimationSpec = SlideSpec()

val scrollState = ScrollHolder()

val keyedLambda = KeyedLambda(25)

val selectorLambda = SelectorLambda(5)

/**
 * Turns a drawable into a bitmap. A BitmapDrawable gives its own bitmap back, or a filtered scaled
 * copy when the size differs. Any other drawable is drawn into a new ARGB_8888 bitmap. For
 * example, mask 1 with a 48 by 48 drawable gives width 48 and height 100, because only bit 1 is
 * set.
 */
fun drawableToBitmap(
    defaultsMask: Int,
    drawable: Drawable
): Bitmap? {
    // Bits 1 and 2 of the mask select the intrinsic size instead of 100
    val width = if ((defaultsMask and 1) != 0) drawable.intrinsicWidth else 100
    val height = if ((defaultsMask and 2) != 0) drawable.intrinsicHeight else 100
    // A BitmapDrawable already holds pixels, so no canvas is used. When the sizes match, the
    // drawable's own bitmap object is returned, so the caller shares it with the drawable.
    if (drawable is BitmapDrawable) {
        if (drawable.bitmap == null) {
            // The null return after throwNullValue is reached only if that helper returns.
            ThrowHelpers.throwNullValue("bitmap is null")
            return null
        }
        return if (width == drawable.bitmap.width && height == drawable.bitmap.height) {
            drawable.bitmap
        } else Bitmap.createScaledBitmap(drawable.bitmap, width, height, true)
    }

    // Drawable.getBounds returns the drawable's own Rect, which setBounds below overwrites. The
    // four edges are therefore copied into locals first so they can be restored afterwards.
    val savedBounds = drawable.bounds

    val savedBoundsLeft = savedBounds.left
    val savedBoundsTop = savedBounds.top
    val savedBoundsRight = savedBounds.right
    val savedBoundsBottom = savedBounds.bottom

    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    // Setting the bounds to the full bitmap makes the drawable fill it. Otherwise it would draw at
    // whatever bounds it had before, which may be empty or offset.
    drawable.setBounds(0, 0, width, height)
    drawable.draw(Canvas(bitmap))

    // Putting the saved bounds back leaves the drawable's layout as the caller had it after the
    // conversion.
    drawable.setBounds(
        savedBoundsLeft,
        savedBoundsTop,
        savedBoundsRight,
        savedBoundsBottom
    )

    return bitmap
}

/**
 * Returns true when either axis has mode 1 or 2, or has mode 4 while its parent mode on that axis
 * is not 2. For example, horizontalMode 4 with horizontalParentMode 2 fails the horizontal test,
 * and the result then rests on the vertical modes alone.
 */
fun isDimensionFixed(horizontalParentMode: Int, verticalParentMode: Int, horizontalMode: Int, verticalMode: Int): Boolean {
    return (horizontalMode == 1 || horizontalMode == 2 || (horizontalMode == 4 && horizontalParentMode != 2))
            || (verticalMode == 1 || verticalMode == 2 || (verticalMode == 4 && verticalParentMode != 2))
}

/**
 * Composable for an ad banner at a placement. It reads the remote config and the purchase state
 * from composition locals and picks the placement's enable flag by ordinal. When the condition
 * below holds, it embeds an AndroidView built by a remembered AdViewLambda.
 */
fun adBanner(
    placement: AdBannerPlacement,
    modifier: UiModifier,
    isForePlaneInfo: Boolean,
    composer: UiComposer,
    changed: Int
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(1256648677)
    var shown = isForePlaneInfo
    // Only the modifier's slot is compared: 32 means changed and 16 means unchanged. 0x180 is
    // always set in the third slot. For example, changed 0 with an equal modifier gives dirty = 16
    // | 384 = 400.
    val dirty = (if ((changed and 0x30) == 0) (if (composerImpl.changed(modifier)) 32 else 16) or changed else changed) or 0x180
    // The second argument to shouldExecute is false only when dirty masked with 0x93 equals 146 (2
    // + 16 + 128). With dirty 400 the masked value is 144, because the placement slot's bit 2
    // comes only from the caller, so the argument is true.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        val remoteConfigState = composerImpl.consume(LocalRemoteConfig.local) as RemoteConfigState
        val purchaseState = composerImpl.consume(LocalPurchaseState.local) as PurchaseState
        val z2 = purchaseState is PremiumPurchased
        // Ordinals 0 to 4 select the home, day weather, hour weather, places and radar flags in
        // that order. A null config gives false for every placement.
        val c2 = when (placement.ordinal) {
            0 -> remoteConfigState.config?.getBoolean("ad_banner_home_enabled") ?: false
            1 -> remoteConfigState.config?.getBoolean("ad_banner_day_weather_enabled") ?: false
            2 -> remoteConfigState.config?.getBoolean("ad_banner_hour_weather_enabled") ?: false
            3 -> remoteConfigState.config?.getBoolean("ad_banner_places_enabled") ?: false
            4 -> remoteConfigState.config?.getBoolean("ad_banner_radar_enabled") ?: false
            else -> {
                // Any other ordinal goes to throwNoWhenBranchMatched.
                ThrowHelpers.throwNoWhenBranchMatched()
                return
            }
        }

        if (c2 && z2) {
            composerImpl.startReplaceGroup(1886641444)
            composerImpl.startReplaceGroup(1886749913)
            // The ad unit id is read from the placement's string resource inside its own replace
            // group, which is closed right after.
            val adUnitId = StringResources.stringResource(placement.adUnitResId, composerImpl)
            composerImpl.endGroup(false)
            val fullWidthModifier = SizeModifiers.fillMaxWidth(modifier, 1.0f)
            val adUnitChanged = composerImpl.changed(adUnitId)
            // The factory is rebuilt only when the ad unit id differs from the last composition or
            // nothing has been remembered yet. A recomposition with the same id keeps the same
            // view factory.
            var factory = composerImpl.rememberedValue()
            if (adUnitChanged || factory === ComposerConstants.EMPTY) {
                factory = AdViewLambda(1, placement, adUnitId)
                composerImpl.updateRememberedValue(factory)
            }
            CommonHelpers.androidView(factory as AdViewLambda, fullWidthModifier, null, composerImpl, 0, 4)
            composerImpl.endGroup(false)
        } else {
            // The other branch opens and closes an empty replace group with its own key, so each
            // branch has a group of its own.
            composerImpl.startReplaceGroup(1887157501)
            composerImpl.endGroup(false)
        }
        // Once the body has run, shown is set to true. It is passed on in place of isForePlaneInfo
        // in the restart block below.
        shown = true
    } else {
        composerImpl.skipToGroupEnd()
    }
    // endRestartGroup may return null. The block is attached only when a scope comes back, and it
    // holds the placement, modifier, shown and the original changed bits.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = AdBannerRestart(placement, modifier, shown, changed)
    }
}

/**
 * Builds an AnimatedFloat at initialValue, with both frame times at Long.MIN_VALUE and not
 * running. Bit 2 of the mask replaces the velocity with zero. For example, mask 2 with
 * initialVelocity 3.5 starts at velocity 0.
 */
fun createFloatAnimationState(initialValue: Float, initialVelocity: Float, defaultsMask: Int): AnimatedFloat {
    val velocity = if ((defaultsMask and 2) != 0) 0.0f else initialVelocity
    return AnimatedFloat(FloatConverters.FLOAT, initialValue, FloatVector(velocity), Long.MIN_VALUE, Long.MIN_VALUE, false)
}

fun alignedBox(
    modifier: UiModifier,
    alignment: UiAlignment,
    content: ComposableLambdaHolder,
    composer: UiComposer,
    changed: Int
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(380139498)
    // The modifier slot reads 4 when changed and 2 when unchanged. 0x1b0 fills the second and
    // third slots without comparing anything. The content slot is compared by instance below only
    // when the caller left bits 0xc00 clear.
    var dirty = (if ((changed and 6) == 0) (if (composerImpl.changed(modifier)) 4 else 2) or changed else changed) or 0x1b0
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(content)) 2048 else 1024)
    }
    var usedAlignment = alignment
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        usedAlignment = Alignments.DEFAULT
        // The measure policy comes from the alignment before the content block is remembered,
        // because the block captures the policy.
        val measurePolicy = MeasurePolicies.forAlignment(usedAlignment, false)
        // A content slot of 2048 means the content instance changed. Together with a changed
        // policy, it forces a new ContentLambda.
        val contentChanged = (dirty and 0x1c00) == 2048
        val invalid = composerImpl.changed(measurePolicy) or contentChanged
        var block = composerImpl.rememberedValue()
        if (invalid || block === ComposerConstants.EMPTY) {
            block = ContentLambda(5, measurePolicy, content)
            composerImpl.updateRememberedValue(block)
        }
        // Only the modifier's flags (dirty and 0xe) are passed on to subcomposeLayout.
        LayoutHost.subcomposeLayout(modifier, block as ContentLambda, composerImpl, dirty and 0xe, 0)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = AlignedBoxRestart(modifier, usedAlignment, content, changed, 2)
    }
}

fun backHandler(
    state: NavEventState,
    isBackEnabled: Boolean,
    onBackCancelled: Function0<Unit>,
    onBackCompleted: Function0<Unit>,
    composer: UiComposer,
    changed: Int
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(1220469155)
    // Unlike the other composables, this one ORs every slot regardless of the caller's bits. The
    // state slot is 4 or 2, isBackEnabled is 32 or 16, and onBackCompleted is 2048 or 1024. The
    // onBackCancelled slot is fixed at 0x180.
    val dirty = changed or (if (composerImpl.changed(state)) 4 else 2) or
            (if (composerImpl.changedBoolean(isBackEnabled)) 32 else 16) or 0x180 or
            (if (composerImpl.changedInstance(onBackCompleted)) 2048 else 1024)
    val cancelCallback: Function0<Unit>
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        val empty = ComposerConstants.EMPTY
        // Each of the three no-op lambdas is remembered only against EMPTY, so each is created
        // once per call site and reused on every recomposition.
        var rememberedCancel = composerImpl.rememberedValue()
        if (rememberedCancel === empty) {
            rememberedCancel = NoOpLambda(10)
            composerImpl.updateRememberedValue(rememberedCancel)
        }
        cancelCallback = rememberedCancel as NoOpLambda
        var rememberedForwardCancel = composerImpl.rememberedValue()
        if (rememberedForwardCancel === empty) {
            rememberedForwardCancel = NoOpLambda(11)
            composerImpl.updateRememberedValue(rememberedForwardCancel)
        }
        val forwardCancel = rememberedForwardCancel as NoOpLambda
        var rememberedForwardComplete = composerImpl.rememberedValue()
        if (rememberedForwardComplete === empty) {
            rememberedForwardComplete = NoOpLambda(12)
            composerImpl.updateRememberedValue(rememberedForwardComplete)
        }
        val forwardComplete = rememberedForwardComplete as NoOpLambda
        // Shifting by 9 moves isBackEnabled's slot from 0x70 to 0xe000 and onBackCompleted's slot
        // from 0x1c00 to 0x380000. Those are the positions these parameters hold in
        // navigationBackHandler's changed word.
        val shifted = dirty shl 9
        // Forward handling is passed as disabled. 0xdb0 marks the three forward slots without
        // comparison, and 0x30000 does the same for the back-cancel slot.
        navigationBackHandler(
            state, false, forwardCancel, forwardComplete, isBackEnabled, cancelCallback, onBackCompleted, composerImpl,
            (dirty and 0xe) or 0xdb0 or (0xe000 and shifted) or 0x30000 or (shifted and 0x380000)
        )
    } else {
        composerImpl.skipToGroupEnd()
        cancelCallback = onBackCancelled
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = BackHandlerRestart(state, isBackEnabled, cancelCallback, onBackCompleted, changed, 1)
    }
}

/**
 * Connects a callback handler to the NavigationEventDispatcher of the composition's dispatcher
 * owner. The handler is remembered per state, a side effect pushes the latest flags and callbacks
 * into it, and a disposable effect keyed on state holds the registration. In inspection mode it
 * returns before any of this, after attaching the restart block.
 */
fun navigationBackHandler(
    state: NavEventState,
    isForwardEnabled: Boolean,
    onForwardCancelled: Function0<Unit>,
    onForwardCompleted: Function0<Unit>,
    isBackEnabled: Boolean,
    onBackCancelled: Function0<Unit>,
    onBackCompleted: Function0<Unit>,
    composer: UiComposer,
    changed: Int
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(898330592)
    // Each slot is compared only when the caller left its bits clear. For example, changed 0x6000
    // skips the isBackEnabled comparison and keeps the caller's value for that slot.
    var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(state)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedBoolean(isForwardEnabled)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onForwardCancelled)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onForwardCompleted)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changedBoolean(isBackEnabled)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onBackCancelled)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onBackCompleted)) 1048576 else 524288)
    }
    // 599186 is 0x92492, the unchanged bit of all seven slots. The second argument to
    // shouldExecute is false only when every slot reports unchanged and bit 0 is clear.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x92493) != 599186)) {
        if (composerImpl.consume(InspectionLocal.local) as Boolean) {
            // In inspection mode the restart group is closed early and the block is attached with
            // a last argument of 0. The function then returns on both paths, so nothing is
            // registered.
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = NavigationHandlerRestart(
                    state, isForwardEnabled, onForwardCancelled, onForwardCompleted,
                    isBackEnabled, onBackCancelled, onBackCompleted, changed, 0
                )
                return
            }
            return
        }
        val owner = DispatcherOwnerLocal.current(composerImpl)
        // A missing dispatcher owner in the composition ends in throwIllegalState with the message
        // below.
        if (owner == null) {
            ThrowHelpers.throwIllegalState("No NavigationEventDispatcher was provided via LocalNavigationEventDispatcherOwner")
            return
        }
        val navigationEventDispatcher = owner.navigationEventDispatcher
        val stateBits = dirty and 0xe
        val stateChanged = stateBits == 4
        val empty = ComposerConstants.EMPTY
        var rememberedHandler = composerImpl.rememberedValue()
        // A new handler is built only when the state slot reads 4 or nothing is remembered yet. It
        // takes state's current info at that moment and a lambda over state.
        if (stateChanged || rememberedHandler === empty) {
            rememberedHandler = BackCallbackHandler(state.currentInfo.value as NavEventInfo, StateInfoLambda(state, 18))
            composerImpl.updateRememberedValue(rememberedHandler)
        }
        val callbackHandler = rememberedHandler as BackCallbackHandler
        // The update lambda is rebuilt when any flag or callback slot reads its changed value,
        // when the handler instance changed, or when state changed. Here 32 is the forward flag,
        // 256 and 2048 are the forward callbacks, 16384 is the back flag, 131072 is back cancel
        // and 1048576 is back complete.
        val updateInvalid = ((dirty and 0x380000) == 1048576) or
                (composerImpl.changedInstance(callbackHandler) or ((dirty and 0x70) == 32) or ((dirty and 0x380) == 256)
                        or ((dirty and 0x1c00) == 2048) or ((0xe000 and dirty) == 16384) or ((0x70000 and dirty) == 131072)) or
                (stateBits == 4)
        var rememberedUpdate = composerImpl.rememberedValue()
        if (updateInvalid || rememberedUpdate === empty) {
            val update = HandlerUpdateLambda(
                callbackHandler, isForwardEnabled, onForwardCancelled, onForwardCompleted,
                isBackEnabled, onBackCancelled, onBackCompleted, state
            )
            composerImpl.updateRememberedValue(update)
            rememberedUpdate = update
        }
        // sideEffect runs the remembered update after the composition, so the handler takes on the
        // latest flags and callbacks without registering again.
        Effects.sideEffect(rememberedUpdate as HandlerUpdateLambda, composerImpl)
        // The registration object is replaced when state, the handler instance or the dispatcher
        // instance differs from the last composition.
        val registrationInvalid = (stateBits == 4) or composerImpl.changedInstance(callbackHandler) or
                composerImpl.changedInstance(navigationEventDispatcher)
        var rememberedRegistration = composerImpl.rememberedValue()
        if (registrationInvalid || rememberedRegistration === empty) {
            rememberedRegistration = DispatcherRegistration(state, callbackHandler, navigationEventDispatcher, 17)
            composerImpl.updateRememberedValue(rememberedRegistration)
        }
        Effects.disposableEffect(state, rememberedRegistration as DispatcherRegistration, composerImpl)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = NavigationHandlerRestart(
            state, isForwardEnabled, onForwardCancelled, onForwardCompleted,
            isBackEnabled, onBackCancelled, onBackCompleted, changed, 1
        )
    }
}

/**
 * Scaffold composable. The defaults bits mark omitted parameters: 1 is the modifier, 2 the top
 * bar, 4 the bottom bar, 8 the snackbar host, 0x10 the action button, 0x40 the container color and
 * 0x100 the insets. Omitted values are resolved inside the defaults group. The result is a surface
 * whose content is a remembered ScaffoldContentLambda over the resolved slots.
 */
fun scaffoldLayout(
    modifier: UiModifier,
    topBar: Function2<UiComposer, Int, Unit>,
    bottomBar: Function2<UiComposer, Int, Unit>,
    snackbarHost: Function2<UiComposer, Int, Unit>,
    floatingActionButton: Function2<UiComposer, Int, Unit>,
    floatingActionButtonPosition: Int,
    containerColor: Long,
    contentColor: Long,
    contentWindowInsets: ContentInsets,
    content: ComposableLambdaHolder,
    composer: UiComposer,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(-1211482744)
    var fabPosition = floatingActionButtonPosition
    var resolvedContainerColor = containerColor
    var resolvedContentColor = contentColor
    val modifierDefault = defaults and 1
    // For an omitted parameter the slot is filled with fixed bits (6 here, 0x30 for the top bar,
    // and so on) instead of a comparison, because its value will come from a default.
    var dirty = if (modifierDefault != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        (if (composerImpl.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    val topBarDefault = defaults and 2
    var topBarSlot = topBar
    if (topBarDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(topBar)) 32 else 16)
    }
    val bottomBarDefault = defaults and 4
    var bottomBarSlot = bottomBar
    if (bottomBarDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(bottomBar)) 256 else 128)
    }
    val snackbarDefault = defaults and 8
    var snackbarSlot = snackbarHost
    if (snackbarDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(snackbarHost)) 2048 else 1024)
    }
    val fabDefault = defaults and 0x10
    var fabSlot = floatingActionButton
    if (fabDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(floatingActionButton)) 16384 else 8192)
    }
    // The fab position slot is fixed at 0x30000 and the content color slot at 0x400000. The
    // container color is compared as a long only when it was passed, giving 1048576 for changed
    // and 524288 otherwise.
    dirty = dirty or 0x30000 or
            (if ((defaults and 0x40) == 0 && composerImpl.changedLong(containerColor)) 1048576 else 524288) or
            0x400000
    var insets = contentWindowInsets
    // Insets passed by the caller give 67108864 when changed and 33554432 when equal. Omitted
    // insets always give 33554432.
    val insetsFlag = if ((defaults and 0x100) == 0) {
        if (composerImpl.changed(contentWindowInsets)) 67108864 else 33554432
    } else {
        33554432
    }
    dirty = dirty or insetsFlag
    val resolvedModifier: UiModifier
    // 306783378 is 0x12492492, the unchanged bit of all nine slots. It is the value that makes the
    // second argument to shouldExecute false.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378)) {
        composerImpl.startDefaults()
        val resolvedDirty: Int
        // When bit 0 of changed is set and the defaults are still valid, the passed values are
        // kept. The color and insets slots are masked because their flags no longer describe
        // values compared here.
        if ((changed and 1) != 0 && !composerImpl.isDefaultsInvalid()) {
            composerImpl.skipToGroupEnd()
            if ((defaults and 0x40) != 0) {
                dirty = dirty and 0x380000.inv()
            }
            // 0xfe3fffff clears the content color's three-bit slot. 0xf03fffff also clears the
            // insets slot, for the case where insets were omitted.
            resolvedDirty = if ((defaults and 0x100) != 0) dirty and 0xf03fffff.toInt() else dirty and 0xfe3fffff.toInt()
            resolvedModifier = modifier
        } else {
            // Omitted composable slots become the EmptySlots placeholders, and an omitted modifier
            // becomes EmptyModifier.INSTANCE.
            resolvedModifier = if (modifierDefault != 0) EmptyModifier.INSTANCE else modifier
            topBarSlot = if (topBarDefault != 0) EmptySlots.EMPTY_TOP_BAR else topBarSlot
            bottomBarSlot = if (bottomBarDefault != 0) EmptySlots.EMPTY_BOTTOM_BAR else bottomBarSlot
            snackbarSlot = if (snackbarDefault != 0) EmptySlots.EMPTY_SNACKBAR_HOST else snackbarSlot
            fabSlot = if (fabDefault != 0) EmptySlots.EMPTY_ACTION_BUTTON else fabSlot
            if ((defaults and 0x40) != 0) {
                // An omitted container color is the theme's background color, and its slot flags
                // are cleared because the value was not compared.
                resolvedContainerColor = (composerImpl.consume(ColorSchemeLocal.local) as ThemeValues).colors.background
                dirty = dirty and 0x380000.inv()
            }
            resolvedContentColor = ContentColors.contentColorFor(resolvedContainerColor, composerImpl)
            var defaultsDirty = dirty and 0xfe3fffff.toInt()
            if ((defaults and 0x100) != 0) {
                val insetsCache: WeakHashMap<*, *> = WindowInsetsRegistry.cache
                // Omitted insets become the union of the provider's primary and secondary insets.
                val primaryInsets = InsetsProvider.current(composerImpl).primaryInsets
                val secondaryInsets = InsetsProvider.current(composerImpl).secondaryInsets
                val union = UnionInsets(primaryInsets, secondaryInsets)
                defaultsDirty = dirty and 0xf03fffff.toInt()
                insets = union
            }
            resolvedDirty = defaultsDirty
            fabPosition = 2
        }
        composerImpl.endDefaults()
        // XOR with 0x6000000 turns an unchanged slot (33554432) into 67108864 and a changed slot
        // into 33554432. Only a slot with no flags set (0) ends up above 67108864, and only then
        // are the insets compared again. A slot of 67108864 by itself marks a change.
        val insetsBits = (resolvedDirty and 0xe000000) xor 0x6000000
        val insetsChanged = !((insetsBits <= 67108864 || !composerImpl.changed(insets)) &&
                (resolvedDirty and 0x6000000) != 67108864)
        val empty = ComposerConstants.EMPTY
        var rememberedHolder = composerImpl.rememberedValue()
        // The InsetsHolder is remembered so the same holder instance survives recompositions. It
        // is replaced only when the insets change.
        if (insetsChanged || rememberedHolder === empty) {
            rememberedHolder = InsetsHolder(insets)
            composerImpl.updateRememberedValue(rememberedHolder)
        }
        val insetsHolder = rememberedHolder as InsetsHolder
        val updateInvalid = composerImpl.changed(insetsHolder) or
                ((insetsBits > 67108864 && composerImpl.changed(insets)) || (resolvedDirty and 0x6000000) == 67108864)
        var rememberedUpdate = composerImpl.rememberedValue()
        if (updateInvalid || rememberedUpdate === empty) {
            // The update lambda captures the holder and the current insets, and it is attached to
            // the modifier through onInsetsChanged.
            rememberedUpdate = InsetsUpdateLambda(19, insetsHolder, insets)
            composerImpl.updateRememberedValue(rememberedUpdate)
        }
        // Shifting by 12 moves the container color's slot from 0x380000 to 0x380, the third
        // parameter's slot in surface's changed word. 0xc00000 is then ORed in as fixed bits.
        SurfaceHost.surface(
            ModifierOps.onInsetsChanged(resolvedModifier, rememberedUpdate as InsetsUpdateLambda),
            null,
            resolvedContainerColor,
            resolvedContentColor,
            0.0f,
            0.0f,
            null,
            ComposableLambdas.rememberComposableLambda(
                848889571,
                ScaffoldContentLambda(fabPosition, topBarSlot, content, snackbarSlot, fabSlot, insetsHolder, bottomBarSlot),
                composerImpl
            ),
            composerImpl,
            ((resolvedDirty shr 12) and 0x380) or 0xc00000,
            114
        )
    } else {
        composerImpl.skipToGroupEnd()
        resolvedModifier = modifier
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = ScaffoldRestart(
            resolvedModifier, topBarSlot, bottomBarSlot, snackbarSlot, fabSlot, fabPosition,
            resolvedContainerColor, resolvedContentColor, insets, content, changed, defaults
        )
    }
}

/**
 * Lays out the scaffold's slots. It remembers one SlotPositionState for good and wraps each slot
 * composable in a ComposableLambdaHolder that is rebuilt only when that slot changed. It then
 * remembers a ScaffoldMeasurePolicy over all of them and passes it to subcomposeLayout.
 */
fun scaffoldContent(
    fabPosition: Int,
    topBar: Function2<UiComposer, Int, Unit>,
    content: ComposableLambdaHolder,
    snackbarHost: Function2<UiComposer, Int, Unit>,
    floatingActionButton: Function2<UiComposer, Int, Unit>,
    contentWindowInsets: ContentInsets,
    bottomBar: Function2<UiComposer, Int, Unit>,
    composer: UiComposer,
    changed: Int
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(-280287501)
    // Every slot is compared on each call, whatever the caller's bits. The fab position uses
    // changedInt and the insets use changed, while the composable slots are compared by instance.
    val dirty = changed or (if (composerImpl.changedInt(fabPosition)) 4 else 2) or
            (if (composerImpl.changedInstance(topBar)) 32 else 16) or
            (if (composerImpl.changedInstance(content)) 256 else 128) or
            (if (composerImpl.changedInstance(snackbarHost)) 2048 else 1024) or
            (if (composerImpl.changedInstance(floatingActionButton)) 16384 else 8192) or
            (if (composerImpl.changed(contentWindowInsets)) 131072 else 65536) or
            (if (composerImpl.changedInstance(bottomBar)) 1048576 else 524288)
    if (composerImpl.shouldExecute(dirty and 1, (0x92493 and dirty) != 599186)) {
        val empty = ComposerConstants.EMPTY
        var rememberedState = composerImpl.rememberedValue()
        // The position state is remembered only against EMPTY, so it lives as long as this call
        // site and is shared by the content lambda and the measure policy.
        if (rememberedState === empty) {
            rememberedState = SlotPositionState()
            composerImpl.updateRememberedValue(rememberedState)
        }
        val positionState = rememberedState as SlotPositionState
        // Each holder below is rebuilt only when its own slot reads changed: 32 for the top bar,
        // 2048 for the snackbar, 16384 for the button, 256 for the content and 1048576 for the
        // bottom bar.
        val topBarChanged = (dirty and 0x70) == 32
        var rememberedTopBar = composerImpl.rememberedValue()
        if (topBarChanged || rememberedTopBar === empty) {
            rememberedTopBar = ComposableLambdaHolder(SlotLambda(3, topBar), true, 605195056)
            composerImpl.updateRememberedValue(rememberedTopBar)
        }
        val topBarLambda = rememberedTopBar as ComposableLambdaHolder
        val snackbarChanged = (dirty and 0x1c00) == 2048
        var rememberedSnackbar = composerImpl.rememberedValue()
        if (snackbarChanged || rememberedSnackbar === empty) {
            rememberedSnackbar = ComposableLambdaHolder(SlotLambda(4, snackbarHost), true, 418899191)
            composerImpl.updateRememberedValue(rememberedSnackbar)
        }
        val snackbarLambda = rememberedSnackbar as ComposableLambdaHolder
        val fabChanged = (0xe000 and dirty) == 16384
        var rememberedFab = composerImpl.rememberedValue()
        if (fabChanged || rememberedFab === empty) {
            rememberedFab = ComposableLambdaHolder(SlotLambda(5, floatingActionButton), true, 338600263)
            composerImpl.updateRememberedValue(rememberedFab)
        }
        val fabLambda = rememberedFab as ComposableLambdaHolder
        val contentChanged = (dirty and 0x380) == 256
        var rememberedContent = composerImpl.rememberedValue()
        if (contentChanged || rememberedContent === empty) {
            rememberedContent = ComposableLambdaHolder(ContentSlotLambda(5, content, positionState), true, -1776388365)
            composerImpl.updateRememberedValue(rememberedContent)
        }
        val contentLambda = rememberedContent as ComposableLambdaHolder
        val bottomBarChanged = (dirty and 0x380000) == 1048576
        var rememberedBottomBar = composerImpl.rememberedValue()
        if (bottomBarChanged || rememberedBottomBar === empty) {
            val bottomBarHolder = ComposableLambdaHolder(SlotLambda(6, bottomBar), true, -1731662488)
            composerImpl.updateRememberedValue(bottomBarHolder)
            rememberedBottomBar = bottomBarHolder
        }
        val bottomBarLambda = rememberedBottomBar as ComposableLambdaHolder
        // The policy is rebuilt when the insets change (131072), when the fab position changes
        // ((dirty and 0xe) == 4), or when any holder instance differs. A holder rebuilt above
        // therefore always reaches the policy.
        val policyInvalid = ((dirty and 0x70000) == 131072) or composerImpl.changed(topBarLambda) or
                composerImpl.changed(snackbarLambda) or composerImpl.changed(fabLambda) or ((dirty and 0xe) == 4) or
                composerImpl.changed(bottomBarLambda) or composerImpl.changed(contentLambda)
        var rememberedPolicy = composerImpl.rememberedValue()
        if (policyInvalid || rememberedPolicy === empty) {
            val policy = ScaffoldMeasurePolicy(
                contentWindowInsets, topBarLambda, snackbarLambda, fabLambda, fabPosition,
                bottomBarLambda, positionState, contentLambda
            )
            composerImpl.updateRememberedValue(policy)
            rememberedPolicy = policy
        }
        // No modifier is passed, and the last argument 1 goes to subcomposeLayout together with
        // the null.
        LayoutHost.subcomposeLayout(null, rememberedPolicy as ScaffoldMeasurePolicy, composerImpl, 0, 1)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = ScaffoldContentLambda(
            fabPosition, topBar, content, snackbarHost, floatingActionButton, contentWindowInsets, bottomBar, changed
        )
    }
}

/**
 * Appends a PlacementAnimationElement, carrying a spring spec from springWithDefaults, to the
 * given modifier chain. The spec is built anew on each call, with stiffness 400 and the packed
 * IntPair value shown.
 */
fun withPlacementAnimation(modifier: UiModifier): UiModifier {
    val registry: Map<*, *> = AnimationLookup.registry
    val spec = MiscFactory.springWithDefaults(0.0f, 400.0f, IntPair(4294967297L), 1)
    return ModifierChains.wrap(modifier).then(PlacementAnimationElement(spec))
}

/**
 * Values of 1 and above pass. Zero or a negative value goes to throwIllegalArgument with the value
 * in the message, so 0 reports "got 0".
 */
fun checkParallelism(parallelism: Int) {
    if (parallelism >= 1) {
        return
    }
    ThrowHelpers.throwIllegalArgument("Expected positive parallelism level, but got $parallelism")
}

/**
 * Null is ignored, and only IOException is swallowed. Runtime exceptions from close still
 * propagate.
 */
fun closeQuietly(closeable: Closeable?) {
    if (closeable != null) {
        try {
            closeable.close()
        } catch (e: IOException) {
            // Closing errors are deliberately ignored
        }
    }
}

/**
 * Copies an AnimatedFloat with its converter, frame times and running flag. Mask bit 1 keeps the
 * state's current value instead of value, and bit 2 keeps the current velocity. With mask 3 the
 * copy equals the source apart from object identity.
 */
fun copyAnimatedFloat(state: AnimatedFloat, value: Float, velocity: Float, defaultsMask: Int): AnimatedFloat {
    val newValue = if ((defaultsMask and 1) != 0) (state.valueState.value as Number).toFloat() else value
    val newVelocity = if ((defaultsMask and 2) != 0) (state.velocityVector as FloatVector).value else velocity
    val lastFrameTime = state.lastFrameTimeNanos
    val finishedTime = state.finishedTimeNanos
    val running = state.isRunning
    return AnimatedFloat(state.converter, newValue, FloatVector(newVelocity), lastFrameTime, finishedTime, running)
}

/**
 * A negative length goes to throwNegativeSize. Otherwise copyOf truncates to newLength, or pads
 * with zeros when newLength is greater than the size.
 */
fun copyFloatArray(original: FloatArray, newLength:Int):FloatArray?{
    if(newLength < 0){
        ErrorReporter.throwNegativeSize()
        return null
    }
    return original.copyOf(newLength)
}

/**
 * Copies in 1024-byte chunks and returns the number of bytes copied. For example, 2500 bytes take
 * reads of 1024, 1024 and 452, and the result is 2500. When closeStreams is true, both streams are
 * closed in finally even if a read or write throws, and close errors are swallowed.
 */
@Throws(IOException::class)
fun copyStream(input: InputStream, output: OutputStream, closeStreams: Boolean): Long {
    val buffer = ByteArray(1024)
    var total = 0L
    try {
        while (true) {
            val read = input.read(buffer, 0, 1024)
            if (read == -1) {
                return total
            }
            total += read.toLong()
            output.write(buffer, 0, read)
        }
    } finally {
        if (closeStreams) {
            closeQuietly(input)
            closeQuietly(output)
        }
    }
}

/**
 * Splits SVG-style path data into nodes, one per command letter, each with its float parameters.
 * For example, "M10,20L30-5z" gives M [10, 20], L [30, -5] and z []. The minus splits 30 from -5,
 * and the trailing z is added after the loop. A malformed number goes to throwParseError.
 */
fun parsePathData(pathData: String): Array<PathNode>? {
    val list = ArrayList<PathNode>()
    var start = 0
    var end = 1

    while (end < pathData.length) {
        // Advance to the next command letter; 'e' and 'E' belong to exponents
        while (end < pathData.length) {
            val char = pathData[end]
            // (c - 'Z') * (c - 'A') <= 0 holds exactly when c lies between 'A' and 'Z' inclusive,
            // and the same test works for lower case.
            if (((char - 'Z') * (char - 'A') <= 0 || (char - 'z') * (char - 'a') <= 0) && char != 'e' && char != 'E') {
                break
            }
            end++
        }
        // Trimming makes spaces around a command harmless, and a segment of only whitespace yields
        // no node.
        val trim = pathData.substring(start, end).trim()
        if (trim.isNotEmpty()) {
            val params: FloatArray?
            if (trim[0] != 'z' && trim[0] != 'Z') {
                try {
                    // The trimmed length is an upper bound on the number count, since each number
                    // takes at least one character. copyFloatArray cuts the array down afterwards.
                    val result = FloatArray(trim.length)
                    val length = trim.length
                    var count = 0
                    var startPosition = 1
                    while (startPosition < length) {
                        var isPrevExponent = false
                        var secondDot = false
                        var foundSeparator = false
                        var endWithNegOrDot = false
                        var currentIndex = startPosition
                        while (currentIndex < trim.length) {
                            val charAt = trim[currentIndex]
                            // A space or a comma ends a number. A minus or a second dot also ends
                            // one, but that character belongs to the next number.
                            if (charAt != ' ') {
                                if (charAt != 'E' && charAt != 'e') {
                                    when (charAt) {
                                        ',' -> {
                                            isPrevExponent = false
                                            foundSeparator = true
                                        }
                                        '-' -> {
                                            // A minus that does not follow an exponent starts a new number
                                            if (currentIndex != startPosition && !isPrevExponent) {
                                                foundSeparator = true
                                                endWithNegOrDot = true
                                            }
                                            isPrevExponent = false
                                        }
                                        '.' -> {
                                            // A second dot starts a new number
                                            if (!secondDot) {
                                                secondDot = true
                                            } else {
                                                foundSeparator = true
                                                endWithNegOrDot = true
                                            }
                                            isPrevExponent = false
                                        }
                                        else -> isPrevExponent = false
                                    }
                                } else {
                                    isPrevExponent = true
                                }
                            } else {
                                isPrevExponent = false
                                foundSeparator = true
                            }
                            if (foundSeparator) {
                                break
                            }
                            currentIndex++
                        }
                        // Two separators in a row, such as ", ", give an empty token, which is
                        // skipped rather than parsed.
                        if (startPosition < currentIndex) {
                            result[count] = trim.substring(startPosition, currentIndex).toFloat()
                            count++
                        }
                        // After a minus or a dot has split two numbers, the scan restarts on that
                        // character so it stays in the next number. For example, "0.5.5" gives 0.5
                        // and .5.
                        startPosition = if (endWithNegOrDot) {
                            currentIndex
                        } else {
                            currentIndex + 1
                        }
                    }
                    params = copyFloatArray(result, count)
                } catch (originalException: NumberFormatException) {
                    val err = "error in parsing \"$trim\""
                    ErrorReporter.throwParseError(err, originalException)
                    return null
                }
            } else {
                // Z and z take no numbers, so any text after them in the segment is not parsed.
                params = FloatArray(0)
            }
            list.add(PathNode(trim[0], params))
        }
        start = end
        end++
    }

    // The outer loop ends before it processes a command letter in the last position. A lone final
    // letter such as "z" is added here with no parameters.
    if (end - start == 1 && start < pathData.length) {
        list.add(PathNode(pathData[start], FloatArray(0)))
    }
    return list.toTypedArray()
}

/**
 * Encodes part of a character sequence. Strings go through toByteArray with the encoder's charset,
 * so the encoder's own state is not used. Other sequences go through encoder.encode.
 */
fun encodeToByteArray(encoder: CharsetEncoder, input: CharSequence, fromIndex: Int, toIndex: Int): ByteArray {
    if (input is String) {
        if (fromIndex == 0 && toIndex == input.length) {
            return input.toByteArray(encoder.charset())
        }
        return input.substring(fromIndex, toIndex).toByteArray(encoder.charset())
    }
    val buffer: ByteBuffer = encoder.encode(CharBuffer.wrap(input, fromIndex, toIndex))
    var bytes: ByteArray? = null
    // Reuse the backing array when it holds exactly the encoded bytes
    if (buffer.hasArray() && buffer.arrayOffset() == 0) {
        val backing = buffer.array()
        if (backing.size == buffer.remaining()) {
            bytes = backing
        }
    }
    if (bytes == null) {
        val copy = ByteArray(buffer.remaining())
        buffer.get(copy)
        return copy
    }
    return bytes
}

/**
 * Puts a constraint widget into a cluster for one orientation (0 or 1) and follows its anchors so
 * that connected widgets join the same cluster. A group id of -1 means no cluster. When the widget
 * already belongs to another cluster, the given cluster is moved into that one and removed from
 * the list.
 */
fun findDependents(
    widget: LayoutWidget,
    orientation: Int,
    groups: ArrayList<WidgetCluster>,
    group: WidgetCluster?
): WidgetCluster? {
    var current = group
    val groupId = if (orientation == 0) widget.horizontalGroup else widget.verticalGroup
    // A widget whose id matches the given cluster returns at once, so a repeated visit through the
    // anchors ends here.
    if (groupId != -1 && (current == null || groupId != current.id)) {
        for (index in 0 until groups.size) {
            val candidate = groups[index]
            if (candidate.id == groupId) {
                if (current != null) {
                    current.moveTo(orientation, candidate)
                    groups.remove(current)
                }
                current = candidate
                break
            }
        }
    } else if (groupId != -1) {
        return current
    }
    if (current == null) {
        // A helper widget without a cluster joins the cluster of the first referenced widget that
        // has an id for this orientation.
        if (widget is HelperWidget) {
            // Join the group of the first referenced widget that already has one
            var childIndex = 0
            var childGroupId = -1
            while (true) {
                if (childIndex >= widget.widgetsCount) {
                    childGroupId = -1
                    break
                }
                val child = widget.widgets[childIndex]
                if (orientation == 0) {
                    childGroupId = child.horizontalGroup
                    if (childGroupId != -1) {
                        break
                    }
                }
                if (orientation == 1) {
                    childGroupId = child.verticalGroup
                    if (childGroupId != -1) {
                        break
                    }
                }
                childIndex++
            }
            if (childGroupId != -1) {
                for (index in 0 until groups.size) {
                    val candidate = groups[index]
                    if (candidate.id == childGroupId) {
                        current = candidate
                        break
                    }
                }
            }
        }
        if (current == null) {
            // A fresh cluster takes the next value of the shared nextId counter, so cluster ids
            // are unique across calls.
            current = WidgetCluster()
            current.widgets = ArrayList()
            current.attachedData = null
            current.resolvedIndex = -1
            current.id = WidgetCluster.nextId++
            current.orientation = orientation
        }
        groups.add(current)
    }
    val widgets = current.widgets
    // The membership check is what stops the recursion through the anchors from adding or walking
    // a widget twice.
    if (widgets.contains(widget)) {
        return current
    }
    widgets.add(widget)
    // A guideline follows its anchor in the opposite orientation: orientation 0 gives 1 and any
    // other gives 0.
    if (widget is GuidelineWidget) {
        widget.anchor.collectDependents(if (widget.orientation == 0) 1 else 0, current, groups)
    }
    val id = current.id
    // The widget records the cluster id before its anchors are walked, so that anchors leading
    // back to it hit the early return at the top.
    if (orientation == 0) {
        widget.horizontalGroup = id
        widget.leftAnchor.collectDependents(orientation, current, groups)
        widget.rightAnchor.collectDependents(orientation, current, groups)
    } else {
        widget.verticalGroup = id
        widget.topAnchor.collectDependents(orientation, current, groups)
        widget.baselineAnchor.collectDependents(orientation, current, groups)
        widget.bottomAnchor.collectDependents(orientation, current, groups)
    }
    widget.centerAnchor.collectDependents(orientation, current, groups)
    return current
}

/**
 * Looks up the deserializer for a class name. A miss goes to throwSubtypeNotRegistered with the
 * name and the base class, and the NullPointerException after it is reached only if that helper
 * returns.
 */
fun findPolymorphicDeserializer(
    serializer: PolymorphicSerializerBase,
    decoder: ValueDecoder,
    className: String?
): DeserializerRef {
    val strategy = serializer.findDeserializer(decoder, className)
    if (strategy == null) {
        CommonHelpers.throwSubtypeNotRegistered(className, serializer.baseClass())
        throw NullPointerException()
    }
    return strategy
}

fun findPolymorphicSerializer(
    serializer: PolymorphicSerializerBase,
    encoder: ValueEncoder,
    value: Any
): SerializerRef {
    val strategy = serializer.findSerializer(encoder, value)
    if (strategy == null) {
        // The class name comes from the reference's e(), with the reference's toString used when
        // it gives null.
        val reference: ClassReference = Reflection.a(value.javaClass)
        val baseClass: KClass<*> = serializer.baseClass()
        val name = reference.e()
        CommonHelpers.throwSubtypeNotRegistered(name ?: reference.toString(), baseClass)
        throw NullPointerException()
    }
    return strategy
}

/**
 * Packs the modifier keys into bits: Alt is 1, Ctrl 2, Meta 4 and Shift 8. Ctrl with Shift gives
 * 10.
 */
fun keyModifierMask(event: KeyEvent): Int {
    return (if (event.isAltPressed) 1 else 0) or (if (event.isCtrlPressed) 2 else 0) or
            (if (event.isMetaPressed) 4 else 0) or (if (event.isShiftPressed) 8 else 0)
}

/**
 * Builds the Firebase console address of the app's performance page from the project and app ids.
 * A null id appears as the text "null".
 */
fun performanceConsoleUrl(projectId: String?, appId: String?): String {
    return "https://console.firebase.google.com/project/$projectId/performance/app/android:$appId"
}

/**
 * Fills each %s in the template with the next argument, in order. Arguments left over are appended
 * in square brackets: template "a %s b" with 1 and 2 gives "a 1 b [2]". A null template becomes
 * the text "null". The vararg array is overwritten with the strings.
 */
fun lenientFormat(template: String?, vararg args: Any?): String {
    val templateText = template.toString()
    @Suppress("UNCHECKED_CAST")
    val values = args as Array<Any?>
    var index = 0
    for (i in values.indices) {
        val arg = values[i]
        values[i] = if (arg == null) {
            "null"
        } else {
            try {
                arg.toString()
            } catch (e: Exception) {
                val objectToString = StringBuilder(arg.javaClass.name).append('@')
                    .append(Integer.toHexString(System.identityHashCode(arg))).toString()
                Logger.getLogger("com.google.common.base.Strings")
                    .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                "<$objectToString threw ${e.javaClass.name}>"
            }
        }
    }
    // The capacity allows 16 characters per argument plus the template, and the builder grows if
    // that is not enough.
    val builder = StringBuilder(values.size * 16 + templateText.length)
    var templateStart = 0
    while (index < values.size) {
        val placeholderStart = templateText.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(templateText, templateStart, placeholderStart)
        builder.append(values[index])
        templateStart = placeholderStart + 2
        index++
    }
    builder.append(templateText, templateStart, templateText.length)
    // Arguments without a placeholder are appended in square brackets
    if (index < values.size) {
        builder.append(" [")
        builder.append(values[index])
        for (i in index + 1 until values.size) {
            builder.append(", ")
            builder.append(values[i])
        }
        builder.append(']')
    }
    return builder.toString()
}

/**
 * Each of the three parts is interpolated by its own interpolator with the same fraction. This
 * function neither clamps nor checks the fraction.
 */
fun lerpStyle(start: InterpolatedStyle, stop: InterpolatedStyle, fraction: Float): InterpolatedStyle {
    return InterpolatedStyle(
        PrimaryInterpolator.lerp(start.primary, stop.primary, fraction),
        SecondaryInterpolator.lerp(start.secondary, stop.secondary, fraction),
        TertiaryInterpolator.lerp(start.tertiary, stop.tertiary, fraction)
    )
}

/**
 * Replays parsed nodes onto a Path. Six floats carry the current point, the last control point and
 * the sub-path start from node to node. The prevCmd value decides whether S, s, T and t reflect
 * the previous control point.
 */
fun applyPathData(nodes: Array<PathNode>, path: Path) {
    // Current point, last control point and start of the current sub-path
    val current = FloatArray(6)
    var prevCmd = 'm'

    for (node in nodes) {
        val cmd = node.type
        val value = node.params
        var currentX = current[0]
        var currentY = current[1]
        var ctrlPointX = current[2]
        var ctrlPointY = current[3]
        var segmentStartX = current[4]
        var segmentStartY = current[5]

        // Each value is a command's number count per segment, and a node's numbers are used in
        // steps of that size. L with four numbers therefore draws two lines. T and t fall to the
        // default of 2.
        val incr = when (cmd) {
            'A', 'a' -> 7
            'C', 'c' -> 6
            'H', 'V', 'h', 'v' -> 1
            'Q', 'S', 'q', 's' -> 4
            'Z', 'z' -> {
                // Z closes the path and moves back to the sub-path start, which also becomes the
                // current and control point. Its empty parameters leave the segment loop unused.
                path.close()
                path.moveTo(segmentStartX, segmentStartY)
                currentX = segmentStartX
                ctrlPointX = currentX
                currentY = segmentStartY
                ctrlPointY = currentY
                2
            }
            else -> 2
        }

        var k = 0
        while (k < value.size) {
            val nextX: Float
            val nextY: Float
            when (cmd) {
                'A' -> {
                    PathNode.drawArc(
                        path,
                        currentX, currentY,
                        value[k + 5], value[k + 6],
                        value[k + 0], value[k + 1], value[k + 2],
                        value[k + 3] != 0f,
                        value[k + 4] != 0f)
                    // For an absolute arc, the control point is set to the arc's end point, taken
                    // from numbers 5 and 6.
                    ctrlPointX = value[k + 5]
                    nextY = value[k + 6]
                    ctrlPointY = nextY
                    nextX = ctrlPointX
                }
                'C' -> {
                    path.cubicTo(
                        value[k + 0], value[k + 1],
                        value[k + 2], value[k + 3],
                        value[k + 4], value[k + 5]
                    )
                    nextX = value[k + 4]
                    nextY = value[k + 5]
                    ctrlPointX = value[k + 2]
                    ctrlPointY = value[k + 3]
                }
                'H' -> {
                    nextY = currentY
                    path.lineTo(value[k + 0], nextY)
                    nextX = value[k + 0]
                }
                'Q' -> {
                    path.quadTo(value[k + 0], value[k + 1],
                        value[k + 2], value[k + 3]
                    )
                    ctrlPointX = value[k + 0]
                    ctrlPointY = value[k + 1]
                    nextX = value[k + 2]
                    nextY = value[k + 3]
                }
                'V' -> {
                    nextX = currentX
                    path.lineTo(nextX, value[k + 0])
                    nextY = value[k + 0]
                }
                'a' -> {
                    // A relative arc's end point is the offset plus the current point before the
                    // arc is drawn.
                    val endX = value[k + 5] + currentX
                    val endY = value[k + 6] + currentY
                    PathNode.drawArc(
                        path,
                        currentX, currentY,
                        endX, endY,
                        value[k + 0], value[k + 1], value[k + 2],
                        value[k + 3] != 0f,
                        value[k + 4] != 0f)
                    nextX = currentX + value[k + 5]
                    nextY = currentY + value[k + 6]
                    ctrlPointX = nextX
                    ctrlPointY = nextY
                }
                'c' -> {
                    path.rCubicTo(
                        value[k + 0], value[k + 1],
                        value[k + 2], value[k + 3],
                        value[k + 4], value[k + 5]
                    )
                    // Relative control points become absolute before the current point moves. For
                    // example, current (10, 10) with offset (2, 3) gives the control point (12,
                    // 13).
                    ctrlPointX = value[k + 2] + currentX
                    ctrlPointY = value[k + 3] + currentY
                    currentX += value[k + 4]
                    currentY += value[k + 5]
                    nextX = currentX
                    nextY = currentY
                }
                'h' -> {
                    path.rLineTo(value[k + 0], 0.0f)
                    currentX += value[k + 0]
                    nextX = currentX
                    nextY = currentY
                }
                'q' -> {
                    path.rQuadTo(value[k + 0], value[k + 1], value[k + 2], value[k + 3])
                    ctrlPointX = value[k + 0] + currentX
                    ctrlPointY = value[k + 1] + currentY
                    currentX += value[k + 2]
                    currentY += value[k + 3]
                    nextX = currentX
                    nextY = currentY
                }
                'v' -> {
                    path.rLineTo(0.0f, value[k + 0])
                    currentY += value[k + 0]
                    nextX = currentX
                    nextY = currentY
                }
                'L' -> {
                    path.lineTo(value[k + 0], value[k + 1])
                    nextX = value[k + 0]
                    nextY = value[k + 1]
                }
                'M' -> {
                    // Only the first pair of a move sets the sub-path start, which is what Z
                    // returns to.
                    nextX = value[k + 0]
                    nextY = value[k + 1]
                    // Further coordinate pairs after a move are implicit line segments
                    if (k > 0) {
                        path.lineTo(nextX, nextY)
                    } else {
                        path.moveTo(nextX, nextY)
                        segmentStartX = nextX
                        segmentStartY = nextY
                    }
                }
                'S' -> {
                    // Reflect the previous control point when following a cubic curve
                    if (prevCmd == 'c' || prevCmd == 's' || prevCmd == 'C' || prevCmd == 'S') {
                        // currentX and currentY temporarily hold the reflected control point. For
                        // example, current (10, 10) after control (8, 6) gives (12, 14). After
                        // this segment they are replaced by nextX and nextY.
                        currentX = currentX * 2.0f - ctrlPointX
                        currentY = currentY * 2.0f - ctrlPointY
                    }
                    path.cubicTo(currentX, currentY, value[k + 0], value[k + 1], value[k + 2], value[k + 3])
                    ctrlPointX = value[k + 0]
                    ctrlPointY = value[k + 1]
                    nextX = value[k + 2]
                    nextY = value[k + 3]
                }
                'T' -> {
                    // Reflect the previous control point when following a quadratic curve
                    if (prevCmd == 'q' || prevCmd == 't' || prevCmd == 'Q' || prevCmd == 'T') {
                        currentX = currentX * 2.0f - ctrlPointX
                        currentY = currentY * 2.0f - ctrlPointY
                    }
                    path.quadTo(currentX, currentY, value[k + 0], value[k + 1])
                    nextX = value[k + 0]
                    nextY = value[k + 1]
                    ctrlPointX = currentX
                    ctrlPointY = currentY
                }
                'l' -> {
                    path.rLineTo(value[k + 0], value[k + 1])
                    currentX += value[k + 0]
                    currentY += value[k + 1]
                    nextX = currentX
                    nextY = currentY
                }
                'm' -> {
                    val dx = value[k + 0]
                    currentX += dx
                    val dy = value[k + 1]
                    currentY += dy
                    // Only the first pair of a relative move is a move. Later pairs are relative
                    // lines, and they do not change the sub-path start.
                    if (k <= 0) {
                        path.rMoveTo(dx, dy)
                        nextX = currentX
                        segmentStartX = nextX
                        nextY = currentY
                        segmentStartY = nextY
                    } else {
                        path.rLineTo(dx, dy)
                        nextX = currentX
                        nextY = currentY
                    }
                }
                's' -> {
                    val reflectX: Float
                    val reflectY: Float
                    // For s, the reflection is an offset from the current point: current (10, 10)
                    // and control (8, 6) give (2, 4). Without a preceding cubic command the offset
                    // is (0, 0), so the first control point is the current point.
                    if (prevCmd != 'c' && prevCmd != 's' && prevCmd != 'C' && prevCmd != 'S') {
                        reflectX = 0.0f
                        reflectY = 0.0f
                    } else {
                        reflectY = currentY - ctrlPointY
                        reflectX = currentX - ctrlPointX
                    }
                    path.rCubicTo(reflectX, reflectY, value[k + 0], value[k + 1], value[k + 2], value[k + 3])
                    ctrlPointX = value[k + 0] + currentX
                    ctrlPointY = value[k + 1] + currentY
                    currentX += value[k + 2]
                    currentY += value[k + 3]
                    nextX = currentX
                    nextY = currentY
                }
                't' -> {
                    val reflectX: Float
                    val reflectY: Float
                    if (prevCmd != 'q' && prevCmd != 't' && prevCmd != 'Q' && prevCmd != 'T') {
                        reflectY = 0.0f
                        reflectX = 0.0f
                    } else {
                        reflectX = currentX - ctrlPointX
                        reflectY = currentY - ctrlPointY
                    }
                    path.rQuadTo(reflectX, reflectY, value[k + 0], value[k + 1])
                    // Both control coordinates use the point before this segment, because currentY
                    // is advanced only after ctrlPointY is taken.
                    ctrlPointY = reflectY + currentY
                    nextX = currentX + value[k + 0]
                    currentY += value[k + 1]
                    ctrlPointX = reflectX + currentX
                    nextY = currentY
                }
                else -> {
                    // An unknown command letter uses up its numbers in steps of 2 and draws
                    // nothing.
                    nextX = currentX
                    nextY = currentY
                }
            }
            // prevCmd is updated after each segment, so the second segment of an S node reflects
            // the control point of the first.
            k += incr
            currentX = nextX
            currentY = nextY
            prevCmd = cmd
        }

        // The state is written back so that the next node continues from this node's end point and
        // control point.
        current[0] = currentX
        current[1] = currentY
        current[2] = ctrlPointX
        current[3] = ctrlPointY
        current[4] = segmentStartX
        current[5] = segmentStartY
        prevCmd = node.type
    }
}

/**
 * Removes a key from a persistent map whose entries link to the previous and next key, swapping
 * the whole state with compareAndSet and retrying on a lost race. For example, removing B from A,
 * B, C links A to C and leaves first A and last C. A key that is absent leaves the state
 * unchanged, and the loop ends without a swap.
 */
fun removeListener(key: ListenerKey?) {
    // Unlinks the key from the ordered map and retries until the state swap succeeds
    do {
        val stateRef = ListenerRegistry.state
        val value = stateRef.value as LinkedMapState
        var map = value.map
        val links = map.get(key) as Links?
        val updated: LinkedMapState
        if (links == null) {
            updated = value
        } else {
            var previous = links.previous
            val next = links.next
            val root = map.root
            // A null key is looked up with hash 0.
            val newRoot = root.remove(key?.hashCode() ?: 0, 0, key)
            // The trie root changes only when the key was found. If removal leaves no root, the
            // map becomes HashTrieMap.EMPTY, and otherwise the count drops by one.
            if (root !== newRoot) {
                map = if (newRoot == null) {
                    HashTrieMap.EMPTY
                } else {
                    HashTrieMap(newRoot, map.entryCount - 1)
                }
            }
            val end = EndMarker.INSTANCE
            // Neighbours are updated by putting new Links, so the old map stays intact for any
            // reader still holding the previous state.
            if (previous !== end) {
                val previousLinks = map.get(previous) as Links
                map = map.put(previous, Links(previousLinks.previous, next))
            }
            if (next !== end) {
                val nextLinks = map.get(next) as Links
                map = map.put(next, Links(previous, nextLinks.next))
            }
            // When the removed key had no previous entry, its next entry becomes the first. When
            // it had no next entry, its previous entry becomes the last: removing C from A, B, C
            // makes B the last.
            val first = if (previous !== end) value.first else next
            if (next !== end) {
                previous = value.last
            }
            updated = LinkedMapState(first, previous, map)
        }
    } while (value !== updated && !stateRef.compareAndSet(value, updated))
}

/**
 * Runs the block and passes its result through. An IOException that is not a FileAccessException
 * is wrapped with the file by MiscFactory.fileException. A FileAccessException is rethrown as it
 * is, and other exceptions are not caught.
 */
suspend fun runWithFileErrors(file: File, block: suspend () -> Any?): Any? {
    try {
        return block()
    } catch (e: IOException) {
        if (e !is FileAccessException) {
            // The file attributes are probed before the error is wrapped
            if (file.exists()) {
                file.isFile
                file.canRead()
                file.canWrite()
            }
            throw MiscFactory.fileException(file, e)
        }
        throw e
    }
}
