/*
 * Bridges the compiled-form Kotlin composables to the Compose runtime, UI and foundation API. Type
 * aliases rename Composer and Modifier. Extension functions adapt Composer calls whose names or
 * argument order differ. Holder objects expose alignments, arrangements, node setters and
 * forwarding functions over helpers such as ComposeUpdater, LayoutPolicies, TextBlock and
 * LayoutModifiers. No member keeps state of its own. The padding and widthIn helpers decode
 * default bitmasks, where a set bit replaces that argument with 0 dp or an unspecified width.
 */
@file:OptIn(InternalComposeApi::class)
@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import android.content.res.Configuration
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

/*
 * The names under which the compiled-form Kotlin composables call Compose 1.9, bridged to the
 * real API so that their lines stay as they are.
 */

typealias Composer = androidx.compose.runtime.Composer
/**
 * Every one of these names resolves to the one Composer interface, so a value typed by any of them
 * passes to any other without conversion.
 */
typealias ComposerImpl = androidx.compose.runtime.Composer
typealias UiComposer = androidx.compose.runtime.Composer
typealias UiComposerImpl = androidx.compose.runtime.Composer
typealias ComposerApi = androidx.compose.runtime.Composer
typealias ComposerCore = androidx.compose.runtime.Composer
typealias ContentComposer = androidx.compose.runtime.Composer
/**
 * Modifier3, Modifier2 and UiModifier resolve through this alias to the same Compose Modifier
 * type.
 */
typealias Modifier = androidx.compose.ui.Modifier
typealias Modifier3 = Modifier
typealias Modifier2 = Modifier
typealias UiModifier = Modifier
/**
 * These three aliases name Modifier's companion object, which is itself the empty Modifier, so it
 * can be passed wherever a Modifier is expected.
 */
typealias DpConstants = Modifier.Companion
typealias EmptyModifier = Modifier.Companion
typealias ModifierCompanion = Modifier.Companion

/** The empty Modifier under the names the callers read it by. */
val Modifier.Companion.EMPTY: Modifier get() = this
val Modifier.Companion.empty: Modifier get() = this
/**
 * Without this JVM name, the getters for empty and Empty would both compile to getEmpty and clash.
 */
@get:JvmName("getEmptyModifier")
val Modifier.Companion.Empty: Modifier get() = this
val Modifier.Companion.INSTANCE: Modifier get() = this
val Modifier.Companion.noModifier: Modifier get() = this

/** Composer.shouldExecute with the compiled form's argument order (dirty bit, run). */
fun androidx.compose.runtime.Composer.shouldExecute(dirtyBit: Int, run: Boolean): Boolean = shouldExecute(run, dirtyBit)

/** ComposerImpl.end: true closes a node, false a replace group. */
fun androidx.compose.runtime.Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
/**
 * endGroup(false) closes what startGroup opens, so each startGroup(key) needs a matching
 * endGroup(false) or end(false) before its enclosing group ends.
 */
fun androidx.compose.runtime.Composer.endGroup(isNode: Boolean) = end(isNode)
/**
 * Opens a replace group, not a restartable or movable one.
 */
fun androidx.compose.runtime.Composer.startGroup(key: Int) = startReplaceGroup(key)
/**
 * Three names for the same read of the composition locals in scope at the composer's current
 * position.
 */
fun androidx.compose.runtime.Composer.currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap
fun androidx.compose.runtime.Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap
fun androidx.compose.runtime.Composer.currentCompositionLocalMap(): CompositionLocalMap = currentCompositionLocalMap
/**
 * Returns null when the runtime has no current recompose scope, so callers must check before using
 * it.
 */
fun androidx.compose.runtime.Composer.currentRecomposeScope(): RecomposeScope? = recomposeScope
fun androidx.compose.runtime.Composer.isSkipping(): Boolean = skipping
fun androidx.compose.runtime.Composer.isDefaultsInvalid(): Boolean = defaultsInvalid
/**
 * Each typed variant resolves to the changed overload for its parameter type, so primitives go
 * through the primitive overloads. changedObject and changedValue take the Any? overload.
 */
