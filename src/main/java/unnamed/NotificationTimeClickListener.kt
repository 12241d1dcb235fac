/*
 * Handles a click on the notification-time panel. For premium users, the panel's hour and minute
 * are written into the given calendar, and the fragment saves it in a coroutine. Other users
 * instead get the panel expanded and an analytics event sent.
 */
package unnamed

import android.content.Context
import android.view.View
import java.util.Calendar
import kotlinx.coroutines.launch

class NotificationTimeClickListener(
    private val fragment: NotificationSettingsFragment,
    private val calendar: Calendar,
    private val panel: NotificationTimePanel,
    private val viewNeeded: Boolean
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (fragment.premiumViewModel.isPremium) {
            // An hour of 24 becomes 0, so 24:30 is stored as 00:30.
            calendar[Calendar.HOUR_OF_DAY] =
                panel.time.hour % 24 // avoid letting the user set notifications at the 24th hour
            calendar[Calendar.MINUTE] = panel.time.minute
            lifecycleScope(fragment).launch { fragment.saveNotificationTime(calendar, viewNeeded) }
        } else {
            panel.setExpanded(true, false)
            val context: Context = fragment.requireContext()
            AnalyticsEvent(
                context,
                AnalyticsCategory.NOTIFICATION_OPTIONS,
                "origin_set_notification_time",
                findNavController(fragment)
            ).build().send()
        }
    }
}
