package com.samsung.sree.account

import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.webkit.WebView
import account.sync.SamsungAccountManager
import app.core4.AppUtils
import app.di.PrefKey
import appserver.AppServer
import com.samsung.sree.R
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.waitFor
import com.samsung.sree.launch.StandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import java.security.KeyStore
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import samsungaccount.SamsungAccountStandIn
import com.samsung.sree.launch.JobTestKit.find

/**
 * The settings' sign-in prompt: the user signs in to the account, and the app takes the account, its country and its profile;
 * the settings' data screen previews the user's data and removes it on the server and on the phone; the Subscribe tab's prompt.
 */
@RunWith(HostRunner::class)
class AccountJobTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The account server's profile over HTTPS on this machine: keytool makes its key pair, and the JVM's trust store
     * (which the host's TLS providers read) holds it while the test runs.
     */
    private fun <T> withAccountServer(run: () -> T): T {
        val keys = File.createTempFile("account-server", ".p12").apply { delete() }
        val password = "account-server"
        ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-keystore", keys.path,
            "-storepass", password, "-keyalg", "EC", "-dname", "CN=localhost", "-ext", "san=ip:127.0.0.1,dns:localhost")
            .inheritIO().start().waitFor()
        System.setProperty("javax.net.ssl.trustStore", keys.path)
        System.setProperty("javax.net.ssl.trustStorePassword", password)
        val store = KeyStore.getInstance("PKCS12").apply { keys.inputStream().use { load(it, password.toCharArray()) } }
        val server = SamsungAccountStandIn.startProfileServer(store, password.toCharArray())
        try {
            return run()
        } finally {
            server.stop(0)
            System.clearProperty("javax.net.ssl.trustStore")
            System.clearProperty("javax.net.ssl.trustStorePassword")
            keys.delete()
        }
    }

    @Test
    fun signingInFromTheSettingsTakesTheAccountItsCountryAndItsProfile() = withAccountServer {
        JobTestKit.returningUser(app)
        // WorkManager runs the profile fetch on a validated network
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork)).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        val settings = JobTestKit.open(Uri.parse("https://app.portal.example/settings"))
        ShadowLooper.idleMainLooper()
        find(settings.window.decorView, "Sign in to your account")!!.performClick()
        val popup = shadowOf(settings).nextStartedActivityForResult
        assertEquals("com.msc.action.samsungaccount.SIGNIN_POPUP", popup.intent.action)
        // the account's own screen signs the user in and answers
        SamsungAccountStandIn.signIn("said-7", "ada@example.com", "GBR", givenName = "Ada", familyName = "Lovelace", picture = "https://photos.example/ada.png")
        shadowOf(settings).receiveResult(popup.intent, Activity.RESULT_OK, null)
        val account = SamsungAccountManager.getInstance()
        waitFor("the account") { account.said == "said-7" }
        assertEquals("ada@example.com", account.login)
        // the settings' account row shows who is signed in
        waitFor("the account row") { find(settings.window.decorView, "ada@example.com") != null }
        assertEquals("GB", PrefKey.USER_COUNTRY.getString())
        // FetchProfileWorker takes the profile from the account server
        waitFor("the profile") { account.profileLiveData.value?.let { it.name == "Ada" } == true }
        val saved = app.getSharedPreferences("samsung_account", 0)
        assertEquals("Lovelace", saved.getString("family_name", null))
        assertEquals("https://photos.example/ada.png", saved.getString("photo_url", null))
    }

    @Test
    fun theDataScreenOfTheSettingsRemovesTheUsersDataOnTheServerAndThePhone() {
        val server = JobTestKit.returningUser(app)
        server.donations += AppServer.Donation(AppUtils.uid!!, "direct", 3, 500, "EUR", "DE", System.currentTimeMillis())
        val settings = JobTestKit.open(Uri.parse("https://app.portal.example/settings"))
        ShadowLooper.idleMainLooper()
        // a user who never had an account gets the app's own data screen
        var row: View = find(settings.window.decorView, "Data we collect")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val data = JobTestKit.open(shadowOf(settings).nextStartedActivity)
        ShadowLooper.idleMainLooper()
        // its preview shows the server's page of the user's data
        find(data.window.decorView, "Preview")!!.performClick()
        val preview = JobTestKit.open(shadowOf(data).nextStartedActivity)
        assertTrue(shadowOf(preview.findViewById<WebView>(R.id.webview)).lastLoadedUrl.contains("/userDetails/"))
        find(data.window.decorView, "Delete data")!!.performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val activityManager = shadowOf(app.getSystemService(ActivityManager::class.java))
        waitFor("the app's data cleared") { activityManager.isApplicationUserDataCleared }
        assertTrue(server.donations.none { it.uid == AppUtils.uid })
    }

    @Test
    fun theSubscribeTabAsksASignedOutUserToSignInOnTheFirstEntry() {
        StandIns.install(app)
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        val main = JobTestKit.open(Uri.parse("https://app.portal.example/main?tab=subscribe"))
        waitFor("the subscribe tab") { PrefKey.SUBSCRIBE_ENTRY_COUNT.int == 1 }
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.action }.toList()
        assertTrue(started.toString(), "com.msc.action.samsungaccount.SIGNIN_POPUP" in started)
    }
}
