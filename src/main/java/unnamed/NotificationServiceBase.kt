package unnamed

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** Base of the app's notification service: a started service that no client binds to. */
abstract class NotificationServiceBase : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
