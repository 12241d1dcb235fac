/*
 * Handles clicks on debug-screen buttons, picking the behaviour from the action number fixed at
 * construction. Actions 0 to 6 move through the fragment's navigation controller, 7 and 8 show a
 * snackbar on the fragment's root view, 9 to 12 raise sample forecast or air-quality notifications
 * through WeatherNotifier, and any other number builds and posts a weather-alert notification by
 * hand. No state is kept between clicks; each branch reads the context from the fragment, and
 * requireContext throws if the fragment is not attached.
 */
package unnamed

import com.beltalia.michael.weather.database.AppDatabase
import android.app.PendingIntent
import android.view.View
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.uiCompose.MainActivity
import com.beltalia.michael.weather.uiCompose.fragments.internal.DebugFragment
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

// action selects which debug button this listener serves
class DebugMenuClickListener(val fragment: DebugFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // Action 0 pops back one destination instead of navigating forward.
            0 -> this.fragment.findNavController().navigateUp()
            1 -> this.fragment.findNavController().navigateTo(R.id.action_global_designSystemFragment)
            2 -> this.fragment.findNavController()
                .navigateTo(R.id.action_debugFragment_to_loggingFragment)

            3 -> this.fragment.findNavController()
                .navigateTo(R.id.action_global_upgradeFragment)

            4 -> this.fragment.findNavController()
                .navigateTo(R.id.action_global_premiumReminderFragment)

            5 -> this.fragment.findNavController()
                .navigateTo(R.id.action_global_welcomeFragment)

            6 -> this.fragment.findNavController()
                .navigateTo(R.id.action_global_appNotificationFragment)

            7 -> {
                // Actions 7 and 8 only display text; both use the same helper, root view and
                // duration argument.
                SnackbarHelper.make(this.fragment.binding.root, "Set to Free Version", -1).show()
            }

            8 -> {
                SnackbarHelper.make(this.fragment.binding.root, "Set to Premium Version", -1).show()
            }

            9 -> {
                val requireContext = this.fragment.requireContext()
                // Actions 9 and 10 differ only in the boolean passed to showForecastNotification.
                WeatherNotifier(requireContext, 10).showForecastNotification(true)
            }

            10 -> {
                val requireContext = this.fragment.requireContext()
                WeatherNotifier(requireContext, 10).showForecastNotification(false)
            }

            // The new scope uses an empty coroutine context, so the launched task is not cancelled
            // along with the fragment.
            11 -> CoroutineLauncher.launch(
                CoroutineScope(EmptyCoroutineContext),
                null,
                null,
                SuspendTaskLambda(this.fragment, null, 26),
                3
            )
            12 -> {
                val requireContext = this.fragment.requireContext()
                // The database call's result is cast to Place, so any other result type throws
                // ClassCastException here.
                val place = (BlockingRunner.performBlocking(
                    AppDatabase.getInstance(requireContext).getPlaceDao().database,
                    true,
                    false,
                    ConfigBlock(21)
                ) as Place)
                // The index is fixed at 64, and the same value feeds both the label lookup and the
                // notification.
                val aqi = 64
                val text = AqiLabels.labelFor(
                    this.fragment.requireContext(),
                    aqi
                )
                val requireContext2 = this.fragment.requireContext()
                WeatherNotifier(requireContext2, 10).showAirQualityNotification(
                    aqi,
                    text,
                    place
                )
            }

            else -> {
                val context = this.fragment.requireContext()
                val notificationHelper = WeatherNotifier(context, 10)
                val alertRemoteView = notificationHelper.buildAlertViews(false)
                val alertRemoteViewExpanded =
                    notificationHelper.buildAlertViews(true)

                // Posting goes ahead when at least one of the two views was built; a missing one
                // leaves its content slot null, and if both are null nothing happens.
                if (alertRemoteView != null || alertRemoteViewExpanded != null) {
                    val builder = NotificationBuilderCompat(
                        context,
                        "notification_channel_weather_alerts"
                    )
                    builder.notification.icon = R.drawable.icon_warning
                    builder.setStyle(DecoratedStyle())
                    builder.customBigContentView = alertRemoteViewExpanded
                    builder.customContentView = alertRemoteView
                    builder.autoCancel = true
                    builder.setFlag(16, true)
                    builder.setFlag(8, true)
                    builder.group = "notification_group_events"

                    val searchRegion = ""
                    val warningId = ""
                    val intent = StringBuilderUtils.buildActivityIntent(
                        context,
                        MainActivity::class.java,
                        268468224,
                        searchRegion
                    ).apply {
                        putExtra("show_upgrade", false)
                        putExtra("event", warningId)
                    }

                    // Request code 0 with FLAG_UPDATE_CURRENT means an existing matching pending
                    // intent gets these extras replaced rather than a new one being made;
                    // FLAG_IMMUTABLE keeps receivers from altering it.
                    val pendingIntent = PendingIntent.getActivity(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    builder.contentIntent = pendingIntent

                    val notification = builder.build()
                    // If either check fails, the built notification is dropped without any
                    // message.
                    if (notificationHelper.canPostNotifications() && notificationHelper.areNotificationsEnabled()) {
                        NotificationPoster(context).post(6, notification)
                    }
                }
            }
        }
    }
}
