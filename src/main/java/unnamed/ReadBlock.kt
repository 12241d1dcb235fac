/*
 * Runs a two-argument suspend lambda that writes a Place into a WelcomeViewModel's settings state.
 * invoke first calls create to build a fresh instance, then runs that instance's invokeSuspend at
 * once. create picks whether the new instance keeps the captured firstArg or takes the invoked
 * value. invokeSuspend runs the same body for every caseIndex, but caseIndex still decides what
 * invoke returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.beltalia.michael.weather.R
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job

/**
 * Suspend lambda whose body is selected by [caseIndex]; [firstArg] and [secondArg] hold its captured values.
 */
public class ReadBlock : SuspendLambda, (Any?, Any?) -> Any? {
    @JvmField public val caseIndex: Int
    /**
     * Mutable because create assigns the invoked value after construction.
     */
    @JvmField public var firstArg: Any? = null
    @JvmField public val secondArg: Any?

    public constructor(secondArg: Any?, continuation: Continuation<Any?>?, caseIndex: Int) : super(2, continuation) {
        this.caseIndex = caseIndex
        this.secondArg = secondArg
    }

    public constructor(firstArg: Any?, secondArg: Any?, continuation: Continuation<Any?>?, caseIndex: Int) : super(2, continuation) {
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        // For caseIndex 2 the captured firstArg is copied; for caseIndex 3, invoking with value v
        // makes v the new firstArg.
        return when (caseIndex) {
            // These cases keep the captured first argument instead of taking the new one
            2, 8, 9, 10, 13, 14 -> ReadBlock(firstArg, secondArg, continuation, caseIndex)
            else -> ReadBlock(secondArg, continuation, caseIndex).also { it.firstArg = value }
        }
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        // invokeSuspend gets Result.success(Unit), so the getOrThrow in the body does not throw on
        // this path.
        val result = (create(value, completion as Continuation<*>) as ReadBlock).invokeSuspend(Result.success(Unit))
        return when (caseIndex) {
            0, 1, 4 -> result
            6 -> throw NullPointerException()
            else -> Unit
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (caseIndex) {
            else -> {
                val place = firstArg as Place?
                result.getOrThrow()
                val viewModel = secondArg as WelcomeViewModel
                // update reruns the lambda until its compare-and-set succeeds; the cast throws if
                // the state is not a SettingsUiState.
                viewModel.uiState.update { current ->
                    (current as SettingsUiState).copy(placeArgs = place)
                }
                // invoke passes this Unit on for cases 0, 1 and 4.
                Unit
            }
        }
    }
}
