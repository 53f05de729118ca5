package com.samsung.sree.consent

import ads.AdsLoader
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.telephony.TelephonyManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import app.di.PrefKey
import com.samsung.sree.SreeApplication
import com.samsung.sree.ads.presentation.ui.AdWallActivity
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.texts
import com.samsung.sree.launch.JobTestKit.waitFor
import com.samsung.sree.launch.Process
import com.samsung.sree.launch.StandIns
import consent.ConsentDialog
import consent.ConsentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Past the first run, a screen applies the consent of the user's privacy law: in the US (CPRA) the US privacy string;
 * in Brazil (LGPD) the app's own dialog; under GDPR the ad network's consent service, and the app's start collects crash
 * reports only with the consent that the stored TC string grants.
 */
@RunWith(HostRunner::class)
class ConsentJobTest {
    @Test
    fun aUsUserWithoutPersonalizedAdsGetsTheOptOutPrivacyString() {
        val app = RuntimeEnvironment.getApplication()
        StandIns.install(app)
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        PrefKey.USER_COUNTRY.setString("US")
        PrefKey.SHOW_PERSONALIZED_ADS.setBoolean(false)
        val intent = Intent(Intent.ACTION_VIEW, AdWallActivity.adWallUri).setPackage(app.packageName)
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        Robolectric.buildActivity(Class.forName(target).asSubclass(Activity::class.java), intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(PrivacyLaw.CPRA, ConsentManager.resolvePrivacyLaw())
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        assertEquals("1YY-", prefs.getString("IABUSPrivacy_String", null))
        assertEquals("1YY-", prefs.getString("us_privacy", null))
    }

    /**
     * The crash-report gate of the app's start: under GDPR, reports are collected from the next start on only once the
     * consent string that the consent form stored grants publisher purpose 1.
     */
    @Test
    fun underGdprTheNextStartCollectsCrashReportsOnlyWithPurposeOneGranted() {
        val app = RuntimeEnvironment.getApplication() as SreeApplication
        StandIns.install(app)
        waitFor("the start's country") { !PrefKey.USER_COUNTRY.getString().isNullOrEmpty() }
        val country = PrefKey.USER_COUNTRY.getString()
        PrefKey.USER_COUNTRY.setString("DE")
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        val reports = app.getSharedPreferences("com.google.firebase.crashlytics", 0)
        // a start before this test, under another law, may have turned collection on
        reports.edit().remove("firebase_crashlytics_collection_enabled").commit()
        try {
            // consent strings (IAB TCF v2) whose publisher segment grants purpose 2, then purposes 1, 9 and 10
            prefs.edit().putString("ZALBENIX_TCString", "CO5rKAAO5rKAAEsABBENBkEAAAAAAAAAAAYgAAAAAAAA.aAAAAAAAAAA").commit()
            nextStart(app)
            assertFalse(reports.getBoolean("firebase_crashlytics_collection_enabled", false))
            prefs.edit().putString("ZALBENIX_TCString", "CO5rKAAO5rKAAEsABBENBkEAAAAAAAAAAAYgAAAAAAAA.cBgAAAAAAAA").commit()
            nextStart(app)
            assertTrue(reports.getBoolean("firebase_crashlytics_collection_enabled", false))
        } finally {
            // the app's preferences (PrefKey) and its objects outlive this test's application: the next test starts as before
            PrefKey.USER_COUNTRY.setString(country)
            newProcess()
        }
    }

    /**
     * A phone with a Brazilian SIM (LGPD): the start stores its country; the updates tab asks whether ads may match the
     * user's interests, and no ad network starts until the user answers.
     */
    @Test
    fun aBrazilianUserIsAskedAboutPersonalizedAdsAndAdsStartOnTheAnswer() {
        val app = RuntimeEnvironment.getApplication() as SreeApplication
        startIn(app, "br")
        try {
            val main = JobTestKit.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as FragmentActivity
            var dialog: AlertDialog? = null
            waitFor("the LGPD dialog") { dialog = (main.supportFragmentManager.findFragmentByTag("LgpdConsentDialog") as ConsentDialog?)?.dialog as AlertDialog?; dialog?.isShowing == true }
            assertTrue("Personalized ads" in texts(dialog!!.window!!.decorView))
            assertFalse(AdsLoader.initialized)
            dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor("the answer") { PrefKey.CONSENT_LGPD_SHOWN.getBoolean() }
            assertTrue(PrefKey.SHOW_PERSONALIZED_ADS.getBoolean() && AdsLoader.initialized && dialog?.isShowing == false)
        } finally {
            PrefKey.USER_COUNTRY.setString(country)
            newProcess()
        }
    }

    /**
     * A phone with a German SIM (GDPR): the first screen updates the consent information (the ad network's consent
     * service), which lets ads start; the settings offer the consent service's privacy options in place of the toggle.
     */
    @Test
    fun underGdprTheConsentServiceLetsAdsStartAndTheSettingsOpenItsPrivacyOptions() {
        val app = RuntimeEnvironment.getApplication() as SreeApplication
        startIn(app, "de")
        try {
            val settings = JobTestKit.open(Uri.parse("https://app.portal.example/settings"))
            // under GDPR only the consent service's answer starts ads (the start's user-config sync may reset that consent later)
            waitFor("ads started") { AdsLoader.initialized }
            val view = settings.window.decorView
            assertFalse("Personalised ads" in texts(view))
            var row = JobTestKit.find(view, "Ad personalisation")!!
            while (!row.hasOnClickListeners()) row = row.parent as View
            row.performClick()
            assertTrue(ConsentManager.privacyOptionsShown)
        } finally {
            PrefKey.USER_COUNTRY.setString(country)
            newProcess()
        }
    }

    private var country: String? = null

    /** The phone's start with a SIM of the country: the start looks the country up while none is stored. */
    private fun startIn(app: SreeApplication, sim: String) {
        StandIns.install(app)
        waitFor("the start's country") { !PrefKey.USER_COUNTRY.getString().isNullOrEmpty() }
        country = PrefKey.USER_COUNTRY.getString()
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        PrefKey.USER_COUNTRY.setString("")
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso(sim)
        nextStart(app)
        waitFor("the SIM's country") { PrefKey.USER_COUNTRY.getString() == sim.uppercase() }
    }

    /** The phone's next start: a new process, then Application.onCreate. */
    private fun nextStart(app: SreeApplication) {
        newProcess()
        app.onCreate()
    }

    /** What a process keeps starts over: the privacy law that it resolved, its consent and ads, its Firebase app. */
    private fun newProcess() = Process.restart()
}
