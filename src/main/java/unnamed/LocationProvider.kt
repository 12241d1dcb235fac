/*
 * Checks, requests and uses location permissions, then reads the last known device location.
 * fetchLocation first verifies permission and throws LocationPermissionMissing if foreground
 * access, or background access when asked for, is lacking; only then does it suspend until the
 * location task succeeds, fails or is canceled. requestLocationPermission either shows a rationale
 * dialog whose positive button opens the app's system settings page, or starts the system
 * permission request directly. Permission checks and settings use the context held by the helper,
 * while dialogs and requests use the passed activity.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.beltalia.michael.weather.R
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Instances come only from the Service constructor or the context-and-variant constructor, both of
 * which delegate to this private one.
 */
class LocationPermissionHelper private constructor(val context: Context) {
    companion object {
        /** requestLocationPermission's compiled form with defaults: mask bit 8 leaves onDismiss at its default. */
        @JvmStatic
        fun requestLocationPermission(helper: LocationPermissionHelper, activity: FragmentActivity, needsBackgroundAccess: Boolean,
            permissionRequest: ActivityResultLauncher<Array<String>>?, onDismiss: () -> Unit, mask: Int) =
            if (mask and 8 != 0) helper.requestLocationPermission(activity, needsBackgroundAccess, permissionRequest)
            else helper.requestLocationPermission(activity, needsBackgroundAccess, permissionRequest, onDismiss)
    }

    /**
     * Keeps the service's application context; the !! throws NullPointerException if it is null.
     */
    constructor(service: Service) : this(service.applicationContext!!)

    // The variant does not change how the provider is set up.
    constructor(context: Context, variant: Int) : this(context)

    @SuppressLint("MissingPermission")
    suspend fun fetchLocation(needsBackgroundAccess: Boolean): Location? {

        // Foreground access means fine or coarse; background is checked only when requested, and
        // the check runs before suspending, so a missing permission throws without any location
        // request being made.
        if (!hasLocationPermission() || (needsBackgroundAccess && !hasBackgroundPermission())) {

            throw LocationPermissionMissing()
        }

        return suspendCancellableCoroutine {

            // Reads the location through the client and resumes the coroutine from the task callbacks.
            val client = LocationServices.getFusedLocationProviderClient(context)
            val task = client.lastLocation
            task.addOnSuccessListener(
                TaskCallbackExecutors.MAIN_THREAD,
                ListenerAdapter(LocationResultCallback(it, client), 16)
            )
            // Failure and cancellation get their own listeners, so a failed or canceled task also
            // reaches the continuation instead of leaving the coroutine suspended.
            task.addOnFailureListener(TaskCallbackExecutors.MAIN_THREAD, ContinuationFailureListener(it, 17))
            task.addOnCanceledListener(TaskCallbackExecutors.MAIN_THREAD, ContinuationCancelListener(it))
        }
    }

    fun hasBackgroundPermission(): Boolean {
        // Before Android 10 there is no separate background permission, so foreground access
        // counts as background access.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            PermissionCompat.checkSelfPermission(
                context,
                "android.permission.ACCESS_BACKGROUND_LOCATION"
            ) == PackageManager.PERMISSION_GRANTED

        } else hasLocationPermission()
    }

    fun hasLocationPermission(): Boolean {
        // Either fine or coarse is enough for this check to pass.
        return (PermissionCompat.checkSelfPermission(
            context,
            "android.permission.ACCESS_FINE_LOCATION"
        ) == PackageManager.PERMISSION_GRANTED
                ||
                PermissionCompat.checkSelfPermission(
                    context,
                    "android.permission.ACCESS_COARSE_LOCATION"
                ) == PackageManager.PERMISSION_GRANTED)

    }

    fun requestLocationPermission(
        activity: FragmentActivity,
        needsBackgroundAccess: Boolean,
        permissionRequest: ActivityResultLauncher<Array<String>>? = null,
        onDismiss: () -> Unit = {}
    ) {
        // A rationale dialog is shown when the system asks for one, and always for background access on Android 10+.
        if (PermissionCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_FINE_LOCATION")
            || PermissionCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_COARSE_LOCATION")
            || (needsBackgroundAccess && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        ) {

            // For background access the dialog names the system's always-allow option, since that
            // choice has to be made on the settings page.
            if (needsBackgroundAccess) {

                // Android 11 and later supply the system's own label for that option; older
                // versions use the app's string.
                val backgroundLocationLabel =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        context.packageManager.backgroundPermissionOptionLabel
                    } else context.getString(R.string.allow_all_the_time_location_label)

                DialogBuilder(activity).apply {
                    setIcon(R.drawable.icon_location_progress)
                    setTitle(R.string.enable_background_location_determination)
                    setMessage(
                        this@LocationPermissionHelper.context.getString(
                            R.string.ph_grant_background_location_permission_rationale_message,
                            backgroundLocationLabel,
                        )
                    )
                    // Both rationale dialogs lead to the settings page rather than a system
                    // prompt, because this branch never launches a permission request.
                    setPositiveButton(R.string.grant_permission) { _, _ -> openAppSettings() }
                    setNegativeButton(R.string.cancel) { _, _ -> onDismiss() }
                    show()
                }

            } else {

                DialogBuilder(activity).apply {

                    setIcon(R.drawable.icon_location_progress)
                    setTitle(R.string.permissions_required)
                    setMessage(R.string.app_start_location_permission_rationale_message)
                    setPositiveButton(R.string.grant_permission) { _, _ -> openAppSettings() }
                    setNegativeButton(R.string.cancel) { _, _ -> onDismiss() }
                    show()
                }
            }
        } else {
            // On Android 10 and later background location is requested together with fine and
            // coarse; otherwise only the two foreground permissions are asked for.
            val permissions = when {
                needsBackgroundAccess && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    arrayOf(
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_BACKGROUND_LOCATION",
                    )
                }

                else -> arrayOf(
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"
                )
            }
            // A given launcher takes precedence; without one the request goes through
            // PermissionCompat with request code 123.
            permissionRequest?.let {
                it.launch(permissions)
            } ?: PermissionCompat.requestPermissions(activity, permissions, 123)
        }
    }

    /**
     * Opens the system app-details screen for this package, where the user can change the location
     * permission.
     */
    fun openAppSettings() {

        context.startActivity(Intent().apply {

            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS

            data = Uri.fromParts("package", context.packageName, null)
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK,
            // otherwise startActivity throws.
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }
}