fun androidx.compose.runtime.Composer.changedBoolean(value: Boolean): Boolean = changed(value)
fun androidx.compose.runtime.Composer.changedInt(value: Int): Boolean = changed(value)
fun androidx.compose.runtime.Composer.changedLong(value: Long): Boolean = changed(value)
fun androidx.compose.runtime.Composer.changedFloat(value: Float): Boolean = changed(value)
fun androidx.compose.runtime.Composer.changedDouble(value: Double): Boolean = changed(value)
fun androidx.compose.runtime.Composer.changedObject(value: Any?): Boolean = changed(value)
fun androidx.compose.runtime.Composer.changedValue(value: Any?): Boolean = changed(value)

/** Composer.apply with a node setter typed loosely, as the compiled form hands them on. */
fun androidx.compose.runtime.Composer.apply(value: Any?, block: Function2<*, *, *>) = apply(value, block as Any?.(Any?) -> Unit)

/** The restart block of a ScopeUpdateScope, set by assignment in the compiled form. */
var ScopeUpdateScope.updateBlock: Any?
    get() = null
    set(value) = updateScope(value as (androidx.compose.runtime.Composer, Int) -> Unit)
/**
 * Same as updateBlock. The getter always returns null, and only assignment acts: value is cast to
 * a (Composer, Int) -> Unit restart block and handed to updateScope.
 */
var ScopeUpdateScope.block: Any?
    get() = null
    set(value) = updateScope(value as (androidx.compose.runtime.Composer, Int) -> Unit)

/**
 * Composer.Empty is the runtime's marker for a slot with nothing remembered yet. Comparing a
 * rememberedValue against EMPTY or empty decides whether to compute and store a value.
 */
object ComposerDefaults {
    @JvmField val EMPTY: Any = androidx.compose.runtime.Composer.Empty
    @JvmField val empty: Any = androidx.compose.runtime.Composer.Empty
}

/**
 * Same marker as ComposerDefaults.EMPTY, under a second holder name.
 */
object ComposerConstants {
    @JvmField val EMPTY: Any = androidx.compose.runtime.Composer.Empty
}

object Alignments {
    @JvmField val start = Alignment.Start
    @JvmField val START = Alignment.Start
    @JvmField val Start = Alignment.Start
    @JvmField val centerVertically = Alignment.CenterVertically
    @JvmField val CENTER_VERTICALLY = Alignment.CenterVertically
    @JvmField val centerHorizontally = Alignment.CenterHorizontally
    @JvmField val CENTER_HORIZONTALLY = Alignment.CenterHorizontally
    @JvmField val topStart = Alignment.TopStart
    @JvmField val TOP_START = Alignment.TopStart
    /**
     * top is the vertical Alignment.Top, unlike the horizontal start fields.
     */
    @JvmField val top = Alignment.Top
    @JvmField val Center = Alignment.Center
    @JvmField val CENTER = Alignment.Center

    /** Box's default content alignment. */
    @JvmField val DEFAULT = Alignment.TopStart
}

/**
 * A second holder for three of the same alignments.
 */
object AlignmentConstants {
    @JvmField val centerVertically = Alignment.CenterVertically
    @JvmField val center = Alignment.Center
    @JvmField val start = Alignment.Start
}

/**
 * Top is a vertical arrangement suited to a Column, Start a horizontal one suited to a Row, and
 * SpaceBetween works on either axis.
 */
object Arrangements {
    @JvmField val top = Arrangement.Top
    @JvmField val TOP = Arrangement.Top
    @JvmField val Top = Arrangement.Top
    @JvmField val start = Arrangement.Start
    @JvmField val START = Arrangement.Start
    @JvmField val SPACE_BETWEEN = Arrangement.SpaceBetween
}

