package unnamed

import androidx.compose.runtime.internal.ComposableLambda
import kotlin.reflect.KClass

/**
 * Class provider information
 */

data class EntryClassProvider(
    val clazz: KClass<*>,
    val clazzContentKey: (Any) -> Any?,
    val metadata: (Any) -> Any?,
    val content: ComposableLambda
)
