/*
 * Supplies the default values of composition locals as zero-argument functions, one shared
 * instance per case, with `caseIndex` choosing the result in `invoke`. Cases 0 and 4 to 7 report
 * the named local as not provided and then throw `NullPointerException`, so reading such a local
 * without a provider fails at that point. The other cases return a plain default: a boolean, null,
 * `Unit`, or a new object built on each call. Each instance is created with arity 0, matching
 * `Function0`.
 */
package unnamed

import android.graphics.PathMeasure
import android.os.Handler
import android.os.Looper
import kotlin.jvm.internal.Lambda

/**
 * `caseIndex` is fixed at construction and is the only input to `invoke`; any index above 17 falls
 * through to `Unit`.
 */
class CompositionLocalDefault(arity: Int, @JvmField val caseIndex: Int) : Lambda<Any?>(arity), Function0<Any?> {

    companion object {
        @JvmField val LOCALE_LIST = CompositionLocalDefault(0, 0)
        @JvmField val DISABLED = CompositionLocalDefault(0, 1)
        @JvmField val NONE = CompositionLocalDefault(0, 2)
        @JvmField val ABSENT = CompositionLocalDefault(0, 3)
        @JvmField val TEXT_TOOLBAR = CompositionLocalDefault(0, 4)
        @JvmField val URI_HANDLER = CompositionLocalDefault(0, 5)
        @JvmField val VIEW_CONFIGURATION = CompositionLocalDefault(0, 6)
        @JvmField val WINDOW_INFO = CompositionLocalDefault(0, 7)
        @JvmField val MAIN_HANDLER = CompositionLocalDefault(0, 8)
        @JvmField val ENABLED = CompositionLocalDefault(0, 9)
        @JvmField val OFF = CompositionLocalDefault(0, 10)
        @JvmField val OBJECT_FACTORY = CompositionLocalDefault(0, 11)
        @JvmField val EMPTY = CompositionLocalDefault(0, 12)
        @JvmField val INACTIVE = CompositionLocalDefault(0, 13)
        @JvmField val LAYOUT_NODE_INFO = CompositionLocalDefault(0, 14)
        @JvmField val PATH_MEASURE_WRAPPER = CompositionLocalDefault(0, 15)
        @JvmField val UNSET = CompositionLocalDefault(0, 16)
        @JvmField val MISSING = CompositionLocalDefault(0, 17)
        @JvmField val UNIT_RESULT = CompositionLocalDefault(0, 18)
    }

    /**
     * Cases 8, 11, 14 and 15 build a new object on every call, so callers that read the default
     * twice get two distinct instances.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            // The throw only runs if `noLocalProvidedFor` returns normally; either way this case
            // never yields a value.
            0 -> {
                ContentRenderer.noLocalProvidedFor("LocalProvidableLocaleList")
                throw NullPointerException()
            }
            1 -> false
            2, 3 -> null
            4 -> {
                ContentRenderer.noLocalProvidedFor("LocalTextToolbar")
                throw NullPointerException()
            }
            5 -> {
                ContentRenderer.noLocalProvidedFor("LocalUriHandler")
                throw NullPointerException()
            }
            6 -> {
                ContentRenderer.noLocalProvidedFor("LocalViewConfiguration")
                throw NullPointerException()
            }
            7 -> {
                ContentRenderer.noLocalProvidedFor("LocalWindowInfo")
                throw NullPointerException()
            }
            // Builds a `Handler` bound to the main thread's looper, so posted work runs on the
            // main thread whichever thread asks for the default.
            8 -> Handler(Looper.getMainLooper())
            9 -> true
            10 -> false
            11 -> ObjectFactory()
            12 -> null
            13 -> false
            14 -> LayoutNodeInfo(3)
            15 -> ModifierWrapper(PathMeasure())
            16, 17 -> null
            else -> Unit
        }
    }
}