/** materialize under its compiled-form names. */
object ModifierMaterializer {
    /**
     * Resolves composed and composition-local-reading elements of modifier against composer,
     * giving the Modifier a layout node receives. Both names make the same call.
     */
    @JvmStatic fun materialize(composer: androidx.compose.runtime.Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
    @JvmStatic fun materializeModifier(composer: androidx.compose.runtime.Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}

/**
 * A second holder name for the same materialize call.
 */
object ComposedModifiers {
    @JvmStatic fun materialize(composer: androidx.compose.runtime.Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}

/** The layout node factory and setters, as the compiled form names them; init steps are no-ops. */
object NodeOps {
    /**
     * Values are read once from NodeSetters when NodeOps first loads. constructor builds a node,
     * each Function2 takes the node as receiver plus a value, and initNode takes only the node.
     */
    @JvmField val constructor: Function0<*> = NodeSetters.CONSTRUCTOR
    @JvmField val setMeasurePolicy: Function2<*, *, *> = NodeSetters.SET_MEASURE_POLICY
    @JvmField val setLocalMap: Function2<*, *, *> = NodeSetters.SET_LOCALS
    @JvmField val setKeyHash: Function2<*, *, *> = NodeSetters.SET_KEY_HASH
    @JvmField val setModifier: Function2<*, *, *> = NodeSetters.SET_MODIFIER
    @JvmField val initNode: Function1<*, *> = NodeSetters.INIT
}

/** Updater.set under its compiled-form names: ComposeUpdater.updateIfChanged. */
object ComposeHelpers {
    /**
     * actions is cast to a (Composer, Int) composable lambda before forwarding, and a null actions
     * stays null.
     */
    @JvmStatic fun SectionHeader(text: String, modifier: Modifier?, icon: Painter?, topSpacing: Boolean, compact: Boolean, actions: Any?,
        composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int) =
        ComposeUpdater.SectionHeaderRow(text, modifier, icon, topSpacing, compact, actions as Function2<androidx.compose.runtime.Composer, Int, Unit>?, composer, changed, changed1)
    @JvmStatic fun updateNode(composer: androidx.compose.runtime.Composer, value: Any?, block: Function2<*, *, *>) =
        ComposeUpdater.updateIfChanged(composer, value, block)

    /** The node init step, which Compose 1.9's layouts do not have: applies the init block on insert. */
    @JvmStatic fun initNode(composer: androidx.compose.runtime.Composer, block: Function1<*, *>) {
        // The block is queued only while inserting, that is, on the node's first composition.
        // UnitEffectLambda adapts the one-argument block to apply's (node, value) shape, with Unit
        // as the value.
        if (composer.inserting) composer.apply(Unit, UnitEffectLambda(block, 1))
    }
}

/** The key-hash setter followed by the node init step. */
object LayoutUpdater {
    /**
     * The key hash goes through composer and the init block through initComposer, so initNode
     * checks inserting on initComposer alone.
     */
    @JvmStatic fun updateKeyHashAndInit(hash: Int, composer: androidx.compose.runtime.Composer, setKeyHash: Function2<*, *, *>, initComposer: androidx.compose.runtime.Composer, init: Function1<*, *>) {
        ComposeUpdater.updateIfChanged(composer, hash, setKeyHash)
        ComposeHelpers.initNode(initComposer, init)
    }
}

object NodeHelpers {
    /**
     * Forwards unchanged to LayoutUpdater.updateKeyHashAndInit.
     */
    @JvmStatic fun setKeyHashAndInit(hash: Int, composer: androidx.compose.runtime.Composer, setKeyHash: Function2<*, *, *>, initComposer: androidx.compose.runtime.Composer, init: Function1<*, *>) =
        LayoutUpdater.updateKeyHashAndInit(hash, composer, setKeyHash, initComposer, init)
}

/** Row, Column and Box measure policies under their compiled-form names. */
object RowPolicies {
    /**
     * changed carries the caller's change flags for arrangement and alignment and reaches
     * LayoutPolicies as it is.
     */
    @JvmStatic fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: androidx.compose.runtime.Composer, changed: Int): MeasurePolicy =
        LayoutPolicies.rowMeasurePolicy(arrangement, alignment, composer, changed)
}

object RowMeasure {
    /**
     * Same forward as RowPolicies.rowMeasurePolicy, under a second holder.
     */
    @JvmStatic fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: androidx.compose.runtime.Composer, changed: Int): MeasurePolicy =
        LayoutPolicies.rowMeasurePolicy(arrangement, alignment, composer, changed)
}

object ColumnPolicies {
    @JvmStatic fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: androidx.compose.runtime.Composer, changed: Int): MeasurePolicy =
        LayoutPolicies.columnMeasurePolicy(arrangement, alignment, composer, changed)
}

object BoxPolicies {
    /**
     * Unlike the row and column forms, this one takes no composer or change flags.
     */
    @JvmStatic fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        LayoutPolicies.boxMeasurePolicy(alignment, propagateMinConstraints)
}

