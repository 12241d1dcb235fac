/*
 * Builds enter and exit animations for a transition API from spring specs. Each builder either
 * wraps its spec in a FadeSpec or picks a box alignment and wraps a SizeChange, then places it in
 * TransitionParts and returns it as an EnterAnimation or ExitAnimation. The spring values declared
 * at the end are shared defaults kept as fields.
 */
package unnamed

object AnimationSpecs {
    val defaultConverter: ValueConverter = ValueConverter(ConverterLambdas.forward, ConverterLambdas.backward)

    fun toFloatSimple(
        n: SpringConfig = ColorBlendUtils.spring(0.0f, 400.0f, PackedValue(4294967297L), 1),
        z: HorizontalAlignment = Alignments.end
    ): ExitAnimation {
        // Maps the horizontal alignment onto the vertical center line. With the default
        // Alignments.end this gives centerEnd, and any value other than start or end falls back to
        // center.
        val direction = when (z) {
            Alignments.start -> Alignments.centerStart
            Alignments.end -> Alignments.centerEnd
            else -> Alignments.center
        }
        return createSimpleState(direction, n, TransitionLambdas(1, 29))
    }

    fun fadeSimple(z: FiniteSpec = ColorBlendUtils.spring(0.0f, 400.0f, PackedValue(4294967297L), 1)): ExitAnimation {
        // The subject is the fixed Alignments.bottom rather than a parameter, so the same branch
        // is taken on every call and z only sets the spec passed on.
        val direction = when (Alignments.bottom) {
            Alignments.top -> Alignments.topCenter
            Alignments.bottom -> Alignments.bottomCenter
            else -> Alignments.center
        }
        return createSimpleState(direction, z, MoreTransitionLambdas(1, 0))
    }

    /**
     * Unlike the size builders, these put a FadeSpec in the first TransitionParts slot and leave
     * the SizeChange slot null.
     */
    fun wrapSimpleAnimation(z: FiniteSpec = ColorBlendUtils.spring(0.0f, 400.0f, null, 5)): ExitAnimation =
        ExitAnimation(TransitionParts(FadeSpec(z), null, null, null, 126))

    fun wrapAnimation(z: FiniteSpec = ColorBlendUtils.spring(0.0f, 400.0f, null, 5)): EnterAnimation =
        EnterAnimation(TransitionParts(FadeSpec(z), null, null, null, 126))

    fun fadeAnimation(z: FiniteSpec = ColorBlendUtils.spring(0.0f, 400.0f, PackedValue(4294967297L), 1)): EnterAnimation {
        val direction = when (Alignments.bottom) {
            Alignments.top -> Alignments.topCenter
            Alignments.bottom -> Alignments.bottomCenter
            else -> Alignments.center
        }
        return createAnimationState(direction, z, TransitionLambdas(1, 28))
    }

    fun toFloatAnimation(
        n: SpringConfig = ColorBlendUtils.spring(0.0f, 400.0f, PackedValue(4294967297L), 1),
        z: HorizontalAlignment = Alignments.end
    ): EnterAnimation {
        val direction = when (z) {
            Alignments.start -> Alignments.centerStart
            Alignments.end -> Alignments.centerEnd
            else -> Alignments.center
        }
        return createAnimationState(direction, n, TransitionLambdas(1, 27))
    }

    /**
     * Both size builders use the same layout: a null fade slot, then a SizeChange built from the
     * alignment, spec and transform. They differ only in wrapping the result as an exit or an
     * enter.
     */
    fun createSimpleState(direction: BoxAlignment, z: FiniteSpec, sizeTransform: (Any?) -> Any?): ExitAnimation =
        ExitAnimation(TransitionParts(null, SizeChange(direction, z, sizeTransform), null, null, 123))

    fun createAnimationState(direction: BoxAlignment, z: FiniteSpec, sizeTransform: (Any?) -> Any?): EnterAnimation =
        EnterAnimation(TransitionParts(null, SizeChange(direction, z, sizeTransform), null, null, 123))

    val floatSpring = ColorBlendUtils.spring(0.0f, 400.0f, null, 5)

    init {
        // Built and left unused
        ColorBlendUtils.spring(0.0f, 400.0f, null, 5)
    }

    // 4294967297L packs the pair (1, 1)
    val colorSpring = ColorBlendUtils.spring(0.0f, 400.0f, PackedOffset(4294967297L), 1)

    val defaultSpring = ColorBlendUtils.spring(0.0f, 400.0f, PackedValue(4294967297L), 1)
}
