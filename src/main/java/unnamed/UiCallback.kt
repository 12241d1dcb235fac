/*
 * A function object that holds three untyped arguments and an integer tag, all fixed at
 * construction, and chooses its behaviour by the tag when invoked. With tag 12 the arguments are
 * read as a notification broadcast, an optional intent and a context. The invocation value is read
 * as a work operation state, and a success posts a forecast notification. Any other tag returns
 * Unit with no effect.
 */
package unnamed

import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.textclassifier.TextClassification
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

import com.beltalia.michael.weather.R
import androidx.work.Operation
import com.beltalia.michael.weather.services.notifications.ForecastNotificationBroadcast

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class UiCallback : Function1<Any?, Any?> {
    @JvmField
    val tag: Int

    @JvmField
    val arg1: Any?

    @JvmField
    val arg2: Any?

    @JvmField
    val arg3: Any?

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        // The arguments are stored as given, unchecked; only invoke reads the tag to choose a
        // branch.
        tag = kind
        arg1 = first
        arg2 = second
        arg3 = third
    }

    private fun onNotificationResult(p0: Any?): Any? {
        // arg1 and arg3 must be non-null and of these types or the cast throws; arg2 and the state
        // may be null.
        val broadcast = arg1 as ForecastNotificationBroadcast
        val intent = arg2 as Intent?
        val context = arg3 as Context
        val result = p0 as Operation.State?
        val notificationId = ForecastNotificationBroadcast.notificationId
        // Only a successful enqueue posts the forecast notification, on the main dispatcher. Any
        // other state, or null, does nothing.
        if (result is Operation.State.SUCCESS) {
            // The "primary" flag defaults to true when the intent is null or lacks that extra.
            CoroutineLauncher.launch(
                CoroutineScope(Dispatchers.Main),
                null,
                null,
                { _: Any?, _: Any? -> WeatherNotifier(context, 10).showForecastNotification(intent?.getBooleanExtra("primary", true) ?: true) },
                3
            )
        }
        return Unit
    }

    override fun invoke(p0: Any?): Any? {
        val unit = Unit
        val third = arg3
        val second = arg2
        val first = arg1
        when (tag) {
            12 -> return onNotificationResult(p0)
        }
        // The other tags' cases stand in UiCallbackLib.kt, out of the build.
        return unit
    }
}
