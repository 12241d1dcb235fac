/*
 * Stand-in for Google's User Messaging Platform (consent SDK, not served here): the members the
 * app calls. The consent information answers "not required", so no consent form is shown.
 */
package com.google.android.ump

import android.app.Activity
import android.content.Context

/**
 * Shares one consent information whose update always sets consent not required, so the form call
 * reports a dismissal with no error at once.
 */
object UserMessagingPlatform {
    private val information = ConsentInformation()

    @JvmStatic
    fun getConsentInformation(context: Context) = information

    /** Shows the consent form only when consent is required; otherwise reports it dismissed at once. */
    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        if (information.consentStatus != ConsentInformation.ConsentStatus.REQUIRED) {
            listener.onConsentFormDismissed(null)
        }
    }
}

class ConsentInformation {
    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
    }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(error: FormError)
    }

    var consentStatus = ConsentStatus.UNKNOWN

    /**
     * The real SDK asks its server and may fail; this stub never calls onFailure.
     */
    fun requestConsentInfoUpdate(activity: Activity, parameters: ConsentRequestParameters,
                                 onSuccess: OnConsentInfoUpdateSuccessListener, onFailure: OnConsentInfoUpdateFailureListener) {
        consentStatus = ConsentStatus.NOT_REQUIRED
        onSuccess.onConsentInfoUpdateSuccess()
    }
}

class ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(error: FormError?)
    }
}

class FormError(val errorCode: Int, val message: String)

class ConsentDebugSettings(val testDeviceHashedIds: List<String>) {
    class Builder(val context: Context) {
        val ids = ArrayList<String>()

        fun addTestDeviceHashedId(id: String) = apply { ids.add(id) }

        fun build() = ConsentDebugSettings(ids)
    }
}

class ConsentRequestParameters(val debugSettings: ConsentDebugSettings?) {
    class Builder {
        var debugSettings: ConsentDebugSettings? = null

        fun setConsentDebugSettings(settings: ConsentDebugSettings) = apply { debugSettings = settings }

        fun build() = ConsentRequestParameters(debugSettings)
    }
}
