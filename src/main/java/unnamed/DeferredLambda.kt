/*
 * Returns a suspend block that either applies res to the holder's current value directly or runs
 * it through produce, in deferred mode or immediately once the scope gate opens.
 */
package unnamed

fun deferredLambda(
    immediateOnly: Boolean,
    useDeferred: Boolean,
    scopeHolder: AppScope,
    res: Function1<Any?, Any?>,
    kind: Int
): suspend ValueProducer.() -> Any? = {
    if (!immediateOnly) {
        res.invoke((this as ProducerHolder).current())
    } else {
        var mode = ValueProducerMode.IMMEDIATE
        if (useDeferred) {
            mode = ValueProducerMode.DEFERRED
        } else if (!isReady()) {
            scopeHolder.gate().awaitOpen()
        }
        val action = ValueProducerBlock(null, res, kind)
        val result = produce(mode, action)
        // The gate's state is restored only on the immediate path, and only when the producer is
        // still not ready after produce.
        if (!useDeferred && !isReady()) {
            val gate = scopeHolder.gate()
            gate.owner.restore(gate.token, gate.state)
        }
        result
    }
}
