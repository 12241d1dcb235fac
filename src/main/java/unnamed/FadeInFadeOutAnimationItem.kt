package unnamed

// Pairs a key with the transition that animates it in and out
data class FadeInFadeOutAnimationItem(
    val key: Any?,
    val transition: mo0
)
