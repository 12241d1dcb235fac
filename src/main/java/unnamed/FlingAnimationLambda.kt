/*
 * Moves a value held in animatableRef toward the target in offsetRef and forwards every movement
 * to scroller through collector2. Each round measures the gap; while the fling state is not
 * finished and the gap is at least threshold, it jumps one threshold-sized step and then animates
 * the rest with a linear tween sized from the gap divided by step. Otherwise it applies the whole
 * gap in one delta. The loop runs another round only when FlingProgressCheck, which shares
 * keepGoingRef, or awaitNextStep asks for one.
 */
package unnamed

import kotlin.math.roundToInt
import kotlin.math.sign

/**
 * Moves the animated value towards [offsetRef]. While not finished and the difference is at
 * least [threshold], one threshold-sized step is applied and animated; otherwise the whole
 * difference is applied at once. Repeats as long as the step checks ask for another round.
 */
class FlingAnimationLambda(
    private val offsetRef: kotlin.jvm.internal.Ref.FloatRef,
    private val animatableRef: kotlin.jvm.internal.Ref.ObjectRef<AnimatedValue?>,
    private val stateRef: kotlin.jvm.internal.Ref.ObjectRef<FlingState?>,
    private val threshold: Float,
    private val scroller: FlingScrollController,
    private val step: Float,
    private val animationSpec: DragSource
) {
    suspend fun invoke(collector2: FlingCollector) {
        val keepGoingRef = kotlin.jvm.internal.Ref.BooleanRef()
        keepGoingRef.element = true

        var travelDiff: Float
        // The flag is cleared at the start of each round, so the loop ends unless this round sets
        // it back to true.
        while (keepGoingRef.element) {
            keepGoingRef.element = false

            // Calculate travel difference between target offset and animated position
            travelDiff = offsetRef.element - (animatableRef.element!!.getState().getValue() as Number).toFloat()
            var useDecayMode = true
            if (!stateRef.element!!.getFinished()) {
                // Example with threshold 20: a gap of 35 takes the stepped path, while a gap of -5
                // is applied whole.
                if (!(kotlin.math.abs(travelDiff) < threshold)) {
                    // Large difference — move one threshold-sized step and animate it
                    useDecayMode = false
                }
            }

            if (!useDecayMode) {
                // The jump keeps the gap's sign, so a gap of -35 with threshold 20 gives -20.
                val overshoot = sign(travelDiff) * threshold
                scroller.deltaFromFling(collector2, overshoot)
                val currentAnimatable = animatableRef.element!!
                val nextAnimatable = AnimationStateUtils.copyAnimatedFloat(
                    currentAnimatable,
                    ((currentAnimatable.getState().getValue() as Number).toFloat() + overshoot).toFloat(),
                    0.0f,
                    30
                )
                animatableRef.element = nextAnimatable

                // Animation length: round(distance / step), max 100
                val distanceToTarget = offsetRef.element - (nextAnimatable.getState().getValue() as Number).toFloat()
                // Example: 250 left with step 10 gives 25 rounds; 5000 left gives 500, which is
                // capped to 100.
                var iterations = (kotlin.math.abs(distanceToTarget) / step).roundToInt()
                if (iterations > 100) iterations = 100

                val animateFrom = nextAnimatable.getState().getValue() as Number
                val animateTarget = offsetRef.element
                val stopCheck = FlingProgressCheck(scroller, stateRef, offsetRef, animationSpec, keepGoingRef, 3)
                val prevPosition = kotlin.jvm.internal.Ref.FloatRef()
                prevPosition.element = animateFrom.toFloat()

                val progressStep = AnimationSpecs.tween(iterations, 2, EasingCurves.linear)
                val flingStep = FlingStepAction(prevPosition, scroller, collector2, stopCheck, 6)
                Animations.animateTo(nextAnimatable, animateTarget, progressStep, true, flingStep)
                // The wait shrinks as the animation grows: 25 iterations wait with 25, 100
                // iterations with -50.
                if (!keepGoingRef.element) {
                    keepGoingRef.element = FlingScrollController.awaitNextStep(
                        scroller, stateRef, offsetRef, animationSpec, animatableRef, 50L - iterations
                    )
                }
            } else {
                // A small gap or a finished state moves the whole difference at once, then waits
                // with the full 50.
                scroller.deltaFromFling(collector2, travelDiff)
                keepGoingRef.element = FlingScrollController.awaitNextStep(
                    scroller, stateRef, offsetRef, animationSpec, animatableRef, 50L
                )
            }
        }
    }
}
