package unnamed

import android.content.Context

/** The dashboard widget builds its intent with IntentFactory under this name. */
object IntentUtils {
    @JvmStatic
    fun createActivityIntent(context: Context, activity: Class<*>, flags: Int, destination: String?) = IntentFactory.createIntent(context, activity, flags, destination)
}
