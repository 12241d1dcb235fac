/*
 * Packs several unrelated one-argument callbacks into one class: four untyped captures plus a
 * branch number select the body that invoke runs, and each body casts the captures back to the
 * types it needs. The secondary constructors fix the capture order for branches 7 and 4. Bodies
 * cover animation frames with bound clamping, selection registration, transition playback, size
 * summing, data source setup, fling scrolling, navigation and a channel read that records the byte
 * count.
 */
package unnamed

import android.os.Bundle
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class LambdaDispatch(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val branch: Int
) : (Any?) -> Any? {

    /**
     * Reorders its arguments into navigator, destination, arguments, hasNavigated, the order
     * branch 7 reads back from first to fourth.
     */
    constructor(
        hasNavigated: Ref.BooleanRef,
        navigator: RouteNavigator,
        destination: RouteDestination,
        arguments: Bundle?
    ) : this(navigator, destination, arguments, hasNavigated, 7)

    constructor(
        lastSizes: ArrayList<Any?>?,
        intRef: Ref.IntRef,
        children: List<Any?>,
        index: Int,
        layout: OrientedLayout
    ) : this(lastSizes, intRef, children, layout, 4)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (branch) {
            // Branch 0: after each frame copies its state into the animatable, the value is
            // clamped; if clamping changed it, both the animatable and endState take the clamped
            // value, the listener runs, the animation is cancelled and hasOverflowed is set.
            // Otherwise only the listener runs.
            0 -> {
                val animatable = first as AnimatableState
                val endState = second as AnimatedValue
                val onUpdate = third as ((AnimatableState) -> Any?)?
                val hasOverflowed = fourth as Ref.BooleanRef
                (p1 as AnimationFrameScope).apply {
                    AnimationRunner.updateState(this, animatable.internalState)
                    val current = currentValue
                    val newValue = animatable.coerceToBounds(current.value)
                    if (newValue != current.value) {
                        animatable.internalState.valueState.value = newValue
                        endState.valueState.value = newValue
                        onUpdate?.invoke(animatable)
                        cancelAnimation()
                        hasOverflowed.element = true
                    } else {
                        onUpdate?.invoke(animatable)
                    }
                }
                Unit
            }

            1 -> {
                val node = first as SelectionState
                val selectionRegistrar = second as SelectionRegistrar
                val rectManager = third as SelectableInfo
                val target = fourth as SelectionTarget
                // Branch 1 registers the target only while the node is active, and returns
                // EffectResult(1) either way.
                if (node.isActive()) {
                    val onChange = node.onChange
                    val firstListener = node.firstListener
                    val secondListener = node.secondListener
                    // entryRef is handed to the callback while still empty and filled once the
                    // entry exists, so the callback can reach its own registration.
                    val entryRef = Ref.ObjectRef<RegistrarEntry>()
                    val callback = CallbackLambda(onChange, firstListener, entryRef, 25)
                    val registry = selectionRegistrar.registry
                    registry.register(rectManager, target, callback, secondListener)
                    val newEntry = RegistrarEntry(selectionRegistrar, registry)
                    selectionRegistrar.activeEntry.set(newEntry)
                    entryRef.element = newEntry
                    node.registration = newEntry
                }
                EffectResult(1)
            }

            // Branch 2: adding a duplicate leaves the set unchanged but still yields a new handle.
            2 -> {
                val set = first as MutableSet<Any?>
                val item = second
                val selectionIds = third as Set<Any?>
                val instanceId = fourth as MutableBooleanState
                set.add(item)
                SetEntryHandle(set, item, selectionIds, instanceId)
            }

            3 -> {
                val state = first as MutableBooleanState
                val group = second as TransitionGroup
                val durationScale = third as Ref.FloatRef
                val owner = fourth as ContextOwner
                val passedTime = p1 as Long
                val value = state.value as ObservableValue?
                val frameTime = if (value != null) (value.value as Number).toLong() else passedTime
                val startTime = group.startTimeNanos
                val children = group.children
                // The group restarts when it has no start time yet or the duration scale changed:
                // the start becomes this frame and every child is flagged to restart.
                if (startTime == Long.MIN_VALUE ||
                    durationScale.element != AnimationRunner.durationScale(owner.currentContext())
                ) {
                    group.startTimeNanos = passedTime
                    val items = children.items
                    val size = children.size
                    var index = 0
                    while (index < size) {
                        (items[index] as TransitionChild).needsRestart = true
                        index++
                    }
                    durationScale.element = AnimationRunner.durationScale(owner.currentContext())
                }
                val playTimeScale = durationScale.element
                // A zero scale snaps each child to its target value and leaves runningState
                // untouched.
                if (playTimeScale == 0f) {
                    val items = children.items
                    val size = children.size
                    var index = 0
                    while (index < size) {
                        val child = items[index] as TransitionChild
                        val targetValue = child.animation.targetValue
                        child.valueState.value = targetValue
                        child.needsRestart = true
                        index++
                    }
                } else {
                    // Elapsed group time is divided by the scale; e.g. 200 since the start with
                    // scale 2 gives play time 100.
                    val playTime = ((frameTime - group.startTimeNanos) / playTimeScale).toLong()
                    val items = children.items
                    val size = children.size
                    var allAnimationsFinished = true
                    var index = 0
                    while (index < size) {
                        val child = items[index] as TransitionChild
                        var finished = child.isFinished
                        if (!finished) {
                            child.tracker.flagState.value = false
                            // A restarted child measures from the current play time, so its
                            // elapsed time begins at zero.
                            if (child.needsRestart) {
                                child.needsRestart = false
                                child.startOffset = playTime
                            }
                            val elapsed = playTime - child.startOffset
                            child.valueState.value = child.animation.valueAt(elapsed)
                            finished = child.animation.isFinishedAt(elapsed)
                            child.isFinished = finished
                        }
                        if (!finished) {
                            allAnimationsFinished = false
                        }
                        index++
                    }
                    group.runningState.value = !allAnimationsFinished
                }
                Unit
            }

            4 -> {
                // Branch 4 sums one packed dimension over the measured node's sizes, appends the
                // total to lastSizes when that list exists, and advances the counter until it
                // equals the number of children.
                val lastSizes = first as MutableList<Int>?
                val intRef = second as Ref.IntRef
                val children = third as List<Any?>
                val layout = fourth as OrientedLayout
                val measuredNode = p1 as MeasuredNode
                val bounds = measuredNode.sizes
                val count = bounds?.count() ?: 0
                var last = 0
                var index = 0
                while (index < count) {
                    val orientation = layout.orientation
                    val packed = measuredNode.sizes?.packedSizeAt(index) ?: 0L
                    // Low 32 bits for vertical, high 32 bits otherwise
                    last += (
                            if (orientation == LayoutOrientation.Vertical) {
                                // E.g. packed 0x0000000500000003 adds 3 when vertical and 5
                                // otherwise.
                                0xFFFFFFFFL and packed
                            } else {
                                packed shr 32
                            }
                            ).toInt()
                    index++
                }
                lastSizes?.add(last)
                // E.g. with 3 children a counter at 2 becomes 3 and then stays there.
                if (intRef.element != children.size) {
                    intRef.element++
                }
                Unit
            }

            5 -> {
                // Branch 5 replaces the source's data with one built from the captures and returns
                // a SourceLambda over that source.
                val weatherDataSource = first as WeatherDataSource
                val input = second as DataInput
                val style = third as DataStyle
                val options = fourth as DataOptions
                weatherDataSource.data = WeatherData(input, style, options)
                SourceLambda(weatherDataSource, 9)
            }

            6 -> {
                val lastValue = first as Ref.FloatRef
                val superScrollState = second as FlingScrollController
                val scrollSession = third as ScrollSession
                val consumeScrollDelta = fourth as ScrollStopCheck
                (p1 as AnimationFrameScope).apply {
                    // Branch 6 feeds only the change since the last frame into scrollBy.
                    val delta = (currentValue.value as Number).toFloat() - lastValue.element
                    if (!FloatMath.isNegligible(delta)) {
                        // If scrollBy leaves a noticeable remainder, e.g. delta 10 with 4 consumed
                        // leaves 6, the animation is cancelled and lastValue keeps its old value.
                        if (!FloatMath.isNegligible(delta - superScrollState.scrollBy(scrollSession, delta))) {
                            cancelAnimation()
                            return Unit
                        }
                        lastValue.element += delta
                    }
                    // The stop check sees the accumulated value after each frame and cancels the
                    // animation when it returns true.
                    if (consumeScrollDelta.invoke(lastValue.element) as Boolean) {
                        cancelAnimation()
                    }
                }
                Unit
            }

            7 -> {
                val hasNavigated = fourth as Ref.BooleanRef
                val routed = first as RouteNavigator
                val destId = second as RouteDestination
                val arguments = third as Bundle?
                val opts = p1 as RouteOptions
                // The flag is set before navigating, so it is already true if navigate throws.
                hasNavigated.element = true
                routed.navigate(destId, arguments, opts, emptyList())
                Unit
            }

            else -> {
                val bytesRead = first as Ref.IntRef
                val readableByteChannel: ReadableByteChannel = second as ChannelAdapter
                val connection = third as RequestInfo
                val ctx = fourth as CoroutineContext
                val buffer = p1 as ByteBuffer
                // Default branch reads into the buffer passed as p1 and stores the returned count,
                // which ReadableByteChannel gives as -1 at end of stream.
                val read = try {
                    readableByteChannel.read(buffer)
                } catch (e: Throwable) {
                    var error = e
                    // A cancellation of the surrounding job takes precedence over the read failure
                    val cancellation = runCatching { JobLookup.jobOf(ctx).cancellationException() }
                        .getOrNull() as CancellationException?
                    if (cancellation != null) {
                        error = cancellation
                    }
                    // With no cancellation found, a socket timeout is wrapped with the request
                    // info; every other error is rethrown as it is.
                    throw if (error is SocketTimeoutException) TimeoutErrors.socketTimeout(connection, error) else error
                }
                bytesRead.element = read
                Unit
            }
        }
    }
}
