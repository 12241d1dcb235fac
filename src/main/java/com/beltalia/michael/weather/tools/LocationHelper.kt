/*
 * Derives a location status from the GPS provider and both location permissions, and hands it as a
 * pair of string and drawable resource IDs to the companion locationState, which all instances
 * share. updateLocationStatus returns early on a null activity, calls listener.g(), and adds this
 * helper as an observer of owner's lifecycle before reading device state.
 */
package com.beltalia.michael.weather.tools

import android.location.LocationManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.o1_2
import androidx.lifecycle.g0_2
import androidx.lifecycle.l_2
import androidx.lifecycle.r0_2
import androidx.lifecycle.x_2

import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.ui.views.MainActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import z.g_2

class LocationHelper(lifecycle: g0_2, private val callback: g_2) : l_2 {

    private val lifecycle: x_2 = lifecycle

    companion object {
        /**
         * These flags are shared by all instances and are overwritten on every call to
         * updateLocationStatus.
         */
        private var hasLocationPermission = false
        private var isGpsEnabled = false
        val locationState = r0_2(Pair<Int?, Int?>(null, null))
    }

    init {
        // Each new helper resets the shared state to a null pair.
        locationState.k(Pair(null, null))
    }

    suspend fun updateLocationStatus(activity: MainActivity?, owner: o1_2, listener: u.g_2) {
        if (activity == null) return
        listener.g()

        val applicationContext = activity.applicationContext
        withContext(Dispatchers.Main) {
            owner.lifecycle.addObserver(this@LocationHelper)
        }

        activity.let {
            // Überprüfe den GPS-Status
            val locationManager = it.applicationContext.getSystemService("location")
            isGpsEnabled = (locationManager as LocationManager).isProviderEnabled("gps")

            // Both fine and coarse permission must be granted; 0 is
            // PackageManager.PERMISSION_GRANTED.
            hasLocationPermission = ContextCompat.checkSelfPermission(
                it.applicationContext,
                "android.permission.ACCESS_FINE_LOCATION"
            ) == 0 && ContextCompat.checkSelfPermission(
                it.applicationContext,
                "android.permission.ACCESS_COARSE_LOCATION"
            ) == 0

            // Aktualisiere den kombinierten Zustand im Hauptthread
            withContext(Dispatchers.Main) {
                // Granted with GPS on gives undefined and updating, granted with GPS off gives
                // gps_off and updating, and no permission gives undefined and searching whatever
                // the GPS state is.
                locationState.k(
                    if (hasLocationPermission) {
                        if (isGpsEnabled) {
                            Pair(R.string.undefined, R.drawable.location_updating)
                        } else {
                            Pair(R.string.location_gps_off, R.drawable.location_updating)
                        }
                    } else {
                        Pair(R.string.undefined, R.drawable.location_searching)
                    }
                )
            }
        }
    }
}
