/*
 * Stand-in for Google's User Messaging Platform (consent), which no registry here serves. Consent
 * is never required here: the update succeeds, no form is shown and ads may be requested.
 */
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.util.Log

class FormError

/** Consent is never required here, so the under-age tag changes nothing. */
class ConsentRequestParameters private constructor() {
    class Builder {
        fun setTagForUnderAgeOfConsent(underAge: Boolean) = this
        fun build() = ConsentRequestParameters()
    }
}

class ConsentInformation internal constructor() {
    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError)
    }

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener
    ) {
        Log.i("UserMessagingPlatform", "Consent info updated: not required")
        onSuccess.onConsentInfoUpdateSuccess()
    }

    fun canRequestAds() = true
}

object UserMessagingPlatform {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }

    private val consentInformation = ConsentInformation()

    @JvmStatic
    fun getConsentInformation(context: Context) = consentInformation

    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: OnConsentFormDismissedListener) {
        listener.onConsentFormDismissed(null)
    }
}
