package unnamed

// Suspending blocks that hand the request to one of the coordinator's handlers and return its result.
internal fun primaryHandleBlock(
    coordinator: RequestCoordinator,
    request: Request
): suspend WorkScope.() -> Any? = {
    coordinator.primary.handle(request)
}

/**
 * Same as primaryHandleBlock, but the request goes to the secondary handler.
 */
internal fun secondaryHandleBlock(
    coordinator: RequestCoordinator,
    request: Request
): suspend WorkScope.() -> Any? = {
    coordinator.secondary.handle(request)
}
