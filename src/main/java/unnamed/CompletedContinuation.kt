/*
 * Data holder that pairs a resume result with optional cancellation handler, cancellation
 * callback, idempotent-resume value and cancel cause.
 */
package unnamed

internal data class CompletedContinuation(
    val result: Any?,
    val cancelHandler: CancellationHandler? = null,
    val onCancellation: Function3<Throwable, Any?, Any?, Unit>? = null,
    val idempotentResume: Any? = null,
    val cancelCause: Throwable? = null
)