/** rememberComposableLambda under its compiled-form names. */
object LambdaMemo {
    /**
     * Forwards to ComposableLambdas.remember, which passes tracked as true and uses key to keep
     * the lambda instance across recompositions.
     */
    @JvmStatic fun rememberLambda(key: Int, block: Any, composer: androidx.compose.runtime.Composer) = ComposableLambdas.remember(key, block, composer)
}

/** Foundation's size modifiers, with sizes in dp as the compiled form passes them. */
object SizeModifiers {
    /**
     * One fillMaxHeight modifier with fraction 1, shared by every caller.
     */
    @JvmField val FILL: Modifier = Modifier.fillMaxHeight()
    /**
     * Each helper needs a non-null modifier (!! throws NullPointerException on null) and converts
     * its float to dp. size sets width and height together.
     */
    @JvmStatic fun fillMaxWidth(modifier: Modifier?, fraction: Float): Modifier = modifier!!.fillMaxWidth(fraction)
    @JvmStatic fun size(modifier: Modifier?, size: Float): Modifier = modifier!!.size(size.dp)
    @JvmStatic fun height(modifier: Modifier?, height: Float): Modifier = modifier!!.height(height.dp)
    @JvmStatic fun width(modifier: Modifier?, width: Float): Modifier = modifier!!.width(width.dp)

