// Extends the coroutine runtime's internal base class.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Wraps the sending of a request. For requests that are not WebSocket, it merges the three
 * constructor timeouts into a TimeoutConfig kept in the request's engine capabilities, may launch
 * a coroutine tied to the timeout, and then hands the request to scope.sender.execute.
 */
class ChangeSyncLambda(
    @JvmField val timeoutMs: Long?,
    @JvmField val ttlMs: Long?,
    @JvmField val maxAgeMs: Long?,
    completion: Continuation<Any?>?
) :
    SuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Starts at 0. It is set to 1 (WebSocket path) or 2 (normal path) just before the sender call,
     * so that a later resume returns the sender's result directly.
     */
    @JvmField var label: Int = 0
    @JvmField var scope: RequestScope? = null
    @JvmField var requestContext: HttpRequestBuilder? = null

    override fun invoke(
        scope: Any?,
        requestBuilder: Any?,
        continuation: Any?
    ): Any? {
        val requestScope = scope as RequestScope
        val request = requestBuilder as HttpRequestBuilder
        // Each call builds a fresh instance, so the scope and request for that call are kept on
        // the copy and not on the shared lambda.
        val lambda = ChangeSyncLambda(timeoutMs, ttlMs, maxAgeMs, continuation as Continuation<Any?>)
        lambda.scope = requestScope
        lambda.requestContext = request
        return lambda.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> result.getOrThrow()
            // On resume, the outcome of execute is returned unchanged, or its failure is rethrown.
            1, 2 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val scope = this.scope!!
        val request = requestContext!!
        val attributes = request.attributes
        val scheme = request.url.protocol.name
        // The ws and wss schemes and upgrade bodies skip all timeout handling and go to the else
        // branch with label 1.
        if (scheme != "ws" && scheme != "wss" && request.body !is ClientUpgradeContent) {
            val capabilities = attributes.getOrNull(EngineCapabilities.key) as Map<Any?, Any?>?
            var config = capabilities?.get(TimeoutCapability.INSTANCE) as TimeoutConfig?
            var maxAge = maxAgeMs
            var ttl = ttlMs
            var timeout = timeoutMs
            // A new config is created only when none is stored and at least one constructor value
            // is non-null. For example, if all three are null and nothing is stored, config stays
            // null and no check runs.
            if (config == null) {
                // The value is not used.
                TimeoutLogging.logger
                if (timeout != null || ttl != null || maxAge != null) {
                    config = TimeoutConfig()
                    (attributes.computeIfAbsent(EngineCapabilities.key, ProviderFactory(28)) as MutableMap<Any?, Any?>)[TimeoutCapability.INSTANCE] = config
                }
            }
            if (config != null) {
                // A value already in the config wins over the constructor value. For example,
                // config.ttlMs 5000 and ttlMs 1000 keep 5000. Each merged value is checked before
                // it is written back.
                ttl = config.ttlMs ?: ttl
                TimeoutConfig.checkTimeout(ttl)
                config.ttlMs = ttl
                maxAge = config.maxAgeMs ?: maxAge
                TimeoutConfig.checkTimeout(maxAge)
                config.maxAgeMs = maxAge
                timeout = config.timeoutMs ?: timeout
                TimeoutConfig.checkTimeout(timeout)
                config.timeoutMs = timeout
                // A null timeout or Long.MAX_VALUE launches nothing.
                if (timeout != null && timeout != Long.MAX_VALUE) {
                    val executionContext = request.executionContext
                    val job = CoroutineLauncher.launch(scope, null, null, RouteBlock(timeout, request, executionContext, null, 25), 3)
                    // The handler built from the launched job is registered to run when the
                    // request's executionContext completes.
                    request.executionContext.invokeOnCompletion(CompletionHandlerLambda(job, 2))
                }
            }
            // The field is cleared before the possible suspension, and the local keeps the scope
            // for the call.
            this.scope = null
            label = 2
            val response = scope.sender.execute(request, this)
            if (response !== COROUTINE_SUSPENDED) {
                return response
            }
        } else {
            this.scope = null
            label = 1
            val response = scope.sender.execute(request, this)
            if (response !== COROUTINE_SUSPENDED) {
                return response
            }
        }
        return COROUTINE_SUSPENDED
    }
}
