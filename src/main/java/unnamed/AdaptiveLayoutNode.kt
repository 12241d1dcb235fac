/*
 * Keeps a pane layout node's delegates in step with its settings: onAttach fixes the direction
 * flag, attaches a child delegate from the active pane source, and creates one PaneNode. The
 * active source is paneContainer when windowAdaptiveInfo is true, otherwise listOfPanes. update,
 * onDirectionChanged and onLocalsChanged push settings into the existing PaneNode, rebuilding the
 * child delegate first when the mode, pane list or local scope changes.
 */
package unnamed

class AdaptiveLayoutNode : CompositeNode(), DirectionAwareNode, LocalObserverNode {
    var scaffoldState: ScaffoldState? = null
    var orientation: LayoutOrientation? = null
    var reverseLayout: Boolean = false
    var horizontalAlignment: HorizontalAlignment? = null
    var horizontalArrangement: HorizontalArrangement? = null
    var verticalArrangement: VerticalArrangement? = null
    var windowAdaptiveInfo = false
    var listOfPanes: PaneSource? = null
    var paneNode: PaneNode? = null
    var childNode: NodeDelegate? = null
    var paneScope: PaneScope? = null
    var paneContainer: PaneContainer? = null
    var isNaturalDirection = false

    override fun autoInvalidates(): Boolean = false

    override fun onAttach() {
        isNaturalDirection = computeNaturalDirection()
        attachChildNode()
        // Built once with the flag computed above; later attaches reuse the stored node, which
        // update keeps current.
        if (paneNode == null) {
            val node = PaneNode(
                verticalArrangement,
                horizontalAlignment,
                horizontalArrangement,
                orientation,
                if (windowAdaptiveInfo) paneContainer else listOfPanes,
                scaffoldState,
                reverseLayout,
                isNaturalDirection
            )
            attachDelegate(node)
            paneNode = node
        }
    }

    override fun onDetach() {
        // childNode is kept, so the next attachChildNode takes its else branch and reattaches the
        // same delegate.
        val childNode = childNode
        if (childNode != null) {
            detachDelegate(childNode)
        }
    }

    override fun onDirectionChanged() {
        val actualDirection = computeNaturalDirection()
        // E.g. turning Rtl with a Vertical orientation leaves the flag true, so nothing is pushed.
        if (isNaturalDirection != actualDirection) {
            isNaturalDirection = actualDirection
            // update will not rebuild the child here: outside windowAdaptiveInfo mode the list
            // passed is listOfPanes itself, and inside that mode a pane change never triggers a
            // rebuild.
            update(
                verticalArrangement,
                horizontalAlignment,
                horizontalArrangement,
                orientation,
                if (windowAdaptiveInfo) paneContainer else listOfPanes,
                scaffoldState,
                windowAdaptiveInfo,
                reverseLayout
            )
        }
    }

    fun attachChildNode() {
        val childNode = this.childNode

        if (childNode == null) {
            if (windowAdaptiveInfo) {
                ReadObservation.observeReads(this, NodeCallback(this, 0))
            }

            val paneSource = if (windowAdaptiveInfo) paneContainer else listOfPanes

            if (paneSource != null) {
                // Requires the active source to be a PaneContainer.
                val child = (paneSource as PaneContainer).childNode

                // An already attached child is neither attached again nor stored, leaving
                // childNode null.
                if (!child.node.isAttached) {
                    attachDelegate(child)
                    this.childNode = child
                    return
                }
            }
        } else if (!(childNode as ChildNode).node.isAttached) {
            attachDelegate(childNode)
        }
    }

    /**
     * False only when the layout is Rtl and orientation is not Vertical; a detached node counts as
     * Ltr, giving true.
     */
    fun computeNaturalDirection(): Boolean {
        val direction = if (isAttached) NodeLookup.layoutNodeOf(this).layoutDirection else DirectionMode.Ltr
        return direction != DirectionMode.Rtl || orientation == LayoutOrientation.Vertical
    }

    fun update(
        verticalArrangement: VerticalArrangement?,
        horizontalAlignment: HorizontalAlignment?,
        horizontalArrangement: HorizontalArrangement?,
        orientation: LayoutOrientation?,
        listOfPanes: PaneSource?,
        scaffoldState: ScaffoldState?,
        windowAdaptiveInfo: Boolean,
        reverseLayout: Boolean
    ) {
        this.scaffoldState = scaffoldState
        this.orientation = orientation

        var modeChanged = false
        if (this.windowAdaptiveInfo != windowAdaptiveInfo) {
            this.windowAdaptiveInfo = windowAdaptiveInfo
            modeChanged = true
        }
        var panesChanged = false
        if (this.listOfPanes != listOfPanes) {
            this.listOfPanes = listOfPanes
            panesChanged = true
        }
        // Reads as modeChanged || (panesChanged && !windowAdaptiveInfo); clearing childNode below
        // sends attachChildNode to its first branch to fetch a fresh child.
        if (modeChanged || panesChanged && !windowAdaptiveInfo) {
            this.childNode?.let { detachDelegate(it) }
            this.childNode = null
            attachChildNode()
        }
        this.reverseLayout = reverseLayout
        this.horizontalAlignment = horizontalAlignment
        this.horizontalArrangement = horizontalArrangement
        this.verticalArrangement = verticalArrangement
        isNaturalDirection = computeNaturalDirection()
        // Before onAttach, paneNode is null and the stored fields feed its constructor instead.
        paneNode?.update(
            verticalArrangement,
            horizontalAlignment,
            horizontalArrangement,
            orientation,
            if (this.windowAdaptiveInfo) paneContainer else this.listOfPanes,
            scaffoldState,
            reverseLayout,
            isNaturalDirection
        )
    }

    override fun onLocalsChanged() {
        val newScope = LocalLookup.currentValueOf(this, PaneLocals.localPaneScope) as PaneScope?

        if (newScope != paneScope) {
            paneScope = newScope
            // Within this class paneContainer is only ever set to null, so in windowAdaptiveInfo
            // mode attachChildNode finds a source only if other code assigns it.
            paneContainer = null
            this.childNode?.let { detachDelegate(it) }
            this.childNode = null
            attachChildNode()
            val pane = paneNode
            if (pane != null) {
                pane.update(
                    verticalArrangement,
                    horizontalAlignment,
                    horizontalArrangement,
                    orientation,
                    if (windowAdaptiveInfo) paneContainer else listOfPanes,
                    scaffoldState,
                    reverseLayout,
                    isNaturalDirection
                )
            }
        }
    }
}
