package unnamed

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.material3.ChipColors
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.text.font.FontWeight
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/** Compose values under the compiled-form names ArrayUtils.kt reads them by. */
typealias ColorValue = Color
typealias Shape = androidx.compose.ui.graphics.Shape
typealias StateValue<T> = State<T>
typealias MutableFloatValue = MutableFloatState
typealias MutableIntValue = MutableIntState
typealias FloatRangeValue = ClosedFloatingPointRange<Float>
typealias TransitionSegment = androidx.compose.animation.core.Transition.Segment<*>
typealias RepeatModeValue = RepeatMode

fun MutableFloatValue(value: Float): MutableFloatState = mutableFloatStateOf(value)
fun MutableIntValue(value: Int): MutableIntState = mutableIntStateOf(value)
fun FloatRangeValue(start: Float, end: Float): ClosedFloatingPointRange<Float> = start..end
val Color.Companion.UNSPECIFIED: Color get() = Unspecified
fun Color.Companion.withAlpha(alpha: Float, color: ULong): Color = Color(color).copy(alpha = alpha)
val <T> State<T>.animatedState: State<T> get() = this

object ComposerSentinels {
    @JvmField val EMPTY: Any = Composer.Empty
}

object ContentColorLocals {
    @JvmField val CONTENT_COLOR = LocalContentColor
}

object ContentAlphaTokens {
    const val DISABLED = 0.38f
}

object Easings {
    @JvmField val LINEAR: Easing = LinearEasing
}

object FontWeightValue {
    @JvmField val HEAVY = FontWeight.Black
}

typealias TextUnits = TextSizeUnit

/** The TextStyle of a font size (packed sp, as TextSizeUnit gives it) and weight; the other fields keep their defaults. */
fun TextStyleSpec(color: Long, fontSize: Long, weight: FontWeight?, letterSpacing: Long, synthesis: Int, background: Long, decoration: Any?, shadow: Any?, mask: Int): androidx.compose.ui.text.TextStyle =
    androidx.compose.ui.text.TextStyle(fontSize = TextUnit(Float.fromBits(fontSize.toInt()), TextUnitType.Sp), fontWeight = weight)

object DerivedStates {
    @JvmStatic fun derive(calculation: kotlin.Function0<*>): State<*> = derivedStateOf(calculation)
}

object ListHelpers {
    @JvmStatic fun getOrNull(index: Int, list: List<Any?>): Any? = list.getOrNull(index)
}

object CommonDefaults {
    @JvmStatic fun toList(colors: Array<Color?>): List<Color> = colors.map { it!! }
}

/** The sweep gradient of the rotating card border, around the given packed centre. */
fun GradientBrush(center: Long, colors: List<Color>, stops: List<Float>?): Brush = Brush.sweepGradient(colors, Offset(center))

/** The background modifier of a colour (packed, as ThemeColors holds it) in a shape. */
fun BackgroundElement(color: Long, brush: Brush?, shape: Shape, mask: Int): Modifier =
    Modifier.background(Color(color.toULong()), shape)

/** Animation specs the app's composables build, with the compiled form's default masks. */
object AnimationSpecs {
    @JvmStatic fun tween(duration: Int, mask: Int, easing: Easing?) = tween<Float>(duration, 0, if (mask and 4 != 0 || easing == null) FastOutSlowInEasing else easing)
    @JvmStatic fun infiniteRepeatable(spec: androidx.compose.animation.core.DurationBasedAnimationSpec<Float>, mode: RepeatMode, mask: Int): InfiniteRepeatableSpec<Float> =
        infiniteRepeatable(spec, mode)
    @JvmStatic fun drawWithContent(modifier: Modifier, block: Function1<*, *>): Modifier =
        modifier.drawWithContent(block as ContentDrawScope.() -> Unit)
}

