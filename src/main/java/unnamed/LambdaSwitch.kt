/*
 * Bundles several unrelated one-argument callbacks into one class: kind picks the branch in
 * invoke, and arg0 to arg4 carry the values that each branch casts to its own types. The branches
 * register a result launcher, fill a text-input request, build a sets dispose result, feed fling
 * steps to axis trackers, append back-stack entries, start a places query, or draw a cursor line.
 * The two secondary constructors fix kind at 2 and 5 and store their two boolean states swapped,
 * and the matching branches read them back in swapped order.
 */
package unnamed

import android.graphics.Paint
import android.os.Bundle

import kotlin.jvm.internal.Ref

class LambdaSwitch(
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

    // This variant keeps its two states in slots 3 and 4 in reverse order.
    constructor(
        arg0: Any?,
        first: Set<*>,
        second: Set<*>,
        state: MutableBooleanState,
        otherState: MutableBooleanState
    ) : this(arg0, first, second, otherState, state, 2)

    // This variant keeps the picker in slot 2 and its two states in slots 3 and 4 in reverse order.
    constructor(
        plan: Plan,
        scope: CoroutineScopeData,
        state: MutableBooleanState,
        picker: PlacesPickerHolder,
        otherState: MutableBooleanState
    ) : this(plan, scope, picker, otherState, state, 5)

    /**
     * Slots are cast without checks, so each kind must be built with values of the types its
     * branch expects; p1 is read only by kinds 1, 3, 4, 5 and the default branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val holder: LauncherHolder = arg0 as LauncherHolder
                holder.launcher = (arg1 as ResultRegistry)
                    .register(
                        arg2 as String,
                        arg3 as ResultContract,
                        PurchasesListener(arg4 as MutableBooleanState, 0)
                    )
                // The returned disposer is bound to the holder, which now carries the newly
                // registered launcher.
                return LauncherDisposer(holder, 0)
            }

            1 -> {
                val receiver: TextInputRequest = p1 as TextInputRequest
                val owner = (arg1 as TextInputNodeRef).node
                receiver.value = arg0 as SelectableInfo
                receiver.imeConfig = arg2 as ImeConfig
                receiver.editCallback = arg3 as UiCallback
                receiver.actionCallback = arg4 as Function1<*, *>
                // When the node ref holds no node, field state, selection manager and view
                // configuration are all set to null.
                receiver.fieldState = owner?.fieldState
                receiver.selectionManager = owner?.selectionManager
                receiver.viewConfiguration = if (owner != null) {
                    CompositionLocalAccess.currentValueOf(owner, CompositionLocalError.viewConfigLocal) as ViewConfig
                } else {
                    null
                }
                return Unit
            }

            2 -> {
                // Passing arg4 before arg3 undoes the swap made by the Set constructor, so
                // SetsDisposeResult gets state and then otherState in the order they were given to
                // that constructor.
                return SetsDisposeResult(
                    arg0,
                    arg1 as Set<*>,
                    arg2 as Set<*>,
                    arg4 as MutableBooleanState,
                    arg3 as MutableBooleanState
                )
            }

            3 -> {
                val controller = arg0 as FlingScrollController
                val other: Float = p1 as Float
                // A null result means no step was pending: nothing is recorded, the refs stay
                // unchanged and false is returned.
                val deferredScrollJob: ScrollStep? =
                    FlingScrollController.reduceFlingSteps(controller.flingChannel)
                deferredScrollJob?.let {
                    val tracker: TaggedHolder = controller.velocityTracker
                    val time: Long = it.uptime
                    // scrollDelta packs two floats, the high 32 bits for the first tracker and the
                    // low 32 bits for the second, each rebuilt with fromBits and stamped with the
                    // same uptime.
                    val delta: Long = it.scrollDelta
                    (tracker.first as AxisTracker).addDataPoint(Float.fromBits((delta shr 32).toInt()), time)
                    (tracker.second as AxisTracker).addDataPoint(
                        Float.fromBits((delta and 0xFFFFFFFFL).toInt()),
                        time
                    )

                    val stepRef = arg1 as Ref.ObjectRef<ScrollStep>
                    // The new step is folded into the running step held in the shared ref, which
                    // keeps the total across calls.
                    val accumulated: ScrollStep = stepRef.element.reduceScrollJob(it)
                    stepRef.element = accumulated
                    val source = arg3 as DragSource
                    val currValue: Float = source.axisValue(source.flingPixels(accumulated.scrollDelta))
                    (arg2 as Ref.FloatRef).element = currValue
                    // The moved flag is set only when the new axis value differs from p1 by more
                    // than the near-zero check allows.
                    val diff: Float = currValue - other
                    (arg4 as Ref.BooleanRef).element = !EntryPointAccessor.isNearZero(diff)
                }
                return deferredScrollJob != null
            }

            4 -> {
                val entry = p1 as BackStackEntry
                (arg0 as Ref.BooleanRef).element = true
                val entries = arg1 as ArrayList<BackStackEntry>
                // An entry missing from the list gives an empty sublist and leaves the shared
                // start index unchanged.
                val loop = entries.indexOf(entry)
                val some: List<BackStackEntry>
                if (loop != -1) {
                    val from = (arg2 as Ref.IntRef).element
                    val end = loop + 1
                    // Takes the entries from the last consumed index through this entry inclusive,
                    // then moves the index past it; with a start of 0 and the entry at index 2,
                    // entries 0 to 2 are taken and the next call starts at 3.
                    some = entries.subList(from, end)
                    (arg2 as Ref.IntRef).element = end
                } else {
                    some = emptyList()
                }
                (arg3 as BackStackAppender).addEntry(
                    entry.destination,
                    arg4 as Bundle?,
                    entry,
                    some
                )
                return Unit
            }

            5 -> {
                val query = p1 as String
                // An inactive plan sets the constructor's state flag, held in slot 4, instead of
                // querying; otherwise the query runs in a launched coroutine that is given
                // otherState from slot 3.
                if (!(arg0 as Plan).isActive()) {
                    (arg4 as MutableBooleanState).setValue(true)
                } else {
                    CoroutineLauncher.launchDefault(
                        arg1 as CoroutineScopeData,
                        null,
                        null,
                        PlacesQueryLambda(arg2 as PlacesPickerHolder, query, arg3 as MutableBooleanState, null, 2),
                        3
                    )
                }
                return Unit
            }

            else -> {
                val awake: ContentDrawer = p1 as ContentDrawer
                // Content is drawn first so the cursor line lands on top of it.
                awake.drawContent()
                val hsv: HSV = awake.canvasScope
                val color = (arg0 as JobSlot).alpha.floatValue()
                // A zero alpha skips the cursor entirely; only the content is drawn.
                if (color != 0.0f) {
                    val selection: Long = (arg2 as SelectableInfo).selection
                    val selectionChangeStart =
                        (arg1 as UpdateCallback).mapOffset((selection shr 32).toInt())
                    val layoutInfo = (arg3 as SelectionState).layoutInfo()
                    val cursorRect: RectBounds = if (layoutInfo != null) {
                        layoutInfo.layout.cursorRect(selectionChangeStart)
                    } else {
                        // Without layout info the cursor falls back to an empty rectangle at the
                        // origin.
                        RectBounds(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    // Stroke is two units converted to pixels and floored, with a minimum of 1; a
                    // factor of 0.4 gives 0.8, floored to 0, raised to 1.
                    var strokeWidth: Float = Math.floor(awake.toPx(2.0f).toDouble()).toFloat()
                    if (strokeWidth < 1.0f) {
                        strokeWidth = 1.0f
                    }
                    // Keep the cursor line inside the canvas and aligned to the pixel grid.
                    var center: Float = strokeWidth / 2.0f
                    // Keeps the whole stroke inside the canvas; with width 3 on a 100-pixel canvas
                    // and left at 99, the center 100.5 is capped at 98.5, and a center below 1.5
                    // stays at 1.5.
                    var clamped: Float = cursorRect.left + center
                    val maxCenter: Float = Float.fromBits((hsv.size() shr 32).toInt()) - center
                    if (clamped > maxCenter) {
                        clamped = maxCenter
                    }
                    if (!(clamped < center)) {
                        center = clamped
                    }
                    // Odd widths are centered on a half pixel and even widths on a whole pixel, so
                    // the line covers whole pixels; width 3 at center 10.2 gives 10.5, spanning 9
                    // to 12.
                    val offset: Float = if (strokeWidth.toInt() % 2 == 1) {
                        Math.floor(center.toDouble()).toFloat() + 0.5f
                    } else {
                        Math.rint(center.toDouble()).toFloat()
                    }
                    // Start and end pack the x offset in the high 32 bits and top or bottom in the
                    // low 32 bits, giving a vertical line.
                    val start: Long = (offset.toRawBits().toLong() shl 32) or
                            (cursorRect.top.toRawBits().toLong() and 0xFFFFFFFFL)
                    val end: Long = (offset.toRawBits().toLong() shl 32) or
                            (cursorRect.bottom.toRawBits().toLong() and 0xFFFFFFFFL)
                    val canvas: DrawCanvas = hsv.params.canvas
                    var strokePaint = hsv.strokePaint
                    // The stroke paint is created once and cached on the canvas scope, so later
                    // draws reuse it.
                    if (strokePaint == null) {
                        strokePaint = ParcelAndUiHelpers.createDefaultPaint()
                        strokePaint.setStyle(1)
                        hsv.strokePaint = strokePaint
                    }
                    val nativePaint = strokePaint.nativePaint as Paint
                    (arg4 as PaintBrush).applyTo(color, hsv.size(), strokePaint)
                    // Each paint property is written only when it differs from the fixed value,
                    // skipping calls that would change nothing on the reused paint.
                    if (strokePaint.colorFilter != null) {
                        strokePaint.setColorFilter(null)
                    }
                    if (strokePaint.blendMode != 3) {
                        strokePaint.setBlendMode(3)
                    }
                    if (nativePaint.strokeWidth != strokeWidth) {
                        strokePaint.setStrokeWidth(strokeWidth)
                    }
                    if (nativePaint.strokeMiter != 4.0f) {
                        nativePaint.strokeMiter = 4.0f
                    }
                    if (strokePaint.strokeCap() != 0) {
                        strokePaint.setStrokeCap(0)
                    }
                    if (strokePaint.strokeJoin() != 0) {
                        strokePaint.setStrokeJoin(0)
                    }
                    if (!nativePaint.isFilterBitmap) {
                        strokePaint.setFilterQuality(1)
                    }
                    canvas.drawLine(start, end, strokePaint)
                }
                return Unit
            }
        }
    }

}
