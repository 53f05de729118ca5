/*
 * Works out which privacy law applies from the stored user country and runs the matching consent
 * flow before ads start. resolvePrivacyLaw caches the law and wipes stored consent when the law
 * changes. applyConsentForLaw then requests consent through the User Messaging Platform, writes
 * the US privacy strings, waits for an LGPD answer, or starts ads at once. Ads are started only
 * through initAdsOnce, whose atomic flag lets initialization run at most once.
 */
package consent

import android.os.Bundle
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.preference.PreferenceManager
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.consent.PrivacyLaw
import com.samsung.sree.ui.AppBaseActivity
import ads.AdsRepositoryImpl
import analytics.AnalyticsManager
import app.core4.AppUtils
import app.di.PrefKey
import kotlinx.coroutines.flow.MutableStateFlow
import logging.AppLogger as Logger
import ads.AdsRepository
import util.ConsentAndCardUtils
import java.util.concurrent.atomic.AtomicBoolean

object ConsentManager {
    @JvmField
    val consentStateFlow = MutableStateFlow(false)
    val consentLiveData: LiveData<Boolean> = consentStateFlow.asLiveData()
    @JvmField
    var consentChecked: Boolean = false
    var privacyOptionsShown = false
    var isLoadingForm = false
    /**
     * Set while a consent info update is pending, so a second requestConsentForm call returns
     * instead of starting another request.
     */
    private val requestInFlight = AtomicBoolean(false)
    private val initStarted = AtomicBoolean(false)
    private var privacyLaw = PrivacyLaw.UNSET

    /** The resolved privacy law, UNSET until the country is known. */
    val privacyLawFlow = MutableStateFlow(PrivacyLaw.UNSET)

    @JvmStatic
    fun resolvePrivacyLaw(): PrivacyLaw {
        // A resolved law is cached for the object's lifetime; UNSET is not cached, so calls made
        // before the country arrives try again later.
        if (privacyLaw != PrivacyLaw.UNSET) return privacyLaw

        val code = PrefKey.USER_COUNTRY.getString()
        // Maps the user's country code to the privacy law that applies there.
        val law = if (code.isNullOrEmpty()) {
            PrivacyLaw.UNSET
        } else if (PrivacyLaw.GDPR_COUNTRIES.contains(code)) {
            PrivacyLaw.GDPR
        } else {
            when (code) {
                "TR" -> PrivacyLaw.KVKK
                "US" -> PrivacyLaw.CPRA
                "BR" -> PrivacyLaw.LGPD
                else -> PrivacyLaw.NONE
            }
        }
        if (law == PrivacyLaw.UNSET) return law

        val lastLawName = PrefKey.LAST_PRIVACY_LAW
        // A change of law clears stored consent so the new law's flow starts fresh. For example, a
        // stored "LGPD" with country "US" resolves to CPRA, resets consent and then stores "CPRA".
        // With nothing stored yet the names differ, so the first resolution also resets.
        if (lastLawName.getString() != law.name) {
            resetConsent()
            lastLawName.setString(law.name)
        }

        privacyLaw = law
        privacyLawFlow.value = law
        return law
    }

    @JvmStatic
    fun initAdsOnce(adsRepository: AdsRepository) {
        // compareAndSet lets only the first caller across threads initialize; the repository must
        // be an AdsRepositoryImpl or the cast throws.
        if (initStarted.compareAndSet(false, true)) {
            (adsRepository as AdsRepositoryImpl).initialize()
        }
    }

    private fun logConsentError(consentInformation: ConsentInformation, error: FormError) {
        Logger.logError("Consent", "Consent update error: ${error.errorCode} ${error.message}")
        consentInformation.canRequestAds()
    }

