package unnamed

import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** The app's analytics and crash reports, on Firebase. */
object AnalyticsLogger {
    @JvmStatic
    fun getAnalytics(): FirebaseAnalytics = Firebase.analytics

    /** Crash reports go through Crashlytics where the app's Firebase setup registers it. */
    @JvmStatic
    fun setReportingEnabled(enabled: Boolean) =
        FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)?.setCrashlyticsCollectionEnabled(enabled)

    @JvmStatic
    fun logEvent(name: String) = getAnalytics().logEvent(name, null)
}
