/*
 * Implements one two-argument callback type that stands in for many different callbacks: the kind
 * fixed at construction selects a branch of invoke, and captured holds the single object that
 * branch needs, cast to the type that branch expects. The branches include composable bodies that
 * emit layout nodes, view model state updates, snapshot apply observers that scan packed hash sets
 * under a lock, a coroutine context element counter, and a bottom sheet anchor calculation. No
 * state is shared between instances; each call reads captured and the two arguments only. Pairing
 * a kind with a captured object of the wrong type fails with ClassCastException on the first call.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.graphics.RectF
import com.beltalia.michael.weather.R
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class SwitchLambda2 : Function2<Any?, Any?, Any?> {

    /**
     * Branch selector for invoke; any value not matched by a listed branch falls through to the
     * final branch, which expects a CollectorHolder in captured.
     */
    @JvmField
    val kind: Int

    /**
     * The single object the chosen branch works on; its required type depends on kind, for example
     * a PlacesSearchViewModel for kind 1 or a ShapeBackgroundNode for kind 18.
     */
    @JvmField
    val captured: Any?

    constructor(marker: Int, kind: Int, captured: Any?) {
        // Only kind and captured are stored by this constructor.
        this.kind = kind
        this.captured = captured
    }

    constructor(captured: Any?, kind: Int) {
        this.kind = kind
        this.captured = captured
    }

    /**
     * Always builds a kind 13 instance, so invoke passes captured to ContentLambdas.content; host
     * is not stored.
     */
    constructor(host: ContentHost, captured: Any?) {
        this.kind = 13
        this.captured = captured
    }

    /**
     * Most branches return Unit, but kind 2 returns a Boolean, 10 returns the holder's text, 23
     * returns an Int count, 24 returns true, 26 returns a Pair of anchors and target, and the
     * final branch returns null after its failure call.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // The incoming flag in p2 is cast but not read; the card gets fresh changed flags from
            // ColorBlendUtils.changedFlags(1).
            0 -> { val pollution = captured as AirPollution; val c = p1 as Composer; p2 as Int; ScreenComposables.airPollutionCard(pollution, c, ColorBlendUtils.changedFlags(1)); return Unit }
            1 -> {
                val viewModel = captured as PlacesSearchViewModel
                val titleRes = p1 as Int
                val messageRes = p2 as Int
                // Both resource ids are resolved through the application context held by the view
                // model; an id without a string resource makes getString throw.
                val app: Context = viewModel.getApplication<Application>().applicationContext
                val flow = viewModel._state
                val state = flow.value as PlacesState
                val title = app.getString(titleRes)
                val msg = app.getString(messageRes)
                // The new state is a copy of the current value with its info slot set to the
                // resolved title and message; updateState publishes it to the flow's collectors.
                flow.updateState(null, PlacesState.copyWith(state, null, null, AirComponentInfo(title, msg), null, 47))
                return Unit
            }
            2 -> {
                val guard = captured as ImmutableGuard
                val anchor1 = p1 as RectF
                val body = p2 as RectF
                // Both rectangles go through the same toBounds conversion so the following tests
                // compare values of one type.
                val mAnchor = LimitBalancer.toBounds(anchor1)
                val mBody = LimitBalancer.toBounds(body)
                // The guard's own kind picks the test: 26 asks whether the two areas overlap at
                // all, any other value asks whether the body contains the anchor's center; an
                // anchor covering only a corner of the body passes the first test and fails the
                // second.
                return when (guard.kind) {
                    26 -> mAnchor.overlaps(mBody)
                    else -> mBody.containsPoint(mAnchor.center())
                }
            }
            3 -> {
                val holder = captured as ParentJobHolder
                p1 as Int
                val change = p2
                // These type checks are separate ifs rather than else-if, so a change matching
                // several types receives each treatment in order.
                if (change is ParentJobBinding) {
                    // The pending set is created lazily on the first binding and stored back on
                    // the holder, so later calls add to the same set.
                    var pending = holder.pending as ParentJobSet?
                    if (pending == null) {
                        val empty = ScatterSets.empty
                        pending = ParentJobSet()
                        holder.pending = pending
                    }
                    // Each binding is both recorded in the pending set and appended to the
                    // observer list.
                    pending.insert(change)
                    (holder.observers as ObserverList).append(change)
                }
                if (change is ParentJobOther) holder.release(change)
                if (change is ScopeUpdate) change.dispatch()
                return Unit
            }
            // Same pattern as kind 0: p2 is ignored and the selection card gets changed flags from
            // ColorBlendUtils.changedFlags(1).
            4 -> { val manager = captured as SelectionManager; val c = p1 as Composer; p2 as Int; ScreenComposables.selectionCard(manager, c, ColorBlendUtils.changedFlags(1)); return Unit }
            5 -> {
                val panel = captured as WeatherPanel
                val c = p1 as ComposerImpl; val fl = p2 as Int
                // The low bit of fl and whether its low two bits equal 2 go to shouldExecute, so
                // fl = 2 passes (0, false) and fl = 3 passes (1, true); when the composer
                // declines, skipToGroupEnd keeps the previously composed content in place.
                if (c.shouldExecute(fl and 1, (fl and 3) != 2)) {
                    // One weight modifier is shared by every row emitted below.
                    val weight = FloatBoolNode(1F, true)
                    Plot_axisKt.parameterRow(SwitchMarker.RainVolume, panel.rainVolume, weight, false, 0F, WeatherWidgetUtils.stringResource(R.string.rain_last_1h, c), c, 6, 24)
                    // Both branches open a replace group with distinct keys and close it, so
                    // flipping hasSnow swaps that group instead of misaligning the slots that
                    // follow.
                    if (panel.hasSnow) {
                        c.startReplaceGroup(-1012411358)
                        Plot_axisKt.parameterRow(SwitchMarker.SnowVolume, panel.snowVolume, weight, false, 0F, WeatherWidgetUtils.stringResource(R.string.snow_last_1h, c), c, 6, 24)
                        c.end(false)
                    } else {
                        c.startReplaceGroup(-1012123461)
                        c.end(false)
                    }
                } else c.skipToGroupEnd()
                return Unit
            }
            6 -> {
                val moon = captured as MoonPhaseInfo
                val c = p1 as ComposerImpl; val fl = p2 as Int
                if (c.shouldExecute(fl and 1, (fl and 3) != 2)) {
                    val modifier = DpConstants
                    // Fills the full width and then applies two symmetric paddings in turn to form
                    // the outer column's modifier.
                    val columnModifier = PaddingModifiers.paddingSymmetric(PaddingModifiers.paddingSymmetric(SizeModifiers.fillMaxWidth(modifier, 1F), 16F, 0F, 2), 0F, 12F, 1)
                    val top = ArrangementSpec.top
                    val start = AlignmentConstants.start
                    val columnPolicy = RowMeasurePolicy.policy(top, start, c, 0)
                    // The compound key hash, current locals and materialized modifier are captured
                    // before startNode so they can be written into the new or reused node.
                    val keyHash = java.lang.Long.hashCode(c.compoundKeyHash)
                    val locals = c.currentLocals()
                    val materialized = ModifierFactory.materialize(c, columnModifier)
                    val factory = NodeKeys.factory
                    // Every emitted node follows the same order: startNode, create it when
                    // inserting or reuse it otherwise, set measure policy and locals, set the key
                    // hash, run the init action, set the modifier; this order must stay identical
                    // across recompositions.
                    c.startNode()
                    if (c.inserting) c.createNode(factory) else c.useNode()
                    val setPolicy = NodeKeys.setMeasurePolicy
                    ComposeUpdater.set(c, columnPolicy, setPolicy)
                    val setLocals = NodeKeys.setLocals
                    ComposeUpdater.set(c, locals, setLocals)
                    val setKeyHash = NodeKeys.setKeyHash
                    ComposeUpdater.set(c, keyHash, setKeyHash)
                    val initAction = NodeKeys.initAction
                    ComposeUpdater.init(c, initAction)
                    val setModifier = NodeKeys.setModifier
                    ComposeUpdater.set(c, materialized, setModifier)

                    val centerVertically = AlignmentConstants.centerVertically
                    // The row spaces its children 16 apart and centers them vertically.
                    val rowPolicy = ComposeConstants.policy(SpacedArrangement(16F, true, Assertions(4)), centerVertically, c, 54)
                    val rowKeyHash = java.lang.Long.hashCode(c.compoundKeyHash)
                    val rowLocals = c.currentLocals()
                    val rowModifier = ModifierFactory.materialize(c, modifier)
                    c.startNode()
                    if (c.inserting) c.createNode(factory) else c.useNode()
                    ComposeUpdater.set(c, rowPolicy, setPolicy)
                    ComposeUpdater.set(c, rowLocals, setLocals)
                    // setKeyHashAndInit does the key hash write and the init action in one call,
                    // matching the two separate steps used for the outer column.
                    NodeUpdates.setKeyHashAndInit(rowKeyHash, c, setKeyHash, c, initAction)
                    ComposeUpdater.set(c, rowModifier, setModifier)

                    // The weight lets the inner title column take the row's remaining width beside
                    // the moon graphic.
                    val weight = FloatBoolNode(1F, true)
                    val innerPolicy = RowMeasurePolicy.policy(top, start, c, 0)
                    val innerKeyHash = java.lang.Long.hashCode(c.compoundKeyHash)
                    val innerLocals = c.currentLocals()
                    val innerModifier = ModifierFactory.materialize(c, weight)
                    c.startNode()
                    if (c.inserting) c.createNode(factory) else c.useNode()
                    ComposeUpdater.set(c, innerPolicy, setPolicy)
                    ComposeUpdater.set(c, innerLocals, setLocals)
                    NodeUpdates.setKeyHashAndInit(innerKeyHash, c, setKeyHash, c, initAction)
                    ComposeUpdater.set(c, innerModifier, setModifier)
                    val title = moon.title
                    val themeLocal = ThemeLocals.current
                    // Text colors come from the theme local consumed at this point, so a theme
                    // change recomposes this text.
                    val titleColor = (c.consume(themeLocal) as WeatherTheme).colors.textPrimary
                    val titleStyle = TypographyDefaults.title
                    TextBlock.text(title, SizeModifiers.fillMaxWidth(modifier, 1F), titleColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, c, 48, 0, 131064)

                    val detailArrangement = SpacedArrangement(4F, true, Assertions(4))
                    val detailModifier = PaddingModifiers.padding(modifier, 0F, 4F, 0F, 0F, 13)
                    val detailPolicy = ComposeConstants.policy(detailArrangement, centerVertically, c, 54)
                    val detailKeyHash = java.lang.Long.hashCode(c.compoundKeyHash)
                    val detailLocals = c.currentLocals()
                    val detailMaterialized = ModifierFactory.materialize(c, detailModifier)
                    c.startNode()
                    if (c.inserting) c.createNode(factory) else c.useNode()
                    ComposeUpdater.set(c, detailPolicy, setPolicy)
                    ComposeUpdater.set(c, detailLocals, setLocals)
                    NodeUpdates.setKeyHashAndInit(detailKeyHash, c, setKeyHash, c, initAction)
                    ComposeUpdater.set(c, detailMaterialized, setModifier)
                    TextBlock.text(moon.detail, modifier, (c.consume(themeLocal) as WeatherTheme).colors.textPrimary, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, TypographyDefaults.body, c, 48, 0, 131064)
                    // An upward arrow is shown while the moon is rising, a downward one otherwise;
                    // the detail text doubles as the icon's description.
                    val icon = if (moon.isRising) WeatherIcons.arrowUp() else WidgetUiUtilsText.arrowDown()
                    val detail = moon.detail
                    val iconTint = (c.consume(themeLocal) as WeatherTheme).colors.textSecondary
                    IconBlock.icon(icon, detail, SizeModifiers.size(modifier, 18F), iconTint, c, 384, 0)
                    // These two ends close the detail row and then the inner title column, so the
                    // moon graphic below lands in the outer row.
                    c.end(true)
                    c.end(true)
                    val fraction = moon.fraction
                    val isRising = moon.isRising
                    val moonColor = DataHolderColors.colorResource(R.color.moon_color, c)
                    val nightColor = DataHolderColors.colorResource(R.color.night_color, c)
                    val shadowColor = DataHolderColors.colorResource(R.color.night_color, c)
                    // The graphic is drawn at 36 square from the phase fraction and rising flag.
                    MoonGraphics.moonPhase(fraction, isRising, SizeModifiers.size(modifier, 36F), moonColor, nightColor, shadowColor, 6F, c, 1573248, 0)
                    // These two ends close the row and then the outer column, balancing the four
                    // startNode calls above.
                    c.end(true)
                    c.end(true)
                } else c.skipToGroupEnd()
                return Unit
            }
            7 -> {
                val panel = captured as PrecipitationPanel
                val c = p1 as ComposerImpl; val fl = p2 as Int
                if (c.shouldExecute(fl and 1, (fl and 3) != 2)) {
                    val weight = FloatBoolNode(1F, true)
                    Plot_axisKt.parameterRow(SwitchMarker.PrecipitationProbability, panel.precipitationProbability, weight, false, 0F, null, c, 6, 56)
                    Plot_axisKt.parameterRow(SwitchMarker.RainVolume, panel.rainVolume, weight, false, 0F, null, c, 6, 56)
                    if (panel.hasSnow) {
                        c.startReplaceGroup(-455720301)
                        Plot_axisKt.parameterRow(SwitchMarker.SnowVolume, panel.snowVolume, weight, false, 0F, null, c, 6, 56)
                        c.end(false)
                    } else {
                        c.startReplaceGroup(-455510803)
                        c.end(false)
                    }
                } else c.skipToGroupEnd()
                return Unit
            }
            8 -> {
                val dialog = captured as CanvasContext
                val c = p1 as ComposerImpl; val fl = p2 as Int
                if (c.shouldExecute(fl and 1, (fl and 3) != 2)) {
                    // The description is read from resources so the remembered semantics lambda
                    // below can depend on it.
                    val description = WidgetUiUtilsText.stringResource(R.string.m3c_dialog, c)
                    val dialogLocal = DataHolderSpec.current
                    val sizeModifier = SizeModifiers.widthIn(280F, 560F, 10)
                    val modifier = DpConstants
                    val changed = c.changed(description)
                    var remembered = c.rememberedValue()
                    // The lambda is rebuilt when the description changes or when nothing has been
                    // remembered yet, and stored back so later recompositions reuse it.
                    if (changed || remembered === RememberSentinel.empty) {
                        remembered = ModifierHolderLambda(description, 2)
                        c.updateRememberedValue(remembered)
                    }
                    // The box is limited to a width between 280 and 560 and carries the remembered
                    // semantics.
                    val boxModifier = sizeModifier.then(ClickableSupport.semantics(modifier, false, remembered as Function1<Any, Unit>))
                    val boxPolicy = BoxDefaults.policy(AlignmentConstants.center, true)
                    val keyHash = java.lang.Long.hashCode(c.compoundKeyHash)
                    val locals = c.currentLocals()
                    val materialized = ModifierFactory.materialize(c, boxModifier)
                    val factory = NodeKeys.factory
                    c.startNode()
                    if (c.inserting) c.createNode(factory) else c.useNode()
                    ComposeUpdater.set(c, boxPolicy, NodeKeys.setMeasurePolicy)
                    ComposeUpdater.set(c, locals, NodeKeys.setLocals)
                    ComposeUpdater.set(c, keyHash, NodeKeys.setKeyHash)
                    ComposeUpdater.init(c, NodeKeys.initAction)
                    ComposeUpdater.set(c, materialized, NodeKeys.setModifier)
                    (dialog.content as ComposableLambda).invoke(c, 0)
                    // The dialog content is invoked inside the box, before the box node is closed.
                    c.end(true)
                } else c.skipToGroupEnd()
                return Unit
            }
            9 -> {
                val selector = captured as ItemSelectorState
                val c = p1 as ComposerImpl; val fl = p2 as Int
                if (c.shouldExecute(fl and 1, (fl and 3) != 2)) {
                    val arrangement = ArrangementSpec.center
                    val alignment = AlignmentConstants.centerVertically
                    val content = selector.content
                    val modifier = DpConstants
                    // A row that centers its children both horizontally and vertically.
                    val rowPolicy = ComposeConstants.policy(arrangement, alignment, c, 54)
                    val keyHash = java.lang.Long.hashCode(c.compoundKeyHash)
                    val locals = c.currentLocals()
                    val materialized = ModifierFactory.materialize(c, modifier)
                    val factory = NodeKeys.factory
                    c.startNode()
                    if (c.inserting) c.createNode(factory) else c.useNode()
                    ComposeUpdater.set(c, rowPolicy, NodeKeys.setMeasurePolicy)
                    ComposeUpdater.set(c, locals, NodeKeys.setLocals)
                    ComposeUpdater.set(c, keyHash, NodeKeys.setKeyHash)
                    ComposeUpdater.init(c, NodeKeys.initAction)
                    ComposeUpdater.set(c, materialized, NodeKeys.setModifier)
                    // The content receives a scope object, the composer and a flag of 6.
                    content.invoke(ColumnScopeLike, c, 6)
                    c.end(true)
                } else c.skipToGroupEnd()
                return Unit
            }
            // Reads the holder's text inside a replace group and returns it as the result.
            10 -> { val holder = captured as StringHolder; val c = p1 as ComposerImpl; p2 as Int; c.startReplaceGroup(666084174); val text = holder.text; c.end(false); return text }
            11 -> {
                val holder = captured as ItemHolder
                val c = p1 as ComposerImpl; val fl = p2 as Int
                if (c.shouldExecute(fl and 1, (fl and 3) != 2)) {
                    val arrangement = ArrangementSpec.center
                    val alignment = AlignmentConstants.centerVertically
                    val content = holder.content
                    val modifier = DpConstants
                    val rowPolicy = ComposeConstants.policy(arrangement, alignment, c, 54)
                    val keyHash = java.lang.Long.hashCode(c.compoundKeyHash)
                    val locals = c.currentLocals()
                    val materialized = ModifierFactory.materialize(c, modifier)
                    val factory = NodeKeys.factory
                    c.startNode()
                    if (c.inserting) c.createNode(factory) else c.useNode()
                    ComposeUpdater.set(c, rowPolicy, NodeKeys.setMeasurePolicy)
                    ComposeUpdater.set(c, locals, NodeKeys.setLocals)
                    ComposeUpdater.set(c, keyHash, NodeKeys.setKeyHash)
                    ComposeUpdater.init(c, NodeKeys.initAction)
                    ComposeUpdater.set(c, materialized, NodeKeys.setModifier)
                    content.invoke(ColumnScopeLike, c, 6)
                    c.end(true)
                } else c.skipToGroupEnd()
                return Unit
            }
            // The two integers are wrapped in one PlacesEvent and sent to the view model.
            12 -> { val viewModel = captured as PlacesViewModel; val a = p1 as Int; val b = p2 as Int; viewModel.onEvent(PlacesEvent(a, b)); return Unit }
            13 -> {
                val capturedLambda = captured
                val c = p1 as ComposerImpl; val fl = p2 as Int
                // Delegates to ContentLambdas.content with the captured value, or skips when the
                // composer allows it.
                if (c.shouldExecute(fl and 1, (fl and 3) != 2)) ContentLambdas.content.invoke(capturedLambda, c, 0)
                else c.skipToGroupEnd()
                return Unit
            }
            // Runs the block's content with fresh changed flags; p2 is ignored.
            14 -> { val block = captured as ContentBlock; val c = p1 as Composer; p2 as Int; block.content(ColorBlendUtils.changedFlags(1), c); return Unit }
            // Only the offset's value reaches the holder; the pointer change is cast but not used.
            15 -> { val holder = captured as PlacesSearchHolder; val change = p1 as PointerChange; holder.onDelta((p2 as OffsetValue).value); return Unit }
            16 -> { val holder = captured as ItemHolder2; val c = p1 as Composer; p2 as Int; holder.content(ColorBlendUtils.changedFlags(1), c); return Unit }
            17 -> {
                val composable = captured as MutableBooleanState
                val c = p1 as ComposerImpl; val fl = p2 as Int
                if (c.shouldExecute(fl and 1, (fl and 3) != 2)) {
                    val modifier = DpConstants
                    var remembered = c.rememberedValue()
                    // With no key the lambda is remembered once and reused for the lifetime of
                    // this group.
                    if (remembered === RememberSentinel.empty) {
                        remembered = RetryHolder(14)
                        c.updateRememberedValue(remembered)
                    }
                    val clickable2 = ClickableSupport.semantics(modifier, false, remembered as Function1<Any, Unit>)
                    val boxPolicy = BoxDefaults.policy(AlignmentConstants.center, false)
                    val keyHash = java.lang.Long.hashCode(c.compoundKeyHash)
                    val locals = c.currentLocals()
                    val materialized = ModifierFactory.materialize(c, clickable2)
                    val factory = NodeKeys.factory
                    c.startNode()
                    if (c.inserting) c.createNode(factory) else c.useNode()
                    ComposeUpdater.set(c, boxPolicy, NodeKeys.setMeasurePolicy)
                    ComposeUpdater.set(c, locals, NodeKeys.setLocals)
                    ComposeUpdater.set(c, keyHash, NodeKeys.setKeyHash)
                    ComposeUpdater.init(c, NodeKeys.initAction)
                    ComposeUpdater.set(c, materialized, NodeKeys.setModifier)
                    (composable.value as Function2<Composer, Int, Unit>).invoke(c, 0)
                    // The state's current value is invoked as the box content, then the box node
                    // is closed.
                    c.end(true)
                } else c.skipToGroupEnd()
                return Unit
            }
            18 -> {
                val node = captured as ShapeBackgroundNode
                val iter = p1 as Set<Any?>
                val snap = p2 as Snapshot
                // The whole scan and the waiter notification run under the node's lock.
                synchronized(node.lock) {
                    val observed = node.observed
                    // Each occupied element of the observed set is handed to this observer along
                    // with the changed set.
                    val observer = SwitchFunction(3, iter, node)
                    // scan the occupied slots of the packed hash table
                    val elements = observed.elements
                    // Each metadata word covers eight slots of elements, one byte per slot.
                    val metadata = observed.metadata
                    // lastIndex is the last word to scan; a metadata array of size 3 gives 1, so
                    // words 0 and 1 are visited, and size 1 gives -1 and no scan.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // When this whole-word test fails the word is passed over without
                            // visiting its bytes.
                            if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                // For i below lastIndex, i - lastIndex is negative, its inverse is
                                // non-negative and shifts to 0, giving 8; at i == lastIndex the
                                // inverse is -1 and shifts to 1, giving 7.
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    // A slot byte below 128 marks an occupied slot.
                                    if ((slot and 0xffL) < 128L) {
                                        // Slot j of word i maps to element index i * 8 + j, so
                                        // word 2, slot 5 is element 21.
                                        observer.invoke(elements[(i shl 3) + j])
                                    }
                                    // Shifting moves the next slot's byte into the low position.
                                    slot = slot shr 8
                                }
                                // Only the last word has count 7, so this ends the scan after it.
                                if (count != 8) break
                            }
                            if (i == lastIndex) break
                            i++
                        }
                    }
                    // The waiters set is scanned the same way, and each waiting channel gets one
                    // Unit signal.
                    val waiters = node.waiters
                    val waiterElements = waiters.elements
                    val waiterMetadata = waiters.metadata
                    val waiterLastIndex = waiterMetadata.size - 2
                    if (waiterLastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = waiterMetadata[i]
                            if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                val count = 8 - ((i - waiterLastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        (waiterElements[(i shl 3) + j] as NotifyChannel).trySend(Unit)
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) break
                            }
                            if (i == waiterLastIndex) break
                            i++
                        }
                    }
                    // Cleared while the lock is still held, so each waiter present at this apply
                    // is signalled once and then dropped.
                    node.waiters.clear()
                }
                return Unit
            }
            19 -> { val target = captured as AnimationTarget; val c = p1 as ComposerImpl; val fl = p2 as Int; if (c.shouldExecute(fl and 1, (fl and 3) != 2)) target.getContent().invoke(c, 0) else c.skipToGroupEnd(); return Unit }
            20 -> {
                val binding = captured as PickerBinding
                val k = p1 as String
                val v = p2 as String
                val unsafeHeaders = HeaderList.unsafeHeaders
                if (k != "Content-Length") {
                    (binding.headers as HeaderSink).append(k, v)
                }
                return Unit
            }
            21 -> {
                val viewModel = captured as TrackingViewModel
                val a = p1 as Int; val b = p2 as Int
                val app: Context = viewModel.getApplication<Application>().applicationContext
                val flow = viewModel._state
                val state = flow.value as TrackingState
                val msg1 = app.getString(a); val msg2 = app.getString(b)
                flow.updateState(null, TrackingState.copyWith(state, null, null, TrackingInfo(msg1, msg2), null, 47))
                return Unit
            }
            22 -> {
                val req = captured as ActivityStateHolder
                val iter = p1 as Set<Any?>
                val snap = p2 as Snapshot
                var work: Any? = null
                synchronized(req.stateLock) {
                    // Invalidations are recorded only while the lifecycle state compares at or
                    // above Idle.
                    if ((req.state.value as AnimationLifecycle).compareTo(AnimationLifecycle.Idle) >= 0) {
                        val invalidations = req.invalidations
                        // A ListHolderSet is scanned through its packed backing table; any other
                        // set is iterated normally, and both paths apply the same filter.
                        if (iter is ListHolderSet) {
                            // scan the occupied slots of the packed hash table
                            val backing = iter.backing
                            val elements = backing.elements
                            val metadata = backing.metadata
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            if ((slot and 0xffL) < 128L) {
                                                val obj = elements[(i shl 3) + j]
                                                // A Cancellable is recorded only when wasReadBy(1)
                                                // holds; anything else is always recorded.
                                                if (obj !is Cancellable || obj.wasReadBy(1)) {
                                                    invalidations.add(obj)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        if (count != 8) break
                                    }
                                    if (i == lastIndex) break
                                    i++
                                }
                            }
                        } else {
                            for (obj in iter) {
                                if (obj is Cancellable && !obj.wasReadBy(1)) continue
                                invalidations.add(obj)
                            }
                        }
                        // The next piece of work is taken while the lock is still held.
                        work = req.nextWork()
                    }
                }
                // The continuation is resumed outside the lock so the resumed code does not run
                // while stateLock is held.
                if (work != null) {
                    (work as PendingContinuation).resumeWith(Result.success(Unit))
                }
                return Unit
            }
            23 -> {
                val collector = captured as ChannelContext
                // Running count of context elements that match the collector's context.
                var count = p1 as Int
                val el = p2 as CoroutineContext.Element
                val key = el.key
                // The element stored under the same key in the collector's context is the
                // comparison target.
                val collectElement = collector.collectContext[key]
                // Job elements get a special check: the emitting job must descend from the
                // collector's job.
                if (key === ParentJob) {
                    val oldJob = collectElement as ParentJobElement?
                    var parent: ParentJobElement? = el as ParentJobElement
                    var emissionParent: ParentJobElement? = null
                    // Climbs from the emitting job toward its ancestors until it reaches the
                    // collector's job or a job that is not a ChildHandle.
                    while (parent != null) {
                        if (parent === oldJob || parent !is ChildHandle) {
                            emissionParent = parent
                            break
                        }
                        // the parent handle is read directly from the job's field
                        val handle = UnsafeAccess.unsafe.getObjectVolatile(parent, JobOffsets.parentHandle) as ParentHandle?
                        if (handle != null) {
                            // The handle's parent becomes the next job examined.
                            parent = handle.parent
                            continue
                        }
                        // No handle means the chain ends and emissionParent stays null.
                        parent = null
                    }
                    // Reached when the climb ended anywhere other than the collector's job,
                    // including a null end when the collector had a job.
                    if (emissionParent !== oldJob) throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emissionParent, expected child of $oldJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    // A job is counted only when the collector's context has one too.
                    if (oldJob != null) count++
                } else if (el !== collectElement) {
                    // A differing element poisons the count; later increments leave it hugely
                    // negative, for example Int.MIN_VALUE + 1 after one more match.
                    count = Int.MIN_VALUE
                } else {
                    // Identical element under the same key counts as a match.
                    count++
                }
                return count
            }
            // Starts the scroll in a coroutine and returns true at once, without waiting for it.
            24 -> { val scrollScope = captured as ViewModelScope; val a = p1 as Float; val b = p2 as Float; CoroutineLauncher.launch(scrollScope.coroutineScope(), null, null, ScrollByLambda(scrollScope, a, b, null), 3); return true }
            // The pointer change is consumed and the latest offset is stored in the shared
            // reference.
            25 -> { val ref = captured as Ref.LongRef; val change = p1 as PointerChange; val off = p2 as OffsetValue; change.consumeChange(); ref.element = off.value; return Unit }
            26 -> {
                var target = PartialState.PartiallyExpanded
                val expanded = PartialState.Expanded
                val node = captured as PartialStateHolder
                val session = p1 as PackedValue
                // The full height is taken from the packed size value and is where the hidden
                // anchor sits.
                val fullHeight = PackedSizeValue.maxHeight((p2 as PackedSizeValue).packed)
                val builder = AnchorBuilder(13)
                val hidden = PartialState.Hidden
                builder.put(hidden, fullHeight)
                // The measured height is the low 32 bits of the packed value.
                val measuredHeight = (session.packed and 0xffffffffL).toInt().toFloat()
                val halfHeight = fullHeight / 2.0F
                // With full height 1000 and measured 600, 600 exceeds 500, so PartiallyExpanded is
                // anchored at 500 unless the holder skips that state.
                if (measuredHeight > halfHeight && !node.skipPartiallyExpanded) {
                    builder.put(target, halfHeight)
                }
                val sheetHeight = (session.packed and 0xffffffffL).toInt()
                // A non-zero height anchors Expanded at full height minus it, floored at 0; 1000
                // and 600 give 400.
                if (sheetHeight != 0) {
                    builder.put(expanded, Math.max(0.0F, fullHeight - sheetHeight))
                }
                @Suppress("UNCHECKED_CAST")
                val keys = builder.keys as ArrayList<PartialState>
                val positions = builder.positions as FloatArray
                // Only as many positions as there are keys are copied, so unused builder capacity
                // is dropped.
                val set = AnchorList(keys, positions.copyOfRange(0, keys.size))
                // The current state's ordinal picks the target: ordinal 0 gives Hidden, 1 prefers
                // Expanded, 2 keeps PartiallyExpanded if anchored.
                val ordinal = (node.currentValue.value as PartialState).ordinal
                when (ordinal) {
                    0 -> target = hidden
                    1 -> target = if (!set.hasAnchor(expanded)) hidden else expanded
                    // Without a partial anchor the target falls back to Expanded, and to Hidden if
                    // that is missing too.
                    2 -> if (!set.hasAnchor(target)) {
                        target = if (!set.hasAnchor(expanded)) hidden else expanded
                    }
                    else -> { Assertions.unreachable(); return null }
                }
                return Pair(set, target)
            }
            // Renders the holder's content, or skips when the composer allows it.
            27 -> { val holder = captured as TvHolder; val c = p1 as ComposerImpl; val fl = p2 as Int; if (c.shouldExecute(fl and 1, (fl and 3) != 2)) holder.content.render(0, c) else c.skipToGroupEnd(); return Unit }
            28 -> {
                val holder = captured as SearchHolder
                val iter = p1 as Set<Any?>
                val snap = p2 as Snapshot
                var channel: NotifyChannel? = null
                var found: Any? = null
                synchronized(holder.lock) {
                    // Without a tracked set the check is whether the changed set intersects the
                    // observed set.
                    val tracked = holder.tracked
                    if (tracked == null) {
                        if (CollectionNode.intersects(iter, holder.observed)) {
                            channel = holder.channel
                            found = channel
                        }
                    } else {
                        // scan the occupied slots of the packed hash table
                        val elements = tracked.elements
                        val metadata = tracked.metadata
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            scan@ while (true) {
                                var slot = metadata[i]
                                if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        // The scan stops at the first occupied tracked element
                                        // present in the changed set.
                                        if ((slot and 0xffL) < 128L && iter.contains(elements[(i shl 3) + j])) {
                                            channel = holder.channel
                                            found = channel
                                            break@scan
                                        }
                                        slot = slot shr 8
                                    }
                                    if (count != 8) break
                                }
                                if (i == lastIndex) break
                                i++
                            }
                        }
                    }
                }
                // The signal is sent after the lock is released, only when a match was found.
                if (found != null) {
                    channel?.trySend(Unit)
                }
                return Unit
            }
            else -> {
                val holder = captured as CollectorHolder
                val iter = p1 as Set<Any?>
                val snap = p2 as Snapshot
                // Notifications accumulate in one atomic reference: null, a single set, or a list
                // of sets.
                val pending = holder.pending
                retry@ while (true) {
                    val current = pending.get()
                    // The first set is stored as is, a second makes a two-item list, and later
                    // ones are appended; any other stored value is reported as unexpected.
                    val newValue = when (current) {
                        null -> iter
                        is Set<*> -> CollectionUtil.listOfAll(arrayOf<Set<*>>(current, iter))
                        is List<*> -> CollectionNode.plus(current, CollectionUtil.singletonList(iter))
                        else -> { AddOrReplaceHolder.fail("Unexpected notification"); ErrorReporter.unreachable(); return null }
                    }
                    // If the swap fails but the value is unchanged the swap is retried; if another
                    // thread changed it the merge is rebuilt from the new value.
                    while (!pending.compareAndSet(current, newValue)) {
                        if (pending.get() !== current) continue@retry
                    }
                    // After the merge succeeds, the scheduler gets a DispatchKey only when the
                    // holder reports it should notify.
                    if (holder.shouldNotify()) holder.scheduler.invoke(DispatchKey(holder, 13))
                    return Unit
                }
            }
        }
    }
}
