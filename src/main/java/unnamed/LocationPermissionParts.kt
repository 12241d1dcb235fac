package unnamed

import android.location.Location
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/* The names LocationPermissionHelper (LocationProvider.kt) uses. */

/** Settings and the location worker name the helper LocationProvider. */
typealias LocationProvider = LocationPermissionHelper

typealias PermissionCompat = ActivityCompat

typealias DialogBuilder = MaterialAlertDialogBuilder

typealias TaskCallbackExecutors = TaskExecutors

/** Thrown by fetchLocation when the location permission it needs is not granted. */
class LocationPermissionMissing : Exception()

/** Resumes the waiting read with the location the client found (null when it has none). */
class LocationResultCallback(val continuation: CancellableContinuation<Location?>, val client: FusedLocationProviderClient) : (Location?) -> Unit {
    override fun invoke(location: Location?) = continuation.resume(location)
}

/** Hands a task's result to [callback]. */
class ListenerAdapter(val callback: (Location?) -> Unit, val kind: Int) : OnSuccessListener<Location?> {
    override fun onSuccess(result: Location?) = callback(result)
}

/** Resumes the waiting read with the task's failure. */
class ContinuationFailureListener(val continuation: CancellableContinuation<Location?>, val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) = continuation.resumeWithException(e)
}

/** Cancels the waiting read when the task is cancelled. */
class ContinuationCancelListener(val continuation: CancellableContinuation<Location?>) : OnCanceledListener {
    override fun onCanceled() {
        continuation.cancel()
    }
}
