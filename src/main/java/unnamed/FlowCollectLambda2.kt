package unnamed

// Suspending blocks that collect the source flow into the target.
internal fun collectPrimaryBlock(
    source: SourceFlow,
    target: CollectTarget
): suspend WorkScope.() -> Unit = {
    source.collect(ForwardingCollector(target, 1))
}

/**
 * Same as collectPrimaryBlock, but passes 3 instead of 1 to ForwardingCollector.
 */
internal fun collectSecondaryBlock(
    source: SourceFlow,
    target: CollectTarget
): suspend WorkScope.() -> Unit = {
    source.collect(ForwardingCollector(target, 3))
}