/** Colour sets of the app's icon buttons and chips, from the theme's packed colours. */
object ButtonColorSets {
    @JvmStatic fun iconButtonColors(colors: ThemeColors): IconButtonColors =
        IconButtonColors(Color.Transparent, Color(colors.bodyText.toULong()), Color.Transparent, Color(colors.bodyText.toULong()).copy(alpha = 0.38f))
    @JvmStatic fun toggleColors(colors: ThemeColors, contentColor: ULong): IconButtonColors =
        IconButtonColors(Color(colors.chipContainer.toULong()), Color(contentColor), Color.Transparent, Color(contentColor).copy(alpha = 0.38f))
    @JvmStatic fun chipColors(container: Long, content: Long): ChipColors {
        val contentColor = Color(content.toULong())
        return ChipColors(Color(container.toULong()), contentColor, contentColor, contentColor,
            Color(container.toULong()).copy(alpha = 0.12f), contentColor.copy(alpha = 0.38f), contentColor.copy(alpha = 0.38f), contentColor.copy(alpha = 0.38f))
    }
}

/** copy with the four colours the toggle sets (container, content, disabled container, disabled content). */
fun IconButtonColors.withColors(container: Long, content: ULong, disabledContainer: Color, disabledContent: Color): IconButtonColors =
    copy(Color(container.toULong()), Color(content), disabledContainer, disabledContent)

/** The kind of chip Widgets.chip draws. */
enum class ChipVariant { LABEL }

/** The screen's measures composables read from AppLocals. */
class ScreenMetrics(@JvmField val horizontalMargin: Float = 16.0f)

object AppLocals {
    @JvmField val SCREEN_METRICS = staticCompositionLocalOf { ScreenMetrics() }
}

/** A chip's label (text) or leading icon (painter), in the chip's content colour. */
class ChipLabel(private val text: String?, private val icon: androidx.compose.ui.graphics.painter.Painter?, private val color: Long) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (text != null) {
            TextBlock.text(text, null, color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x1fffe)
        } else {
            IconWidgets.icon(icon!!, null, null, color, composer, 0, 4)
        }
    }
}

/** Moves the card's slider position to the selected page when the selection or the page count changes. */
class PageSyncEffect(private val selectedIndex: Int, private val lastIndex: Int, private val position: MutableFloatState, private val continuation: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        position.floatValue = selectedIndex.coerceIn(0, maxOf(lastIndex, 0)).toFloat()
        return Unit
    }
}

/** Keeps the slider's last step at the step of the value it is given. */
class SliderSyncEffect(private val value: Float, private val steps: Int, private val lastStep: MutableIntState, private val continuation: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        lastStep.intValue = Math.round(value).coerceIn(0, maxOf(steps, 0))
        return Unit
    }
}

/**
 * The slider's change handler: the new position goes to onPositionChange; when it reaches another
 * whole step, the step is remembered, viewCallback gives feedback and onValueChange gets the step.
 */
class SliderValueChange(private val alternate: Boolean, private val onClick: Function0<Unit>, private val onPositionChange: Function1<*, *>, private val steps: Int,
    private val viewCallback: Function0<Unit>, private val onValueChange: Function1<*, *>, private val lastStep: MutableIntState) : kotlin.Function1<Float, Unit> {
    override fun invoke(value: Float) {
        @Suppress("UNCHECKED_CAST")
        (onPositionChange as Function1<Float, Unit>)(value)
        val step = Math.round(value).coerceIn(0, maxOf(steps, 0))
        if (step != lastStep.intValue) {
            lastStep.intValue = step
            viewCallback()
            @Suppress("UNCHECKED_CAST")
            (onValueChange as Function1<Int, Unit>)(step)
        }
    }
}

/** Fills the clipped card with the brush turned by angle degrees, then draws the content over it (the 2 dp padding shows as the border). */
class RotatingBorderDrawer(private val angle: Float, private val brush: Brush) : kotlin.Function1<ContentDrawScope, Unit> {
    override fun invoke(scope: ContentDrawScope) {
        scope.rotate(angle) { drawCircle(brush, radius = size.maxDimension) }
        scope.drawContent()
    }
}

/** An icon of a drawable, in the current content colour. */
class IconContent(private val drawable: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        IconWidgets.icon(PainterResources.painterResource(drawable, composer), null, null, 0L, composer, 0, 12)
    }
}

/** A text of a string resource, as the content of a button or row. */
class TextContent(private val text: Int) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        TextBlock.text(StringResources.text(text, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x1fffe)
    }
}

object RetryContent {
    @JvmField val LABEL = TextContent(com.beltalia.michael.weather.R.string.retry)
}

