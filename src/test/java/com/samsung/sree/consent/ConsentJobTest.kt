package com.samsung.sree.consent

import android.app.Activity
import android.content.Intent
import androidx.preference.PreferenceManager
import app.di.PrefKey
import com.samsung.sree.ads.presentation.ui.AdWallActivity
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.StandIns
import consent.ConsentManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** J02: past the first run, a screen applies the consent of the user's privacy law: in the US (CPRA) the US privacy string. */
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
}