    /** widthIn with the compiled form's default mask: bit 1 leaves min, bit 2 max unspecified. */
    @JvmStatic fun minWidthDefault(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier =
        modifier.widthIn(if (mask and 1 != 0) Float.NaN.dp else min.dp, if (mask and 2 != 0) Float.NaN.dp else max.dp)
}

/** Foundation's padding, with the compiled form's default masks (bit set: that side defaults to 0). */
object LayoutModifiers {
    /**
     * Applies the same dp on all four sides, and modifier must be non-null.
     */
    @JvmStatic fun paddingAll(modifier: Modifier?, all: Float): Modifier = modifier!!.padding(all.dp)
    /**
     * The app's card container (ComposeParts.listContainer) with the given column content. A
     * remembered composable lambda is every FunctionN at once, which Kotlin's arity-checking cast
     * takes for a Function2: the content is cast as Java casts.
     */
    @JvmStatic fun Container(modifier: Modifier?, color: Long, flag: Boolean, shape: androidx.compose.ui.graphics.Shape?, content: Any,
        composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        ComposeParts.listContainer(modifier ?: Modifier, Function3::class.java.cast(content), composer, 0, 0)
    /**
     * horizontal pads start and end, and vertical pads top and bottom. The four-argument overload
     * applies the default mask.
     */
    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)
    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = paddingSymmetricDefault(modifier, horizontal, vertical, mask)
    /**
     * Bit 1 zeroes horizontal and bit 2 zeroes vertical. For example, (m, 16f, 8f, 1) gives 0 dp
     * at start and end and 8 dp at top and bottom.
     */
    @JvmStatic fun paddingSymmetricDefault(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(if (mask and 1 != 0) 0.dp else horizontal.dp, if (mask and 2 != 0) 0.dp else vertical.dp)
    /**
     * Mask bits follow argument order: 1 start, 2 top, 4 end, 8 bottom. Mask 10 (8 + 2) with 12f,
     * 4f, 12f, 4f gives 12 dp at start and end and 0 dp at top and bottom. Start and end follow
     * layout direction, so they swap sides in right-to-left layouts.
     */
    @JvmStatic fun paddingEachDefault(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(if (mask and 1 != 0) 0.dp else start.dp, if (mask and 2 != 0) 0.dp else top.dp, if (mask and 4 != 0) 0.dp else end.dp, if (mask and 8 != 0) 0.dp else bottom.dp)
    /**
     * paddingEdges and padding are further names for paddingEachDefault with the same mask
     * meaning.
     */
    @JvmStatic fun paddingEdges(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        paddingEachDefault(modifier, start, top, end, bottom, mask)
    @JvmStatic fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        paddingEachDefault(modifier, start, top, end, bottom, mask)
}

/**
 * Nullable-modifier forms of the masked paddings, where a null modifier throws
 * NullPointerException at !! before reaching foundation.
 */
object Paddings {
    @JvmStatic fun padding(modifier: Modifier?, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        LayoutModifiers.paddingEachDefault(modifier!!, start, top, end, bottom, mask)
    @JvmStatic fun symmetricPadding(modifier: Modifier?, horizontal: Float, vertical: Float, mask: Int): Modifier =
        LayoutModifiers.paddingSymmetricDefault(modifier!!, horizontal, vertical, mask)
}

/** The updateChangedFlags of restart blocks, under its other compiled-form names. */
object ComposeSupport {
    /**
     * Same call as ComposeFlags.updateFlags, so restart blocks get identical flags under either
     * name.
     */
    @JvmStatic fun updateChangedFlags(flags: Int): Int = ColorBlendUtils.updateChangedFlags(flags)
}

object ComposeFlags {
    @JvmStatic fun updateFlags(flags: Int): Int = ColorBlendUtils.updateChangedFlags(flags)
}

/** A node init block applied to the node with the Unit of Composer.apply. */
class UnitEffectLambda(private val block: Function1<*, *>, private val kind: Int) : (Any?, Unit) -> Unit {
    /**
     * Only the node reaches block, and the Unit value from apply is dropped.
     */
    override fun invoke(node: Any?, unit: Unit) {
        (block as (Any?) -> Unit)(node)
    }
}

/** Material 3 Text and Icon under their compiled-form names. */
object TextComposables {
    /**
     * Forwards every argument to TextBlock.text in the same order, including changed, changed1 and
     * defaults. TextWidgets.text makes the identical call.
     */
    @JvmStatic fun Text(text: String?, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?, letterSpacing: Long,
        decoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, defaults: Int) =
        TextBlock.text(text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, decoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines,
            style, composer, changed, changed1, defaults)
}

object TextWidgets {
    @JvmStatic fun text(text: String?, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?, letterSpacing: Long,
        decoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, defaults: Int) =
        TextBlock.text(text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, decoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines,
            style, composer, changed, changed1, defaults)
}

object IconWidgets {
    /**
     * Forwards unchanged to IconComposables.iconFromPainter.
     */
    @JvmStatic fun icon(painter: Painter, description: String?, modifier: Modifier?, tint: Long, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        IconComposables.iconFromPainter(painter, description, modifier, tint, composer, changed, defaults)
}

/** The compiled form's TextAlign by its value (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End). */
fun TextAlignValue(value: Int): TextAlign = TextAlign.values()[value - 1]

/**
 * border reinterprets the Long's bits as a Compose Color value through toULong. The Long must
 * therefore hold Color's packed form, and a plain ARGB Int widened to Long would not give the same
 * colour.
 */
object ResourceHelpers {
    /** Foundation's border, colour packed as ThemeColors holds it. */
    @JvmStatic fun border(modifier: Modifier, width: Float, color: Long, shape: androidx.compose.ui.graphics.Shape): Modifier =
        modifier.border(width.dp, androidx.compose.ui.graphics.Color(color.toULong()), shape)
    /**
     * Only id and composer reach PainterResources.painterResource.
     */
    @JvmStatic fun painter(id: Int, changed: Int, composer: androidx.compose.runtime.Composer): Painter = PainterResources.painterResource(id, composer)
}

/** Foundation's Modifier.weight of a row or column child. */
fun LayoutWeightElement(weight: Float, fill: Boolean): Modifier = LayoutWeights.weight(weight, fill)
/**
 * A second name for the same weight modifier. With fill set to true, the child takes its whole
 * weighted share.
 */
fun WeightModifier(weight: Float, fill: Boolean): Modifier = LayoutWeights.weight(weight, fill)

/** The current locale list of Compose UI text. */
object LocaleProvider {
    // instance is the object itself, for callers that read it as a field.
    @JvmField val instance = this
    // Reads LocaleList.current on each call, so the result follows the platform locales at that
    // moment.
    fun current(): LocaleList = LocaleList.current
}
/**
 * AppLocale is Compose UI text's Locale, not java.util.Locale.
 */
typealias AppLocale = Locale
/**
 * Exposes localeList in the list's own order.
 */
val LocaleList.locales: List<Locale> get() = localeList
/**
 * Converts through a BCP 47 language tag, so a Compose locale tagged en-US becomes the
 * java.util.Locale for en-US.
 */
val Locale.platformLocale: java.util.Locale get() = java.util.Locale.forLanguageTag(toLanguageTag())

/**
 * Reading layoutInfo in composition gives the current Android Configuration, aliased below as
 * LayoutInfo.
 */
object CompositionLocals {
    @JvmField val layoutInfo = LocalConfiguration
}
typealias LayoutInfo = Configuration
