package unnamed

import android.content.Context

/** The daily forecast list widget builds its intent with IntentFactory under this name. */
object StopBuilderUtils {
    @JvmStatic
    fun createActivityIntent(context: Context, activity: Class<*>, flags: Int, destination: String?) = IntentFactory.createIntent(context, activity, flags, destination)
}
