/*
 * Measures a text node and chooses between reusing the previous text layout and building a new one
 * from the precomputed layout intrinsics. It stores the chosen layout in the shared
 * SelectionState. When that layout has changed, it also runs the placement callback and
 * SelectionUpdater. Both intrinsicWidth and measure need textState.layoutIntrinsics to be set
 * beforehand, or they reach fail.
 */
package unnamed

internal class LayoutMeasurePolicy(
    private val measureState: SelectionState,
    private val onPlacement: (SelectionAnchor) -> Unit,
    private val scope: SelectableInfo,
    private val cache: UpdateCallback,
    private val density: Density,
    private val placementMode: Int
) : MeasurePolicy {
    /**
     * Sets the layout direction before reading intrinsics, so the width reflects the current
     * direction. A fractional max intrinsic width is rounded up, so 120.3 reports as 121.
     */
    override fun intrinsicWidth(
        layoutNodeContext: LayoutNodeContext,
        measurables: List<Measurable>,
        height: Int
    ): Int {
        measureState.textState.setLayoutDirection(layoutNodeContext.layoutDirection)
        val intrinsics = measureState.textState.layoutIntrinsics
        return if (intrinsics != null) CompatUtils.roundUpToInt(intrinsics.maxIntrinsicWidth())
        else {
            fail("layoutIntrinsics must be called first")
            0
        }
    }

    override fun measure(
        scope: MeasureScope,
        measurables: List<Measurable>,
        constraints: Long
    ): MeasureResult {
        val state = measureState
        // Read the previous result without recording a snapshot read
        val snapshot = SnapshotScope.currentSnapshot()
        val readObserver = snapshot?.readObserver
        val nonObservable = SnapshotScope.makeCurrentNonObservable(snapshot)
        val previousInfo = try {
            state.currentInfoRef()
        } finally {
            SnapshotScope.restoreNonObservable(snapshot, nonObservable, readObserver)
        }
        val previousAnchor = previousInfo?.anchor
        val textState = state.textState

        // Reuse the previous layout when nothing that affects it has changed
        val currentAnchor = previousAnchor
            ?.takeIf {
                // Reuse needs every layout input to match. The min width must be equal too, so any
                // change to it forces a new layout. Max width and height are compared only when
                // singleLine is true. A layout with an empty paragraph is never reused.
                val input = it.input
                input.text == textState.text && input.textStyle.hasSameLayoutAttributes(textState.textStyle) &&
                        input.placeholders == textState.placeholders && input.maxLines == Int.MAX_VALUE &&
                        input.softWrap == textState.singleLine && input.overflow == 1 &&
                        input.density == textState.density && input.layoutDirection == scope.layoutDirection &&
                        input.modifier == textState.modifier && minWidth(constraints) == minWidth(input.constraints) &&
                        (!textState.singleLine || maxWidth(constraints) == maxWidth(input.constraints) && maxHeight(
                            constraints
                        ) == maxHeight(input.constraints)) && !it.layout.paragraph.isEmpty
            }?.let { anchor ->
                val localInput = anchor.input
                val layout = anchor.layout
                // The old layout object is kept, but the input is rebuilt with the current style
                // and constraints, so the next comparison checks against the latest constraints.
                val input2 = TextLayoutInput(localInput.text, textState.textStyle, localInput.placeholders, localInput.maxLines, localInput.softWrap, localInput.overflow, localInput.density, localInput.layoutDirection, localInput.modifier, constraints)
                SelectionAnchor(input2, layout, PackedSizeUtils.constrain(constraints, PackedSizeValue.pack(CompatUtils.roundUpToInt(layout.width), CompatUtils.roundUpToInt(layout.height))))
            } ?: run {
            textState.setLayoutDirection(scope.layoutDirection)
            // Width is left unbounded unless the text is single-line and the constraints have a
            // fixed width.
            val rawMaxWidth = if (!textState.singleLine || !hasFixedWidth(constraints)) Int.MAX_VALUE else maxWidth(constraints)
            // If min width equals the chosen max, that value is used directly. Otherwise the
            // rounded-up intrinsic width is clamped, so min 0, unbounded max and intrinsic 120.3
            // give 121.
            val finalMaxX = if (minWidth(constraints) == rawMaxWidth) minWidth(constraints) else CompatUtils.roundUpToInt(
                (textState.layoutIntrinsics ?: fail("layoutIntrinsics must be called first")).maxIntrinsicWidth()
            ).coerceIn(minWidth(constraints), rawMaxWidth)
            val intrinsics = textState.layoutIntrinsics ?: fail("layoutIntrinsics must be called first")
            // The min width is 0, so the layout may be narrower than finalMaxX. Only the height
            // cap comes from the incoming constraints.
            val layoutConstraints = FlowSender.createConstraints(0, finalMaxX, 0, maxHeight(constraints))
            val layout2 = TextLayout(intrinsics, layoutConstraints, Int.MAX_VALUE, 1)
            SelectionAnchor(TextLayoutInput(textState.text, textState.textStyle, textState.placeholders, Int.MAX_VALUE, textState.singleLine, 1, textState.density, scope.layoutDirection, textState.modifier, constraints), layout2, PackedSizeUtils.constrain(constraints, PackedSizeValue.pack(CompatUtils.roundUpToInt(layout2.width), CompatUtils.roundUpToInt(layout2.height))))
        }
        // The reported size comes from the layout size after it is constrained to the incoming
        // constraints, not from the raw layout dimensions.
        val w = PackedSizeValue.unpackInt1(currentAnchor.offset)
        val h = PackedSizeValue.unpackInt2(currentAnchor.offset)
        // Publishing, clearing invalidated, the callback and the selection update all happen only
        // when the anchor differs from the previous one.
        if (previousAnchor != currentAnchor) {
            state.selectionInfoState.value = SelectionInfoRef(currentAnchor, previousInfo?.selectableInfo)
            state.invalidated = false
            onPlacement.invoke(currentAnchor)
            SelectionUpdater.update(state, this.scope, cache)
        }
        // With placementMode 1, the bottom of the first line is converted to dp. Any other mode
        // stores 0.
        val dpMaxX = density.toDp(if (placementMode == 1) CompatUtils.roundUpToInt(currentAnchor.layout.getLineBottom(0)) else 0)
        state.dpWidthState.value = Dp(dpMaxX)
        return scope.layout(w, h, mapOf(AlignmentLines.firstBaseline to Math.round(currentAnchor.x), AlignmentLines.lastBaseline to Math.round(currentAnchor.y)), PlacementLambda(4))
    }
}
