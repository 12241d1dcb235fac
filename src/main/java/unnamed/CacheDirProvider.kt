/*
 * Supplies a cache directory on demand as a function value, failing when the context has none and
 * creating it before returning.
 */
package unnamed

import android.content.Context
import java.io.File

class CacheDirProvider(
    private val context: Context,
    private val priority: Int
) : () -> File {

    override fun invoke(): File = when (priority) {
        0 -> checkNotNull(context.cacheDir) { "cacheDir == null" }.apply {
            mkdirs()
        }
        else -> checkNotNull(context.cacheDir) { "cacheDir == null" }.apply {
            mkdirs()
        }
    }
}
