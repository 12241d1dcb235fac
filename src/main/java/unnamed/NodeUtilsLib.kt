/*
 * Collects unrelated helpers as static members: Compose modifier-node traversal (upward and
 * downward searches for traversable nodes by key), two place-list composables, a UTF-8 byte test,
 * a time conversion, an error report, a list wrapper, touch-sample bookkeeping and a least-squares
 * polynomial fit. The traversals share one pattern: walk layout nodes, skip those whose chain
 * lacks the traversable kind bit, then expand delegating nodes with a small stack so only leaf
 * delegates are tested. The polynomial fit calls dot for every inner product. The abstract members
 * are per-implementation atomic accessors for a waiter queue.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.uiCompose.MainActivity
import java.util.TimeZone
import androidx.compose.runtime.Composable
import java.util.AbstractList
import java.util.Date
import kotlin.math.sqrt

/*
 * Library members R8 merged into NodeUtils (AbstractFuture's atomic helper, UTF-8 byte check,
 * Compose node traversal, media epoch, ads error report, velocity tracking and its polynomial fit)
 * and the place list's two composables (ContentBox, ActionButtonRow), moved here as they stood. Nothing in the build reaches them; not compiled (excluded-sources.txt).
 */
abstract class NodeUtilsLib {
/**
 * Subclasses supply raw access to a WaiterQueue's fields, so callers stay independent of how the
 * atomic reads and writes are done.
 */
abstract fun getTail(queue: WaiterQueue): Tail
abstract fun getHead(queue: WaiterQueue): Waiter
/**
 * Compare-and-set methods return true only when the field held expect and now holds update;
 * callers retry or give up on false.
 */
abstract fun compareAndSetState(queue: WaiterQueue, expect: Any?, update: Any?): Boolean
abstract fun compareAndSetNext(queue: WaiterQueue, expect: Waiter, update: Waiter): Boolean
/**
 * setNext and setThread are plain writes with no compare step.
 */
abstract fun setNext(node: Waiter, newNext: Waiter)
abstract fun setThread(node: Waiter, thread: Thread?)
companion object {
    @JvmStatic
    @Composable
    fun ContentBox(place: Place, modifier: Modifier3) {
        // Renders the place as a disabled ActionButton that fills the given modifier's space, with
        // PlaceContent(place) as its content.
        ActionButton(
            modifier = modifier.fillAll(1.0f),
            enabled = false,
            content = PlaceContent(place))
    }

    @JvmStatic
    @Composable
    fun ActionButtonRow(
        place: Place,
        isActive: Boolean,
        rowConfig: ActionRowConfig,
        onPrimaryAction: () -> Unit,
        onSecondaryAction: () -> Unit,
        onTertiaryAction: () -> Unit,
        onExtraAction: () -> Unit
    ) {
        // Reads the composition local here, outside the DividerLine lambda, and passes it into the
        // row content as an argument.
        val placeContext = Locals.placeContext.current
        DividerLine(true, EmptyModifier.noModifier) @Composable {
            // Arguments are positional, in this order: secondary, extra and tertiary callbacks,
            // then isActive, then the primary callback; keep it in step with
            // ActionButtonRowContent's parameter order.
            ActionButtonRowContent(place, placeContext, onSecondaryAction, onExtraAction, onTertiaryAction,
                isActive,
                onPrimaryAction)
        }
    }

    /**
     * Returns true when [b] is not a UTF-8 continuation byte (0x80..0xBF).
     */
    @JvmStatic
    fun isNotContinuation(b: Byte): Boolean {
        // Byte is signed, so 0xBF becomes -65 and the test keeps -64..127, i.e. 0xC0..0xFF and
        // 0x00..0x7F; for example 0x80 is -128, fails the test and returns false.
        return b > 0xBf.toByte()
    }

    @JvmStatic
    fun forEachAncestorMatching(target: TreeNode, block: (TreeNode) -> Boolean) {
        // The walk reads parent links that an unattached node may not have, so this is checked
        // before anything else.
        if (!(target as ChainNode).node.isAttached) {
            Assertions.check("visitAncestors called on an unattached node")
        }

        // Starts at the target's parent in its own chain, so the target itself is never passed to
        // block.
        var delegate = target.node.parent
        var node = NodeChainUtils.requireLayoutNode(target)
        // Outer loop climbs layout nodes; inner loop walks each chain from tail toward head.
        while (node != null) {
            // 0x40000 is the kind bit of traversable nodes
            if (node.nodes.head.aggregateChildKindSet and 0x40000 != 0) {
                while (delegate != null) {
                    if (delegate.kindSet and 0x40000 != 0) {
                        var delegatingNode: ChainNode? = delegate

                        // Allocated only when a delegating node has two or more traversable
                        // delegates.
                        var stack: NodeVector<ChainNode>? = null
                        while (delegatingNode != null) {
                            // A match needs an equal traverseKey and the exact same runtime class;
                            // subclasses do not match.
                            if (delegatingNode is TreeNode) {
                                if (target.traverseKey == delegatingNode.traverseKey && target::class == delegatingNode::class) {
                                    // Returning false from block ends the whole search, not just
                                    // this layout node.
                                    if (!block(delegatingNode))
                                        return
                                }
                            } else if ((delegatingNode.kindSet and 0x40000) != 0 &&
                                delegatingNode is DelegateHolderNode
                            ) {
                                // Scans the delegate list through child links, counting only
                                // delegates that carry the traversable bit.
                                var child = delegatingNode.firstDelegate
                                var count = 0
                                // Only the "leaf" delegate node should be added as child.
                                while (child != null) {
                                    if ((child.kindSet and 0x40000) != 0) {
                                        count++
                                        if (count == 1) {
                                            // The first hit replaces delegatingNode directly; from
                                            // the second hit on, the held first hit and every
                                            // later hit go onto the stack instead.
                                            delegatingNode = child
                                        } else {
                                            val stackTemp = stack ?: NodeVector(arrayOfNulls<ChainNode>(16))
                                            stack = stackTemp
                                            if (delegatingNode != null) {
                                                stackTemp.add(delegatingNode)
                                                delegatingNode = null
                                            }

                                            stackTemp.add(child)
                                        }
                                    }
                                    child = child.child
                                }
                                // With exactly one hit, loops again to test that delegate without
                                // touching the stack.
                                if (count == 1) {
                                    continue
                                }
                            }

                            // Takes the next pending delegate; the loop ends once this yields
                            // null.
                            delegatingNode = NodeChainUtils.pop(stack)
                        }
                    }
                    delegate = delegate.parent
                }
            }

            // After the root layout node, node becomes null and the walk ends; otherwise the
            // parent's whole chain is scanned from its tail.
            node = node.parent
            delegate = node?.nodes?.tail
        }
    }

    @JvmStatic
    fun forEachAncestor(start: Delegatable, key: Any, block: (TreeNode) -> Boolean) {
        // Same walk as forEachAncestorMatching, but matching only on key, with no class check.
        if (!(start as ChainNode).node.isAttached) {
            Assertions.check("visitAncestors called on an unattached node")
        }

        // As before, the start node is excluded because the walk begins at its parent.
        var delegate = start.node.parent
        var node = NodeChainUtils.requireLayoutNode(start)
        while (node != null) {
            if (node.nodes.head.aggregateChildKindSet and 0x40000 != 0) {
                while (delegate != null) {
                    if (delegate.kindSet and 0x40000 != 0) {
                        var delegatingNode: ChainNode? = delegate

                        var stack: NodeVector<ChainNode>? = null
                        while (delegatingNode != null) {
                            if (delegatingNode is TreeNode) {
                                // Nodes with a different key count as "keep going", so only
                                // matching nodes can stop the walk.
                                val continueTraversal =
                                    if (key == delegatingNode.traverseKey) {
                                        block(delegatingNode)
                                    } else {
                                        true
                                    }

                                if (!continueTraversal)
                                    return
                            } else if ((delegatingNode.kindSet and 0x40000) != 0 &&
                                delegatingNode is DelegateHolderNode
                            ) {
                                var child = delegatingNode.firstDelegate
                                var count = 0
                                // Only the "leaf" delegate node should be added as child.
                                while (child != null) {
                                    if ((child.kindSet and 0x40000) != 0) {
                                        count++
                                        if (count == 1) {
                                            delegatingNode = child
                                        } else {
                                            val stackTemp = stack ?: NodeVector(arrayOfNulls<ChainNode>(16))
                                            stack = stackTemp
                                            if (delegatingNode != null) {
                                                stackTemp.add(delegatingNode)
                                                delegatingNode = null
                                            }

                                            stackTemp.add(child)
                                        }
                                    }
                                    child = child.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }

                            delegatingNode = NodeChainUtils.pop(stack)
                        }
                    }
                    delegate = delegate.parent
                }
            }

            node = node.parent
            delegate = node?.nodes?.tail
        }
    }


    @JvmStatic
    fun forEachSubtree(start: ChainNode, key: String, block: (TreeNode) -> TraversalResult) {
        // Descends rather than climbs: depth-first through the start node's own chain and then its
        // layout descendants.
        if (!start.node.isAttached) {
            Assertions.check("visitSubtreeIf called on an unattached node")
        }

        // Starts with 16 slots; NodeVector is expected to grow as needed.
        val stack = NodeVector(arrayOfNulls<ChainNode>(16))
        val firstChild = start.node.child
        // With no child in its own chain, the start node's layout children seed the stack;
        // otherwise its next chain node does.
        if (firstChild == null) {
            NodeChainUtils.addChildren(stack, start.node)
        } else {
            stack.add(firstChild)
        }

        traverse@ while (stack.size != 0) {
            // Removing the last element makes the order depth-first, last pushed first.
            val node = stack.removeAt(stack.size - 1) as ChainNode
            if (node.aggregateChildKindSet and 0x40000 != 0) {
                var delegate: ChainNode? = node
                // Walks down the chain through child links and stops at the first detached node.
                while (delegate != null && delegate.isAttached) {
                    if (delegate.kindSet and 0x40000 != 0) {
                        var delegatingNode: ChainNode? = delegate

                        var nested: NodeVector<ChainNode>? = null

                        while (delegatingNode != null) {
                            if (delegatingNode is TreeNode) {
                                val tagTraversal =
                                    if (key == delegatingNode.traverseKey) {
                                        block(delegatingNode)
                                    } else {
                                        TraversalResult.ContinueTraversal
                                    }

                                // CancelTraversal returns at once, with whatever is left on the
                                // stack unvisited.
                                if (tagTraversal == TraversalResult.CancelTraversal)
                                    return
                                // Skip jumps past addChildren below, so this node's children are
                                // never pushed; the rest of its chain is skipped too.
                                if (tagTraversal == TraversalResult.SkipSubtreeAndContinueTraversal)
                                    continue@traverse
                            } else if (delegatingNode.kindSet and 0x40000 != 0 &&
                                delegatingNode is DelegateHolderNode
                            ) {
                                var child = delegatingNode.firstDelegate
                                var count = 0
                                // Only the "leaf" delegate node should be added as child.
                                while (child != null) {
                                    if (child.kindSet and 0x40000 != 0) {
                                        count++
                                        if (count == 1) {
                                            delegatingNode = child
                                        } else {
                                            val stackTemp = nested ?: NodeVector(arrayOfNulls<ChainNode>(16))
                                            nested = stackTemp
                                            if (delegatingNode != null) {
                                                stackTemp.add(delegatingNode)
                                                delegatingNode = null
                                            }

                                            stackTemp.add(child)
                                        }
                                    }
                                    child = child.child
                                }

                                if (count == 1) {
                                    continue
                                }
                            }

                            delegatingNode = NodeChainUtils.pop(nested)
                        }
                    }
                    // Moves to the next node further down this chain.
                    delegate = delegate.child
                }
            }

            // Reached only when nothing cancelled or skipped, and also for nodes whose aggregate
            // bit is clear, so their children are still explored.
            NodeChainUtils.addChildren(stack, node)
        }
    }

    @JvmStatic
    fun forEachSubtreeMatching(target: TreeNode, block: (TreeNode) -> TraversalResult) {
        // Same downward walk as forEachSubtree, but a node matches only when both traverseKey and
        // runtime class equal the target's.
        if (!(target as ChainNode).node.isAttached) {
            Assertions.check("visitSubtreeIf called on an unattached node")
        }

        val stack = NodeVector(arrayOfNulls<ChainNode>(16))
        val firstChild = target.node.child
        if (firstChild == null) {
            NodeChainUtils.addChildren(stack, target.node)
        } else {
            stack.add(firstChild)
        }

        traverse@ while (stack.size != 0) {
            val node = stack.removeAt(stack.size - 1) as ChainNode
            if (node.aggregateChildKindSet and 0x40000 != 0) {
                var delegate: ChainNode? = node
                while (delegate != null && delegate.isAttached) {
                    if (delegate.kindSet and 0x40000 != 0) {
                        var delegatingNode: ChainNode? = delegate

                        var nested: NodeVector<ChainNode>? = null

                        while (delegatingNode != null) {
                            if (delegatingNode is TreeNode) {
                                val tagTraversal =
                                    if (target.traverseKey == delegatingNode.traverseKey && target::class == delegatingNode::class) {
                                        block(delegatingNode)
                                    } else {
                                        TraversalResult.ContinueTraversal
                                    }

                                if (tagTraversal == TraversalResult.CancelTraversal)
                                    return
                                if (tagTraversal == TraversalResult.SkipSubtreeAndContinueTraversal)
                                    continue@traverse
                            } else if (delegatingNode.kindSet and 0x40000 != 0 &&
                                delegatingNode is DelegateHolderNode
                            ) {
                                var child = delegatingNode.firstDelegate
                                var count = 0
                                // Only the "leaf" delegate node should be added as child.
                                while (child != null) {
                                    if (child.kindSet and 0x40000 != 0) {
                                        count++
                                        if (count == 1) {
                                            delegatingNode = child
                                        } else {
                                            val stackTemp = nested ?: NodeVector(arrayOfNulls<ChainNode>(16))
                                            nested = stackTemp
                                            if (delegatingNode != null) {
                                                stackTemp.add(delegatingNode)
                                                delegatingNode = null
                                            }

                                            stackTemp.add(child)
                                        }
                                    }
                                    child = child.child
                                }

                                if (count == 1) {
                                    continue
                                }
                            }

                            delegatingNode = NodeChainUtils.pop(nested)
                        }
                    }
                    delegate = delegate.child
                }
            }

            NodeChainUtils.addChildren(stack, node)
        }
    }

    @JvmStatic
    fun epochToDate(epoch: Long): Date {
        // Shifts by a fixed number of seconds, then scales to the milliseconds Date expects; epoch
        // 0 gives Date(-2082844800000). The Long product wraps silently for epochs near
        // Long.MAX_VALUE / 1000.
        val date = (epoch + -2082844800L) * 1000L
        return Date(date)
    }

    @JvmStatic
    fun reportError(wrapper: WrappedObject, e: Throwable?, message: String) {
        // The unwrapped object is cast to Context, and the flag value to Double, so either cast
        // throws if the value has another type; the rate is passed on as Float.
        ErrorReporter.getInstance(ObjectUnwrapper.unwrap(wrapper) as Context)
            .report(e, message, (ConfigFlags.errorReportRate.get() as Double).toFloat())
    }


    @JvmStatic
    fun wrapList(list: List<*>?, transform: ElementTransform): AbstractList<*> {
        // Non-null lists get an AndroidX wrapper; a null list is still passed on, to
        // LogicStringField.
        return if (list != null)
            AndroidX(list, transform)
        else
            LogicStringField(list, transform)
    }

    @JvmStatic
    fun updateWindow(handler: MultiHandler, change: Session, offset: Long) {
        // The handler's target must be a WindowState, or the cast throws.
        val state = handler.target as WindowState
        val samples2 = state.secondarySamples
        val samples1 = state.primarySamples
        // On a change for which FontUtils.changedToDown holds, both sample buffers are cleared and
        // their write index reset before any new position is added.
        if (FontUtils.changedToDown(change)) {
            samples1.samples.fill(null)
            samples1.index = 0
            samples2.samples.fill(null)
            samples2.index = 0
            state.lastEventTime = 0L
        }

        val t2 = change.uptime
        // Positions are recorded only when changedToUp is false. Historical points go first, in
        // list order, then the current one, each shifted by offset.
        if (!FontUtils.changedToUp(change)) {
            val touchHistory = change.historical ?: emptyList<HistoricalPoint>()
            for (i in touchHistory.indices) {
                val point = touchHistory[i]
                state.addPosition(point.uptime, OffsetValue.plus(point.position, offset))
            }

            state.addPosition(t2, OffsetValue.plus(change.position, offset))
        }

        // On an up change, more than 40 time units since the previous event clears the buffers.
        // Example: lastEventTime 100 and uptime 150 give a gap of 50, so the buffers are cleared.
        if (FontUtils.changedToUp(change) && (t2 - state.lastEventTime) > 40L) {
            samples1.samples.fill(null)
            samples1.index = 0
            samples2.samples.fill(null)
            samples2.index = 0
            state.lastEventTime = 0L
        }

        // Always runs, even after a reset, so the next gap is measured from this change.
        state.lastEventTime = t2
    }

    @JvmStatic
    fun findAncestorByKey(start: ChainNode, key: Any): TreeNode? {
        // Returns the first match, nearest first, using the same upward walk as forEachAncestor.
        if (!start.node.isAttached) {
            Assertions.check("visitAncestors called on an unattached node")
        }

        var delegate = start.node.parent
        var node = NodeChainUtils.requireLayoutNode(start)
        while (node != null) {
            if (node.nodes.head.aggregateChildKindSet and 0x40000 != 0) {
                while (delegate != null) {
                    if (delegate.kindSet and 0x40000 != 0) {
                        var delegatingNode: ChainNode? = delegate

                        var stack: NodeVector<ChainNode>? = null
                        while (delegatingNode != null) {
                            if (delegatingNode is TreeNode) {
                                // Key match alone suffices; the class is not compared.
                                if (key == delegatingNode.traverseKey) {
                                    return delegatingNode
                                }
                            }
                            // A separate if, not else-if, so a node that is both TreeNode and
                            // DelegateHolderNode also has its delegates expanded.
                            if ((delegatingNode.kindSet and 0x40000) != 0 &&
                                delegatingNode is DelegateHolderNode
                            ) {
                                var child = delegatingNode.firstDelegate
                                var count = 0
                                // Only the "leaf" delegate node should be added as child.
                                while (child != null) {
                                    if ((child.kindSet and 0x40000) != 0) {
                                        count++
                                        if (count == 1) {
                                            delegatingNode = child
                                        } else {
                                            val stackTemp = stack ?: NodeVector(arrayOfNulls<ChainNode>(16))
                                            stack = stackTemp
                                            if (delegatingNode != null) {
                                                stackTemp.add(delegatingNode)
                                                delegatingNode = null
                                            }

                                            stackTemp.add(child)
                                        }
                                    }
                                    child = child.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }

                            delegatingNode = NodeChainUtils.pop(stack)
                        }
                    }
                    delegate = delegate.parent
                }
            }

            node = node.parent
            delegate = node?.nodes?.tail
        }

        // Reached only after the root layout node is passed with no match.
        return null
    }

    @JvmStatic
    fun dot(first: FloatArray, second: FloatArray): Float {
        // Uses first's length, so second must be at least as long or indexing throws; empty arrays
        // give 0.
        val length = first.size
        var sum = 0.0f
        for (i in 0 until length) {
            sum += first[i] * second[i]
        }
        return sum
    }

    @JvmStatic
    fun solvePolynomialFit(size: FloatArray, values: FloatArray, length: Int, coefficients: FloatArray) {
        // An empty point set goes to Assertions.fail before any array is built.
        if (length == 0) {
            Assertions.fail("At least one point must be provided")
        }
        // At most a quadratic: one point gives a constant, two give a line, three or more give
        // degree 2.
        val degree = minOf(2, length - 1) // degree in [0, 2]
        val n = degree + 1

        // Build Vandermonde: phi[deg][i] = size[i]^deg
        val phi = Array(n) { FloatArray(length) }
        for (i in 0 until length) {
            phi[0][i] = 1f
            for (deg in 1 until n) {
                // Each row is the previous row times x, so rows hold 1, x and x squared per point.
                phi[deg][i] = phi[deg - 1][i] * size[i]
            }
        }

        // QR via modified Gram–Schmidt
        val q = Array(n) { FloatArray(length) } // each row is a basis vector
        val r = Array(n) { FloatArray(n) } // upper triangular

        // Each q[j] is filled in place through v, so later columns are orthogonalized against the
        // already normalized q rows.
        for (j in 0 until n) {
            // v = q[j]
            val v = q[j]

            // Copy phi[j] into v
            System.arraycopy(phi[j], 0, v, 0, length)

            // Orthogonalize against previous q[0..j-1]
            for (k in 0 until j) {
                val qk = q[k]
                // Uses the partly reduced v, not phi[j]; that is the modified Gram–Schmidt form.
                val dot = dot(v, qk)
                // v -= dot * qk
                for (i in 0 until length) {
                    v[i] -= qk[i] * dot
                }
            }

            // Normalize v -> q[j]
            var norm = sqrt(dot(v, v).toDouble()).toFloat()
            // A column dependent on earlier ones, such as repeated x values, would have near-zero
            // norm; the floor keeps the division finite.
            if (norm < 1e-6f) {
                // clamp to avoid dividing by zero
                norm = 1e-6f
            }
            val invNorm = 1f / norm
            for (i in 0 until length) {
                v[i] *= invNorm
            }

            // Fill row j of R
            val rowJ = r[j]
            for (i in 0 until n) {
                // Entries left of the diagonal are zero, making R upper triangular.
                rowJ[i] = if (i < j) 0f else dot(v, phi[i])
            }
        }

        // Back-substitute R * coefficients = Q^T * values
        // R is upper triangular: R[i][i..]
        for (i in degree downTo 0) {
            // Solves from the highest coefficient down, so every coefficient used in the
            // subtraction is already known.
            var sum = dot(q[i], values)
            val rowI = r[i]
            for (k in degree downTo i + 1) {
                sum -= rowI[k] * coefficients[k]
            }
            // Example: points (0,1) and (1,3) give R = [[√2, 1/√2], [0, 1/√2]] and Qᵀy = [4/√2,
            // 2/√2], so c1 = 2 and c0 = 1, i.e. y = 1 + 2x. coefficients needs at least degree + 1
            // slots.
            coefficients[i] = sum / rowI[i]
        }
    }
}
}
