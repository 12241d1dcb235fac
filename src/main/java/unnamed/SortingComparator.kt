/*
 * Provides one Comparator whose ordering is picked by the integer type fixed at construction, so a
 * single class serves many unrelated sorts. Each branch of compare casts both arguments to the
 * element kind that ordering expects, so passing another kind raises ClassCastException. The
 * companion exposes shared instances for types 0 to 4, and other types are built by passing the
 * number directly. Any number not matched by a branch falls back to comparing byte arrays by
 * length.
 */
package unnamed

import android.view.View
import java.nio.charset.Charset
import kotlin.math.min

internal class SortingComparator(@JvmField val type: Int) :
    Comparator<Any> {
    companion object {
        @JvmField
        val FOCUS_TREE_ORDER: SortingComparator = SortingComparator(0)
        @JvmField
        val LAYOUT_TOP_FIRST: SortingComparator = SortingComparator(1)
        @JvmField
        val FOCUS_Z_ORDER: SortingComparator = SortingComparator(2)
        @JvmField
        val LAYOUT_BOTTOM_FIRST: SortingComparator = SortingComparator(3)
        @JvmField
        val PAIR_Y_ORDER: SortingComparator = SortingComparator(4)
    }

    override fun compare(e1: Any, e2: Any): Int {
        when (type) {
            0 -> {
                val n1 = e1 as FocusElement
                val n2 = e2 as FocusElement
                // Eligible elements sort before ineligible ones, and two ineligible elements
                // compare equal; two eligible elements are ordered by where their nodes first
                // diverge in the hierarchy.
                if (FocusChecks.isEligible(n1) && FocusChecks.isEligible(n2)) {
                    var p1: HierarchyNode? = NodeLookup.requireNode(n1)
                    var p2: HierarchyNode? = NodeLookup.requireNode(n2)
                    // When both elements resolve to the same node, the walk is skipped and the
                    // result is 0.
                    if (p1 != p2) {
                        // ancestor chains, root first
                        var d1 = ArrayList<HierarchyNode>()
                        while (p1 != null) {
                            d1.add(0, p1)
                            p1 = p1.parentNode()
                        }
                        var d2 = ArrayList<HierarchyNode>()
                        while (p2 != null) {
                            d2.add(0, p2)
                            p2 = p2.parentNode()
                        }
                        // Walk down from the root while both chains agree, and let the first
                        // differing pair's placeOrder decide; for example, chains [R,A,X] and
                        // [R,B] differ at level 1, so A against B gives the result.
                        val shorter = min(d1.size - 1, d2.size - 1)
                        var level = 0
                        while (level <= shorter) {
                            if (d1[level] != d2[level]) {
                                return d1[level].placeOrder().compareTo(d2[level].placeOrder())
                            } else if (level == shorter) {
                                break
                            } else {
                                level += 1
                            }
                        }
                        // If reportError returns, control falls through to the final return 0.
                        ErrorReporter.reportError("Could not find a common ancestor between the two FocusModifiers.")
                    }
                } else if (FocusChecks.isEligible(n1)) {
                    return -1
                } else if (FocusChecks.isEligible(n2)) {
                    return 1
                }
                return 0
            }
            1 -> {
                val bounds1 = (e1 as BoundedItem).bounds()
                val bounds2 = (e2 as BoundedItem).bounds()
                // order matters here!
                var comparison = bounds1.left.compareTo(bounds2.left)
                if (comparison == 0) {
                    comparison = bounds1.top.compareTo(bounds2.top)
                    if (comparison == 0) {
                        comparison = bounds1.bottom.compareTo(bounds2.bottom)
                        if (comparison == 0) {
                            comparison = bounds1.right.compareTo(bounds2.right)
                        }
                    }
                }
                return comparison
            }
            2 -> {
                val node1 = e1 as HierarchyNode
                val node2 = e2 as HierarchyNode
                // Deeper nodes come first because node2 is compared against node1; equal depths
                // fall back to hashCode, so distinct nodes tie only when their hash codes collide.
                val zOrder = node2.depth.compareTo(node1.depth)
                return if (zOrder != 0) zOrder else node1.hashCode().compareTo(node2.hashCode())
            }
            3 -> {
                val bounds1 = (e1 as BoundedItem).bounds()
                val bounds2 = (e2 as BoundedItem).bounds()
                // order is important
                var comparison = bounds2.right.compareTo(bounds1.right)
                if (comparison == 0) {
                    comparison = bounds1.top.compareTo(bounds2.top)
                    if (comparison == 0) {
                        comparison = bounds1.bottom.compareTo(bounds2.bottom)
                        if (comparison == 0) {
                            comparison = bounds2.left.compareTo(bounds1.left)
                        }
                    }
                }
                return comparison
            }
            4 -> {
                val item1 = e1 as Pair<Bounds, *>
                val item2 = e2 as Pair<Bounds, *>
                // Pairs are ordered by the top of their Bounds with bottom as the tie-break, and
                // the second component is ignored.
                val comparison = item1.first.top.compareTo(item2.first.top)
                return if (comparison == 0) item1.first.bottom.compareTo(item2.first.bottom) else comparison
            }
            5 -> {
                val p1 = e1 as Pair<*, Double?>
                val p2 = e2 as Pair<*, Double?>
                // compareValues treats null as smaller than any value, so pairs with a null second
                // component lead an ascending sort.
                return compareValues(p1.second, p2.second)
            }
            6 -> {
                val p1 = e1 as KeyedItem
                val p2 = e2 as KeyedItem
                return compareValues(p1.key, p2.key)
            }
            7 -> {
                val p1 = e1 as KeyedItem
                val p2 = e2 as KeyedItem
                return compareValues(p1.key, p2.key)
            }
            8 -> {
                val a1 = e1 as ByteArray
                val a2 = e2 as ByteArray
                // Only lengths matter, so arrays of equal size compare equal whatever their
                // contents.
                return a1.size - a2.size
            }
            9 -> {
                val value1 = e1 as String
                val value2 = e2 as String
                val length = minOf(value1.length, value2.length)
                // compare common prefixes
                for (i in 4 until length) {
                    val c1 = value1[i]
                    val c2 = value2[i]
                    if (c1 != c2) {
                        return if (c1 < c2) -1 else 1
                    }
                }
                // compare lengths, shorter one sorts first otherwise common prefix is used
                return if (value1.length == value2.length) 0 else if (value1.length < value2.length) -1 else 1
            }
            10 -> {
                val child1 = e1 as View
                val child2 = e2 as View
                // Views with a larger z come first, which gives a front-to-back stacking order.
                return if (child1.z > child2.z) -1 else if (child1.z < child2.z) 1 else 0
            }
            11 -> {
                val left = e1 as HierarchyNode
                val right = e2 as HierarchyNode
                // Uses the same hashCode tie-break as type 2, but shallower nodes come first.
                val zOrder = left.depth.compareTo(right.depth)
                return if (zOrder != 0) zOrder else left.hashCode().compareTo(
                    right.hashCode()
                )
            }
            12 -> {
                val entry1 = e1 as IndexedItem
                val entry2 = e2 as IndexedItem
                // Subtraction yields ascending index order.
                return entry1.index - entry2.index
            }
            13 -> {
                val left = e1 as PrefetchTask
                val right = e2 as PrefetchTask
                // Tasks that have a RecyclerView come first.
                val leftButExclusive = left.recyclerView != null
                val rightButExclusive = right.recyclerView != null
                if (leftButExclusive != rightButExclusive) return if (leftButExclusive) -1 else 1
                // Urgent tasks come first.
                if (left.urgent != right.urgent) return if (left.urgent) -1 else 1
                // Higher priority comes first.
                var comparison = (right.priority - left.priority)
                if (comparison != 0) return comparison
                // Lower order comes first.
                comparison = (left.order - right.order)
                if (comparison != 0) return comparison
                return 0
            }
            14 -> {
                val item1 = e1 as ScoredItem
                val item2 = e2 as ScoredItem
                // The arguments are swapped so higher scores sort first.
                return compareValues(item2.score, item1.score)
            }
            15 -> {
                val charset1 = e1 as Charset
                val charset2 = e2 as Charset
                // Charsets are ordered by their canonical name using String's case-sensitive
                // comparison.
                return compareValues(charset1.name(), charset2.name())
            }
            16 -> {
                val p1 = e1 as Pair<*, Float?>
                val p2 = e2 as Pair<*, Float?>
                // The arguments are swapped as in type 14, so larger values come first and a null
                // second component, which compareValues treats as smallest, goes last.
                return compareValues(p2.second, p1.second)
            }
            17 -> {
                // Delegates to the elements' natural order, so both must be mutually Comparable.
                val c1 = e1 as Comparable<Any>
                return c1.compareTo(e2 as Comparable<Any>)
            }
            18 -> {
                val s1 = e1 as SequencedItem
                val s2 = e2 as SequencedItem
                // Subtraction yields ascending sequence order.
                return s1.sequence - s2.sequence
            }
            19 -> {
                val p1 = e1 as Map.Entry<Int, *>
                val p2 = e2 as Map.Entry<Int, *>
                return compareValues(p1.key, p2.key)
            }
            20 -> {
                val p1 = e1 as Map.Entry<Int, *>
                val p2 = e2 as Map.Entry<Int, *>
                return compareValues(p1.key, p2.key)
            }
            21 -> {
                val path1 = e1 as PathRecord
                val path2 = e2 as PathRecord
                return compareValues(path1.key, path2.key)
            }
            22 -> {
                val path1 = e1 as PathEntry
                val path2 = e2 as PathEntry
                return compareValues(path1.key, path2.key)
            }
            23 -> {
                val view1 = e1 as View
                val view2 = e2 as View
                // A smaller top, meaning higher within the parent since View.top is
                // parent-relative, sorts first.
                return view1.top - view2.top
            }
            24 -> {
                val alphaOp = e1 as OrderedOperation
                val betaOp = e2 as OrderedOperation
                return compareValues(alphaOp.key, betaOp.key)
            }
            25 -> {
                // Values with the same tag compare as Boolean, String, Long or Double, chosen by
                // the tag's ordinal. Values with different nonzero tags are ordered by tag
                // difference; for example, tags 3 and 1 give 2. Unequal tags where either is 0, or
                // an ordinal outside 0 to 3, throw NullPointerException.
                val leftType = TypeTags.tagOf(e1)
                val rightType = TypeTags.tagOf(e2)
                return if (leftType == rightType) {
                    when (TagOrdinals.ordinalOf(leftType)) {
                        0 -> (e1 as Boolean).compareTo(e2 as Boolean)
                        1 -> (e1 as String).compareTo(e2 as String)
                        2 -> (e1 as Long).compareTo(e2 as Long)
                        3 -> (e1 as Double).compareTo(e2 as Double)
                        else -> throw NullPointerException()
                    }
                } else if (leftType != 0 && rightType != 0) leftType - rightType
                else throw NullPointerException()
            }
            26 -> {
                val entry1 = e1 as Map.Entry<String, Any>
                val entry2 = e2 as Map.Entry<String, Any>
                // String keys are compared case-sensitively, code unit by code unit.
                return entry1.key.compareTo(entry2.key)
            }
            27 -> {
                val uriInfo1 = e1 as WrappedEntry
                val uriInfo2 = e2 as WrappedEntry
                // The rank is read from the wrapped entry, not from the wrapper itself.
                return uriInfo1.entry.rank.compareTo(uriInfo2.entry.rank)
            }
            28 -> {
                // Earlier timestamps come first.
                return (e1 as TimedEntry).timestamp.compareTo((e2 as TimedEntry).timestamp)
            }
            else -> {
                // Any type not matched above, including negative values, compares byte arrays by
                // length in the same way as type 8.
                val a1 = e1 as ByteArray
                val a2 = e2 as ByteArray
                return a1.size - a2.size
            }
        }
    }
}