    fun applyConsentForLaw(activity: AppBaseActivity, adsRepository: AdsRepository) {
        when (resolvePrivacyLaw()) {
            PrivacyLaw.GDPR, PrivacyLaw.KVKK -> requestConsentForm(activity, adsRepository)
            PrivacyLaw.CPRA -> {
                // Personalised ads on gives "1YN-" and off gives "1YY-". Both keys are rewritten
                // only when either one holds a different value.
                val usPrivacyString = if (PrefKey.SHOW_PERSONALIZED_ADS.getBoolean()) "1YN-" else "1YY-"
                val pref = PreferenceManager.getDefaultSharedPreferences(AppUtils.activeContext)
                if (pref.getString("IABUSPrivacy_String", null) != usPrivacyString || pref.getString("us_privacy", null) != usPrivacyString) {
                    pref.edit {
                        putString("IABUSPrivacy_String", usPrivacyString)
                        putString("us_privacy", usPrivacyString)
                    }
                }
                initAdsOnce(adsRepository)
            }
            PrivacyLaw.LGPD -> {
                if (PrefKey.CONSENT_LGPD_SHOWN.getBoolean()) {
                    initAdsOnce(adsRepository)
                } else {
                    // LGPD users with no recorded answer do not start ads here. The flag is raised
                    // instead, and ads start only once a dialog listener records a choice.
                    consentStateFlow.value = true
                }
            }
            PrivacyLaw.NONE -> initAdsOnce(adsRepository)
            PrivacyLaw.UNSET -> return
        }
    }

    private fun requestConsentForm(activity: AppBaseActivity, adsRepository: AdsRepository) {
        // Returns early when a request is already pending or ads have already started, so repeated
        // calls do not stack requests.
        if (requestInFlight.get() || initStarted.get()) return

        val params = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()

        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)

        requestInFlight.set(true)
        try {
            consentInformation.requestConsentInfoUpdate(
                    activity,
                    params,
                    {
                        requestInFlight.set(false)
                        if (consentInformation.canRequestAds()) {
                            initAdsOnce(adsRepository)
                        }
                    },
                    { error ->
                        requestInFlight.set(false)
                        logConsentError(consentInformation, error)
                    }
            )
        } catch (throwable: Throwable) {
            // A synchronous throw is logged as a FormError and clears the in-flight flag, just as
            // the error callback does.
            logConsentError(consentInformation, FormError(3, throwable.toString()))
            requestInFlight.set(false)
        }

        // Checked again straight away so that a consent status stored in an earlier session can
        // start ads without waiting for the update; initAdsOnce keeps this check and the success
        // callback from initializing twice.
        if (consentInformation.canRequestAds()) {
            initAdsOnce(adsRepository)
        }
    }

    @JvmStatic
    fun resetConsent() {
        // Clears the LGPD answer, both US privacy keys and the platform's stored consent, so every
        // law's flow asks again.
        PrefKey.CONSENT_LGPD_SHOWN.setBoolean(false)
        val pref = PreferenceManager.getDefaultSharedPreferences(AppUtils.activeContext)
        if (pref.contains("IABUSPrivacy_String") || pref.contains("us_privacy")) {
            pref.edit {
                remove("IABUSPrivacy_String")
                remove("us_privacy")
            }
        }
        UserMessagingPlatform.getConsentInformation(AppUtils.activeContext).reset()
    }

    @JvmStatic
    fun logConsentChoices() {
        val purposesConsent = ConsentAndCardUtils.getTcString()?.purposesConsent?.count() ?: 0
        val vendorsConsent = ConsentAndCardUtils.getTcString()?.vendorConsent?.count() ?: 0

        // A missing TC string counts as zero purposes and zero vendors and logs no choices. For
        // example, 11 purposes with 3 vendors logs accept-all, while 5 purposes with 0 vendors
        // falls through and logs the purposes text as a user-choices event.
        if (purposesConsent >= 11 && vendorsConsent > 0) {
            AnalyticsManager.logEvent(Event.CONSENT_ACCEPT_ALL, null)
            return
        }
        if (purposesConsent == 0 && vendorsConsent == 0) {
            AnalyticsManager.logEvent(Event.CONSENT_NO_CHOICES_SET, null)
            return
        }
        val tcStringPurposes = ConsentAndCardUtils.getTcString()?.purposesConsent
        if (tcStringPurposes != null) {
            val purposes = ConsentAndCardUtils.getTcString()?.purposesConsent.toString()
            AnalyticsManager.logEvent(Event.CONSENT_USER_CHOICES_SET, Bundle().apply { putString(EventParam.INFO.name, purposes) })
        }
    }
}
