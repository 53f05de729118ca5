/*
 * Stand-in for Google's User Messaging Platform, the consent service of the ad network, which can't be had: only the
 * members that the app calls. Consent information lives in the app's shared preferences. An update of the consent
 * information makes ads requestable; the consent form and the privacy options form have nothing to ask and are
 * dismissed as soon as they are shown; reset forgets the update.
 */
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class FormError(val errorCode: Int, val message: String)

class ConsentRequestParameters private constructor(val tagForUnderAgeOfConsent: Boolean) {
    class Builder {
        private var underAge = false
        fun setTagForUnderAgeOfConsent(underAge: Boolean) = apply { this.underAge = underAge }
        fun build() = ConsentRequestParameters(underAge)
    }
}

class ConsentInformation internal constructor(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE)

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(error: FormError)
    }

    fun requestConsentInfoUpdate(
        activity: Activity?,
        params: ConsentRequestParameters,
        success: OnConsentInfoUpdateSuccessListener,
        failure: OnConsentInfoUpdateFailureListener,
    ) {
        prefs.edit().putBoolean(UPDATED, true).apply()
        Handler(Looper.getMainLooper()).post { success.onConsentInfoUpdateSuccess() }
    }

    fun canRequestAds() = prefs.getBoolean(UPDATED, false)

    fun reset() {
        prefs.edit().remove(UPDATED).apply()
    }

    private companion object {
        const val UPDATED = "consent_info_updated"
    }
}

interface ConsentForm {
    fun show(activity: Activity, listener: OnConsentFormDismissedListener)

    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(error: FormError?)
    }
}

object UserMessagingPlatform {
    fun interface OnConsentFormLoadSuccessListener {
        fun onConsentFormLoadSuccess(form: ConsentForm)
    }

    fun interface OnConsentFormLoadFailureListener {
        fun onConsentFormLoadFailure(error: FormError)
    }

    private val form = object : ConsentForm {
        override fun show(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
            Handler(Looper.getMainLooper()).post { listener.onConsentFormDismissed(null) }
        }
    }

    @JvmStatic
    fun getConsentInformation(context: Context) = ConsentInformation(context)

    @JvmStatic
    fun loadConsentForm(context: Context, success: OnConsentFormLoadSuccessListener, failure: OnConsentFormLoadFailureListener) {
        Handler(Looper.getMainLooper()).post { success.onConsentFormLoadSuccess(form) }
    }

    @JvmStatic
    fun showPrivacyOptionsForm(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) =
        form.show(activity, listener)
}
