package unnamed

import java.io.InputStream

// Wraps a channel body in an InputStream when the requested type is InputStream.
internal val InputStreamInterceptor: suspend SuspendableValueHolder.(FlowCollectorContinuation) -> Unit = { container ->
    val flow = container.typeInfo
    val key = container.body
    if (key is GenericLoader && flow.type == InputStream::class) {
        val implJob = (context as ResponseHolder).callContext().get(JobKey) as ParentJob?
        val baseLoader = LoaderWrapper(key, 0)
        val loaderWrapper = LoaderWrapper(baseLoader, 1)
        val newChannel = FlowCollectorContinuation(flow, loaderWrapper)
        proceed(newChannel)
    }
}
