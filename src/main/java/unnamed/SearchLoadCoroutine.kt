/*
 * A suspend lambda that runs one of four view-model jobs, chosen by type, as a two-state machine
 * driven by label. On first entry label is 0: the incoming result is checked, label is set to 1,
 * and the job is called with this coroutine as its continuation. If the job suspends, the later
 * resume enters with label 1 and only rethrows any failure. Type 0 loads places, and types 1 and
 * every other value call updateCount. Type 2 collects a debounced query flow into the view model.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class SearchLoadCoroutine(
    val viewModel: PlaceSearchViewModel,
    completion: Continuation<Any?>?,
    val type: Int
) : SuspendLambda(2, completion),
    Function2<CoroutineScopeData, Continuation<Unit>, Any?> {

    var label: Int = 0

    /**
     * Each new coroutine copies viewModel and type and starts with label 0, so one instance can be
     * launched repeatedly.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return SearchLoadCoroutine(viewModel, completion as Continuation<Any?>, type)
    }

    override fun invoke(p1: CoroutineScopeData, p2: Continuation<Unit>): Any? {
        // The scope argument is ignored by the body; the run starts with a successful Unit result.
        return (create(p1, p2) as SearchLoadCoroutine).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (type) {
            0 -> when (label) {
                0 -> {
                    // getOrThrow rethrows a failure passed in on resume, so errors from the
                    // awaited call surface here.
                    result.getOrThrow()
                    label = 1
                    // label is set before the call, so a resume after suspension lands in branch 1
                    // instead of starting the job again.
                    if (viewModel.loadPlaces(this) === suspended) return suspended
                }
                1 -> result.getOrThrow()
                else -> {
                    ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            1 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    label = 1
                    if (viewModel.updateCount(this) === suspended) return suspended
                }
                1 -> result.getOrThrow()
                else -> {
                    ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            2 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val model = viewModel
                    val query = model.databaseQuery
                    // The database query is mapped, repeated values are dropped, the result is
                    // debounced using IndexedLambda(20) for the timeout, and then it is wrapped.
                    val flow = FlowOperators.distinct(MappedFlow(query, 11))
                    val timeout = IndexedLambda(20)
                    val debounced = DebouncedFlow(timeout, flow, null)
                    val wrapped = WrappedFlow(debounced, 2)
                    // Each value that passes is delivered to handleDebouncedQuery on the same view
                    // model.
                    val handler = BoundMethodReference(
                        2, model, PlaceSearchViewModel::class.java, "handleDebouncedQuery",
                        "handleDebouncedQuery(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                        0, 5
                    )

                    label = 1
                    // Collection suspends for as long as the flow keeps producing, so this branch
                    // resumes only when collection ends or fails.
                    if (FlowCollectors.collectWith(wrapped, handler, this) === suspended)
                        return suspended
                }
                1 -> result.getOrThrow()
                else -> {
                    ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            else -> when (label) {
                0 -> {
                    result.getOrThrow()
                    label = 1
                    if (viewModel.updateCount(this) === suspended) return suspended
                }
                1 -> result.getOrThrow()
                else -> {
                    ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
        }
        // Unit is returned both when the job finished without suspending and after a resume.
        return Unit
    }
}
