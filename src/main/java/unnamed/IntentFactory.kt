package unnamed

import android.content.Context
import android.content.Intent

/**
 * Intents that open an activity of the app from a widget or notification: the flags and the
 * navigation destination (the intent action MainActivity reads).
 */
object IntentFactory {
    @JvmStatic
    fun createIntent(context: Context, activity: Class<*>, flags: Int, destination: String?): Intent =
        Intent(context, activity).setFlags(flags).setAction(destination)

    @JvmStatic
    fun forActivity(context: Context, activity: Class<*>, flags: Int, destination: String?): Intent = createIntent(context, activity, flags, destination)
}