/** The loading row's content: the loading text while visible. */
class LoadingContent(private val visible: Boolean) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        if (visible) TextContent(com.beltalia.michael.weather.R.string.loading).invoke(scope, composer, changed)
    }
}

/** The overview header's action: an icon button that runs the action. */
class IndexedClickLambda(private val action: Function0<Unit>, private val kind: Int, private val tag: Byte) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        IconButtons.iconButton(action, null, true, null, null, IconContent(com.beltalia.michael.weather.R.drawable.icon_chevron_right), composer, 0, 0x1e)
    }
}

/** The overview card's content: the summary text; a click runs the action. */
class ForecastContentLambda(private val summary: ForecastSummary, private val action: Function0<Unit>) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        val modifier = Modifier.clickable(onClick = action as () -> Unit).then(LayoutModifiers.paddingAll(Modifier, 12.0f))
        TextBlock.text(summary.summary ?: "", modifier, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x1fffc)
    }
}

/** Runs the action it holds (kind as the compiled form numbers it). */
class IndexedActionLambda(private val kind: Int, private val action: Function0<Unit>) : kotlin.Function0<Unit> {
    override fun invoke() = action()
}

/** Sets a float state. */
class FloatSetterLambda(private val state: MutableFloatState, private val kind: Int) : kotlin.Function1<Float, Unit> {
    override fun invoke(value: Float) {
        state.floatValue = value
    }
}

/** Haptic feedback of the given constant on a view. */
class ViewCallbackLambda(private val view: android.view.View, private val feedback: Int) : kotlin.Function0<Unit> {
    override fun invoke() {
        view.performHapticFeedback(feedback)
    }
}

object ClickableModifiers {
    /** Foundation's clickable with the compiled form's default mask. */
    @JvmStatic fun clickable(modifier: Modifier, interactionSource: Any?, indication: Any?, enabled: Boolean, label: String?, role: Any?, onClick: Function0<Unit>, mask: Int): Modifier =
        modifier.clickable(enabled = enabled, onClickLabel = label, role = role as androidx.compose.ui.semantics.Role?, onClick = onClick as () -> Unit)
}

object AndroidLocals {
    @JvmField val CONTEXT = LocalContext
    @JvmField val VIEW = LocalView
}

/** Arrangement.spacedBy(space) as the compiled form builds it. */
fun SpacedArrangement(space: Float, rtlMirror: Boolean, alignment: Any?): androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical =
    androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(space))
/** The alignment argument of SpacedArrangement, which spacedBy leaves out. */
fun Assertions(kind: Int): Any? = null

/** The state a toolbar's day content is shown with. */
class ToolbarState

/** An entry of the forecast card's pages, at its time (ms). */
data class ForecastEntry(@JvmField val time: Long)

/** Formats a temperature for display in the stored unit, through the app's WeatherFormatter. */
class TemperatureFormatter(@JvmField val formatter: WeatherFormatter) {
    companion object {
        @JvmStatic fun format(formatter: TemperatureFormatter, value: Double): String = WeatherFormatter.formatTemperature(formatter.formatter, value)
    }
}

object Converters {
    @JvmField val FLOAT_CONVERTER = Float.VectorConverter
}

/** A transition's target state (kind 2) or segment (kind 3), for derivedStateOf. */
class TransitionValueLambda(private val transition: androidx.compose.animation.core.Transition<*>, private val kind: Int) : kotlin.Function0<Any?> {
    override fun invoke(): Any? = if (kind == 2) transition.targetState else transition.segment
}

/** A transition's current state as TemperatureItem reads it (already a plain value). */
fun Double.read(): Double = this
val <T> State<T>.animatedValue: State<T> get() = this
fun androidx.compose.runtime.snapshots.Snapshot.readObserver(): Function1<*, *>? = SnapshotControl.readObserverOf(this) as Function1<*, *>?

/** DateFormatter's steps under the names the forecast card calls. */
fun DateFormatter.setTime(millis: Long, zoneId: String) = setTimeAndZone(millis, zoneId)
fun DateFormatter.formatDay(): String = DateFormatter.dayLabel(this, asDay = true)
fun DateFormatter.Companion.formatDefault(formatter: DateFormatter, asDay: Boolean, orNothing: Boolean, forTomorrow: Boolean, mask: Int): String =
    formatter.dayAndShortDate()
