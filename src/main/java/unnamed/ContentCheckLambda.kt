package unnamed

/**
 * Check that passes once a value has been received or [viewState] is loaded.
 */
class ContentCheckLambda(
    private val viewState: ForecastLoader,
    val kind: Int,
) {
    var receiverValue: Any? = null

    /**
     * @return `false` only when no value was received and [viewState] is not loaded yet.
     */
    operator fun invoke(): Boolean {
        // Either a received value or a loaded viewState is enough. kind is not consulted.
        if (receiverValue == null && !viewState.isLoaded()) {
            return false
        }
        return true
    }
}
