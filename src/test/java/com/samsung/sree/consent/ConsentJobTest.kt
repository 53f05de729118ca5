package com.samsung.sree.consent

import android.app.Activity
import android.content.Intent
import androidx.preference.PreferenceManager
import app.di.PrefKey
import com.google.firebase.FirebaseApp
import com.samsung.sree.SreeApplication
import com.samsung.sree.ads.presentation.ui.AdWallActivity
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit.waitFor
import com.samsung.sree.launch.StandIns
import consent.ConsentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * J02: past the first run, a screen applies the consent of the user's privacy law: in the US (CPRA) the US privacy string;
 * under GDPR the app's start collects crash reports only with the consent that the stored TC string grants.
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

    /** The phone's next start: a new process, then Application.onCreate. */
    private fun nextStart(app: SreeApplication) {
        newProcess()
        app.onCreate()
    }

    /** What a process keeps starts over: the privacy law that it resolved and its Firebase app. */
    private fun newProcess() {
        ConsentManager::class.java.getDeclaredField("privacyLaw").apply { isAccessible = true }.set(ConsentManager, PrivacyLaw.UNSET)
        FirebaseApp::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}
