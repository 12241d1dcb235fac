/*
 * Drives a float animation through AnimationRunner and reports how much of it was used. Both
 * runners create a FloatRef and pass it, with the ScopeHolder and the update callback, into an
 * AnimationStepCallback. After the run they subtract whatever that FloatRef holds from their
 * starting amount to build an AnimationResult. invokeAndSnap hands one value to a ScopeHolder and
 * stops a RunningAnimation when the value is not fully consumed, and clampToTarget keeps a final
 * value from passing its starting value.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

class FloatAnimationHelper {
    companion object {

        suspend fun animateToValue(
            target: ScopeHolder,
            start: Float,
            end: AnimatedValue,
            initialV: AnimationSpec,
            onUpdate: Function1<Float, Unit>
        ): AnimationResult {
            val startValue = Ref.FloatRef()
            // The flag is false only when the current value equals 0f; -0.0f also counts as zero,
            // because float equality treats the two alike.
            val animatable = (end.currentValue() as Number).toFloat() != 0.0f

            AnimationRunner.runAnimation(
                end,
                initialV,
                animatable,
                AnimationStepCallback(start, startValue, target, onUpdate, 0)
            )

            // Use remaining value relative to start
            return AnimationResult(
                    start - startValue.element,
                    end
            )
        }

        fun invokeAndSnap(
            result: RunningAnimation,
            tagetValue: ScopeHolder,
            applyUpdate: Function1<Float, Unit>,
            value: Float
        ) {
            // A CancellationException from consume stops the animation and counts as nothing
            // consumed, so applyUpdate still runs, with 0.
            val clampedValue = try {
                tagetValue.consume(value)
            } catch (e: CancellationException) {
                result.stop()
                0.0f
            }

            applyUpdate(clampedValue)
            // Stops when more than half a unit goes unconsumed: value 10 with 4 consumed leaves 6
            // and stops, while 9.8 consumed leaves 0.2 and continues.
            if (Math.abs(value - clampedValue) > 0.5f) {
                result.stop()
            }
        }

        suspend fun animateWithOffset(
            target: ScopeHolder,
            startValue: Float,
            velocity: Float,
            animationState: AnimatedValue,
            currentState: VelocitySpec,
            endState: Function1<Float, Unit>
        ): AnimationResult {
            val initialVelocity = Ref.FloatRef()
            // Captured before the run so that the final value can be clamped against where the
            // animation started.
            val initialValue = (animationState.currentValue() as Number).toFloat()
            val animatable = (animationState.currentValue() as Number).toFloat() != 0.0f

            AnimationRunner.runAnimationTo(
                    animationState,
                    startValue,
                    currentState,
                    animatable,
                    AnimationStepCallback(velocity, initialVelocity, target, endState, 1)
            )

            // The ended value is limited so it cannot pass the starting value, then copied into a
            // new animated state.
            val clampedValue = clampToTarget((animationState.currentValue() as Number).toFloat(), initialValue)
            val newState = DashboardWidgetHelpers.copyAnimatedFloat(
                    animationState,
                    0.0f,
                    clampedValue,
                    29
            )

            return AnimationResult(
                    startValue - initialVelocity.element,
                    newState
            )
        }

        /**
         * Keeps target from passing startValue in the direction away from zero: start 5 with
         * target 8 gives 5, and target 3 gives 3; start -5 with target -8 gives -5; start 0 gives
         * 0 whatever the target.
         */
        fun clampToTarget(target: Float, startValue: Float): Float {
            if (startValue == 0.0f) return 0.0f
            return when {
                startValue > 0.0f && target > startValue -> startValue
                startValue <= 0.0f && target < startValue -> startValue
                else -> target
            }
        }
    }
}
