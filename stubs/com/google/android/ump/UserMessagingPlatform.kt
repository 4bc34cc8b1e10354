/*
 * Stand-in for Google's User Messaging Platform (consent), which no registry here serves. Consent
 * is never required here, but as with the real SDK a new user may not be shown ads until the
 * consent info update has come back; its outcome is kept for later sessions. No form is shown.
 */
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log

class FormError

/** Consent is never required here, so the under-age tag changes nothing. */
class ConsentRequestParameters private constructor() {
    class Builder {
        fun setTagForUnderAgeOfConsent(underAge: Boolean) = this
        fun build() = ConsentRequestParameters()
    }
}

class ConsentInformation internal constructor(private val store: SharedPreferences) {
    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError)
    }

    /** Answers later on the main looper, as the real update waits on the network. */
    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener
    ) {
        Handler(Looper.getMainLooper()).post {
            store.edit().putBoolean(NOT_REQUIRED, true).apply()
            Log.i("UserMessagingPlatform", "Consent info updated: not required")
            onSuccess.onConsentInfoUpdateSuccess()
        }
    }

    fun canRequestAds() = store.getBoolean(NOT_REQUIRED, false)

    private companion object {
        const val NOT_REQUIRED = "consent_not_required"
    }
}

object UserMessagingPlatform {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }

    @JvmStatic
    fun getConsentInformation(context: Context) =
        ConsentInformation(context.getSharedPreferences("UserMessagingPlatform", Context.MODE_PRIVATE))

    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: OnConsentFormDismissedListener) {
        listener.onConsentFormDismissed(null)
    }
}
