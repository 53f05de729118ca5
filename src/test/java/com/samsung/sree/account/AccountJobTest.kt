package com.samsung.sree.account

import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import account.sync.SamsungAccountManager
import app.core4.AppUtils
import app.di.PrefKey
import appserver.AppServer
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.networkUp
import com.samsung.sree.launch.JobTestKit.waitFor
import com.samsung.sree.launch.StandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import samsungaccount.SamsungAccountStandIn

/**
 * J27: the settings' sign-in prompt: the user signs in to the account, and the app takes the account and its country;
 * the settings' data screen removes the user's data on the server and on the phone.
 */
@RunWith(HostRunner::class)
class AccountJobTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun signingInFromTheSettingsTakesTheAccountAndItsCountry() {
        StandIns.install(app)
        networkUp(app)
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        val settings = JobTestKit.open(Uri.parse("https://app.portal.example/settings"))
        ShadowLooper.idleMainLooper()
        find(settings.window.decorView, "Sign in to your account")!!.performClick()
        val popup = shadowOf(settings).nextStartedActivityForResult
        assertEquals("com.msc.action.samsungaccount.SIGNIN_POPUP", popup.intent.action)
        // the account's own screen signs the user in and answers
        SamsungAccountStandIn.signIn("said-7", "ada@example.com", "GBR")
        shadowOf(settings).receiveResult(popup.intent, Activity.RESULT_OK, null)
        val account = SamsungAccountManager.getInstance()
        waitFor("the account") { account.said == "said-7" }
        assertEquals("ada@example.com", account.login)
        assertEquals("GB", PrefKey.USER_COUNTRY.getString())
    }

    @Test
    fun theDataScreenOfTheSettingsRemovesTheUsersDataOnTheServerAndThePhone() {
        val server = StandIns.install(app)
        networkUp(app)
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        server.donations += AppServer.Donation(AppUtils.uid!!, "direct", 3, 500, "EUR", "DE", System.currentTimeMillis())
        val settings = JobTestKit.open(Uri.parse("https://app.portal.example/settings"))
        ShadowLooper.idleMainLooper()
        // a user who never had an account gets the app's own data screen
        var row: View = find(settings.window.decorView, "Data we collect")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val data = JobTestKit.open(shadowOf(settings).nextStartedActivity)
        ShadowLooper.idleMainLooper()
        find(data.window.decorView, "Delete data")!!.performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val activityManager = shadowOf(app.getSystemService(ActivityManager::class.java))
        waitFor("the app's data cleared") { activityManager.isApplicationUserDataCleared }
        assertTrue(server.donations.none { it.uid == AppUtils.uid })
    }
}
