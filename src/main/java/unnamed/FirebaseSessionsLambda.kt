/*
 * Dispatches small callbacks by caseIndex, casting receiver to the type each case expects. Some
 * cases test a value and return a Boolean, while others reset stored settings, log a remote config
 * failure or store text in shared state. Any index outside 0 to 7 takes the last branch.
 */
package unnamed

import android.util.Log

fun firebaseSessionsLambda(caseIndex: Int, receiver: Any?): Any? = when (caseIndex) {
    0 -> {
        val response = receiver as ClientResponse
        // Only whether the marker attribute is present matters; its value is unused and this case
        // returns null either way.
        val requestTime = response.call().request().attributes.find(RequestKeys.marker)
        if (requestTime != null) {
            ImmutableGuard.trigger()
        }
        null
    }
    1 -> receiver as ResultValue !is ErrorKind
    2 -> receiver as RemoteConfigResult? != null
    3 -> {
        (receiver as SettingsReader).set(LocalPurchaseStore.timestampKey, 0L)
        Unit
    }
    4 -> {
        (receiver as SettingsReader).set(LocalPurchaseStore.flagKey, false)
        Unit
    }
    5 -> receiver as ProcessState == ProcessState.ShutDown
    6 -> {
        Log.e("FirebaseSessions", "Error failed to fetch the remote configs: ${receiver as String}")
        Unit
    }
    7 -> receiver as AppState != AppState.START
    else -> {
        SharedState.text = receiver as String
        Unit
    }
}
