/*
 * Reacts to each billing plan value by checking it against a token kept in store. For a purchased
 * premium plan whose token has reached ten, it writes a fixed set of clock preferences and two
 * quiet-window times, flags a pending refresh and resets the token. The same preferences are also
 * written once when the view model is created.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class RefreshController(
    context: Context,
    billing: BillingManager,
    val prefs: ClockPreferences,
    val store: LocalPurchaseStore
) : ViewModel() {

    val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkFlow = ValueHolder()
    val tokenSource = TaggedHolder(context, 21)
    val dataStore = MultiHandler(context, 25)
    val statusFlow = ValueHolder()
    /**
     * The upstream stays subscribed for five seconds after the last collector leaves, and the
     * cached value never expires. planFlow.value seeds the flow so collectors get a plan at once.
     */
    val purchaseState = billing.planFlow.let { planFlow ->
        planFlow.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000L, Long.MAX_VALUE),
            planFlow.value
        )
    }
    val quietHours = billing.purchasesFlow

    init {
        // This collector lives as long as the view model's scope, so each plan change runs
        // runConnectionCheck in turn.
        viewModelScope.launch {
            purchaseState.collect { runConnectionCheck(it) }
        }
        launchMonitor()
    }

    fun launchMonitor() {
        viewModelScope.launch {
            scheduleQuietWindows()
        }
    }

    /**
     * Example: a free plan with token -1 resets the token. A purchased premium plan with token 3
     * stores 4, and with token 12 it rewrites preferences, flags a refresh and resets the token.
     * Any other plan does nothing.
     */
    suspend fun runConnectionCheck(plan: Plan) {
        if (plan.isFree()) {
            val token = store.readToken()
            if (token == -1L) {
                store.resetToken()
            }
            return
        }

        if (plan !is PremiumPurchased) return

        val lastSeen = store.readToken()
        // A token of -1 stops the check here for a purchased plan.
        if (lastSeen == -1L) return

        // Under ten, only the stored value is advanced.
        if (lastSeen < 10L) {
            store.wait(store.readToken() + 1)
            return
        }

        // Preferences are written before the refresh is flagged and the token is reset.
        scheduleQuietWindows()
        store.setPendingRefresh(PremiumPurchased.tag())
        store.resetToken()
    }

    suspend fun scheduleQuietWindows() {
        prefs.setClockStyle("FLAT_BORDERED")
        prefs.setAccentColor(AccentColor.UNIVERSAL_BLUE)
        prefs.setUsageData(false)
        prefs.setNotifications(true)
        prefs.setShowSeconds(false)
        prefs.setAlerts(true)
        prefs.setRefreshMinutes(120L)
        prefs.setShowDate(true)
        prefs.setShowWeather(true)
        prefs.setShowBattery(true)
        prefs.setKeepScreenOn(true)
        prefs.setAutoBrightness(true)
        prefs.setNightDimming(true)
        prefs.setUse24Hour(false)
        prefs.setShowAlarm(false)
        prefs.setLeadingZero(false)
        prefs.setAnimations(false)
        prefs.setTickSound(false)
        prefs.setHourlyChime(false)
        prefs.setBurnInShift(false)

        // Hour, minute, second and millisecond are set, so the date is today. For example,
        // 08:00:00.000 today.
        val sunrise = Calendar.getInstance().apply {
            timeZone = TimeZone.getDefault()
            set(Calendar.HOUR_OF_DAY, 8); set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        prefs.setQuietWindow(sunrise, true)
        // This works the same way as sunrise but at 21:00 today, and it is written with false
        // rather than true.
        val sunset = Calendar.getInstance().apply {
            timeZone = TimeZone.getDefault()
            set(Calendar.HOUR_OF_DAY, 21); set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        prefs.setQuietWindow(sunset, false)
    }
}
