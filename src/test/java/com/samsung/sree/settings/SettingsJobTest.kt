package com.samsung.sree.settings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import app.core4.LocaleCurrencySettings
import app.settings.RemoteConfig
import app.sync4.SyncManager
import com.samsung.sree.sync.SyncEndpoint
import org.robolectric.shadows.ShadowAlertDialog
import app.core4.AppUtils
import app.di.PrefKey
import com.samsung.sree.R
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.texts
import com.samsung.sree.launch.StandIns
import com.samsung.sree.ui.HowToUseActivity
import com.samsung.sree.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import com.samsung.sree.launch.JobTestKit.find
import com.samsung.sree.widget.ToggleButton
import org.robolectric.shadows.ShadowSettings
import java.util.concurrent.TimeUnit

/**
 * The settings link opens the settings, whose rows open about (and from it the licences) and how-to-use; its
 * permissions row asks for the notification permission.
 */
@RunWith(HostRunner::class)
class SettingsJobTest {
    /**
     * This is a getter, so it is read on each access rather than stored, and every test sees the
     * application that the environment holds for it.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens the activity that the manifest gives the intent, as the system does. */
    private fun open(intent: Intent): Activity {
        val activity = JobTestKit.open(intent)
        // Drains the main looper so work posted while the activity started has run before the
        // caller inspects it.
        ShadowLooper.idleMainLooper()
        return activity
    }

    /** The settings link, as the system hands it to the app. */
    private fun openSettings() = open(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.portal.example/settings")).setPackage(app.packageName))

    /** Clicks the row that shows [title] and answers the screen that it starts. */
    private fun clickRow(screen: Activity, title: String): Intent {
        tap(screen, title)
        // The shadow queues the activities that screen started, and nextStartedActivity takes the
        // oldest unread one. It is the tap's intent only while no earlier start from this screen
        // is still unread.
        return shadowOf(screen).nextStartedActivity
    }

    private fun tap(screen: Activity, title: String) {
        // find matches the label, which is usually a text view inside the clickable row; the !!
        // fails the test at once when no view shows the title.
        var row: View = find(screen.window.decorView, title)!!
        // Climbs parents until one has a click listener; if no ancestor has one, the cast of a
        // parent that is not a view throws instead of looping.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
    }

    @Test
    fun theSettingsLinkOpensTheSettingsWhoseRowsOpenAboutLicencesAndHowToUse() {
        val server = StandIns.install(app)
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        // About asks the store (the server stand-in) for the app's update: it offers a newer version
        PrefKey.LAST_APP_UPDATE_CHECK_TIME.setLong(0L)
        // One above the installed build's version code, so the answer reads as newer: a code of
        // 100 gives 101.
        server.seed.addProperty("storeVersionCode", AppUtils.appVersionCode() + 1)
        val settings = openSettings()
        val about = open(clickRow(settings, "About the app"))
        assertEquals(AboutActivity::class.java, about.javaClass)
        // Polls, because the store's answer arrives after the screen opens; the update button is
        // checked only once the label has changed.
        JobTestKit.waitFor("the store's answer") { about.findViewById<TextView>(R.id.version_update).text.toString() == app.getString(R.string.update_available) }
        assertEquals(View.VISIBLE, about.findViewById<View>(R.id.update_button).visibility)
        val licences = open(clickRow(about, "Open source licences"))
        // The licences load a bundled asset page; the shadow web view records the URL it was given
        // rather than rendering it.
        assertEquals("file:///android_asset/licenses.html", shadowOf(licences.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        // settings is still the screen that started about, so its shadow hands back the how-to-use
        // start as its next unread intent.
        val help = open(clickRow(settings, "How to use")) as HowToUseActivity
        // Checked straight after open's looper drain, without polling.
        assertTrue(PrefKey.WAS_HOW_TO_USE_SEEN.getBoolean())
        // the cards come through the feed's view model, whose list is handed on after a short delay; the lock and charge
        // screens' cards come first once the app has read whether it may draw over other apps, so the card may lie lower
        JobTestKit.waitFor("the donation card") {
            // Each poll scrolls the list 100 pixels further, so a card that lands below the
            // visible rows comes into view after a few polls.
            help.cardContainer.scrollBy(0, 100)
            "Donate any amount to the Goal you choose." in texts(help.window.decorView)
        }
    }

    @Test
    fun thePermissionsRowAsksForTheNotificationPermissionAndClosesOnTheAnswer() {
        StandIns.install(app)
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        val settings = openSettings()
        val permissions = open(clickRow(settings, "Permissions"))
        JobTestKit.click("Next")
        // The shadow records the request instead of showing the system dialog, so the test plays
        // the system's part below.
        val request = shadowOf(permissions).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // Answers granted for the one requested permission, with the request's own code, as the
        // system's callback would.
        permissions.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // isFinishing is true once finish has been called, here on the answer.
        assertTrue(permissions.isFinishing)
    }

    @Test
    fun theCurrencyChosenAmongTheServersCurrenciesIsKeptAndShownInTheSettings() {
        JobTestKit.returningUser(app)
        SyncManager.syncEndpoints(SyncEndpoint.REMOTE_CONFIG)
        // Syncs only remote config and waits until its currency list holds EUR, so the currency
        // dialog can offer Euro.
        JobTestKit.waitFor("the server's currencies") { "EUR" in RemoteConfig.CURRENCIES.getList<String> { it } }
        tap(openSettings(), "Currency")
        // Tapping the currency row opens an alert dialog, and the shadow's latest dialog is that
        // list.
        val currencies = ShadowAlertDialog.getLatestAlertDialog()
        // Picks the item by the position of the Euro label in the dialog's items.
        shadowOf(currencies).clickOnItem(shadowOf(currencies).items.indexOf("Euro"))
        // The choice is kept as the code EUR, not the label, under currency in the user
        // preferences file.
        assertEquals("EUR", app.getSharedPreferences("user", 0).getString("currency", null))
        // Every window is searched, since the dialog's window may still be listed beside the
        // settings window.
        JobTestKit.waitFor("the currency row") { JobTestKit.windows().any { "Euro" in texts(it) } }
        // Clears the custom currency and reloads the settings, so Euro is no longer the chosen
        // currency once this test ends.
        LocaleCurrencySettings.setCustomCurrency("")
        LocaleCurrencySettings.reloadSettings()
    }

    @Test
    fun theSettingsBarsUpButtonGoesBackFromADetailScreenToTheSettingsThenToTheMainScreen() {
        JobTestKit.returningUser(app)
        val settings = openSettings() as SettingsActivity
        // The fragment in the settings' container is the current screen, and its tag names which
        // screen it is.
        fun shown() = settings.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        // The up button is the toolbar's image button child; firstOrNull gives null when the
        // toolbar has none.
        fun up() = shown().requireView().findViewById<Toolbar>(R.id.toolbar).children.firstOrNull { it is ImageButton }
        assertNotNull(up())
        tap(settings, "Charge screen")
        ShadowLooper.idleMainLooper()
        // up() is evaluated again here, so it reads the detail's toolbar, not the one on the main
        // screen.
        up()!!.performClick()
        ShadowLooper.idleMainLooper()
        // Up from a detail puts the main screen back in the container, tagged with the MAIN enum
        // constant's name.
        assertEquals(SettingsActivity.Screen.MAIN.name, shown().tag)
        // the main screen's up falls through to AppCompat's, which goes up to the manifest's parent (the host's activity
        // manager doesn't carry out navigateUpTo: the test reads where it would go)
        assertNotNull(up())
        assertEquals(MainActivity::class.java.name, settings.supportParentActivityIntent!!.component!!.className)
    }

    @Test
    fun theSignInBannersCloseButtonHidesTheBanner() {
        StandIns.install(app)
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        val settings = openSettings().window.decorView
        // The banner text view is found once, and the same view is checked both before and after
        // the close.
        val message = find(settings, app.getString(R.string.samsung_account_encourage))!!
        JobTestKit.waitFor("the sign-in banner") { message.isShown }
        // The close button is matched by its content description, not by text; single() fails
        // unless exactly one view matches.
        val close = ArrayList<View>().also { settings.findViewsWithText(it, app.getString(R.string.close), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        close.single().performClick()
        // Advances the looper 200 ms, so work the close posted with a delay has run before
        // visibility is checked.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertFalse(message.isShown)
    }

    /** Opens the settings, taps the row that shows [title] and answers the screen that the settings show in its place. */
    private fun detail(title: String): View {
        StandIns.install(app)
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        // Makes the shadow report that the app may draw over other apps, so screens that check
        // this see it allowed.
        ShadowSettings.setCanDrawOverlays(true)
        val settings = openSettings() as SettingsActivity
        tap(settings, title)
        // Runs the fragment transaction the tap queued, so the container holds the detail.
        ShadowLooper.idleMainLooper()
        // The detail replaces the list inside the same activity, so its view comes from the
        // container's fragment, not from a started activity.
        return settings.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView()
    }

    @Test
    fun theWallpapersRowOpensTheLockScreenSwitchWhichTurnsItOn() {
        // Off before the screen opens, so only the toggle's click can turn it on.
        PrefKey.LOCKSCREEN_ENABLED.setBoolean(false)
        detail("Wallpapers").findViewById<ToggleButton>(R.id.toggle).performClick()
        assertTrue(PrefKey.LOCKSCREEN_ENABLED.getBoolean())
    }

    @Test
    fun theChargeScreenRowOpensItsScreenWhoseSwitchTurnsItOn() {
        PrefKey.CHARGESCREEN_ENABLED.setBoolean(false)
        // The first child of the mode row container is tapped; the test expects it to be the row
        // that turns the charge screen on.
        detail("Charge screen").findViewById<ViewGroup>(R.id.mode_row_container).getChildAt(0).performClick()
        assertTrue(PrefKey.CHARGESCREEN_ENABLED.getBoolean())
    }

    @Test
    fun theInterestBasedAdsRowOpensEnhancedAdsWhoseSwitchTurnsThemOffAfterTheQuestion() {
        PrefKey.ADS_ENABLED.setBoolean(true)
        PrefKey.ENHANCED_ADS.setBoolean(true)
        detail("Interest-based ads").findViewById<ViewGroup>(R.id.mode_row_container).getChildAt(0).performClick()
        // The switch first asks a question, and the preference stays true until that question is
        // answered.
        assertTrue(PrefKey.ENHANCED_ADS.getBoolean())
        // The question is looked for in every window; the first window holding a Turn off view
        // gives the button.
        JobTestKit.windows().firstNotNullOf { find(it, "Turn off") }.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(PrefKey.ENHANCED_ADS.getBoolean())
    }

    /** The enhanced-ads link turns them on and thanks a second later; left within that second, the app thanks on return. */
    @Test
    fun theEnhancedAdsLinkLeftWithinASecondThanksOnReturn() {
        StandIns.install(app)
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        PrefKey.ENHANCED_ADS.setBoolean(false)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.portal.example/settings?screen=enhanced_ads&on_off=1")).setPackage(app.packageName)
        // Built through Robolectric's controller, not open, so the test can pause, stop and resume
        // this same activity.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, link).setup()
        // 600 ms is past turning the ads on but short of the one-second thanks.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        assertTrue(PrefKey.ENHANCED_ADS.getBoolean())
        // Leaves within that second: pause, stop and save state, as when the user switches away.
        settings.pause().stop().saveInstanceState(Bundle())
        // Two seconds pass while the screen is stopped, so the delayed thanks falls due while it
        // is away.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        settings.restart().resume()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // The thanks may show in its own window, so every window is searched for its text.
        assertTrue(JobTestKit.windows().any { find(it, app.getString(R.string.thank_you_msg_enhanced_ads)) != null })
        // Set back so that enhanced ads are off once this test ends.
        PrefKey.ENHANCED_ADS.setBoolean(false)
    }

    @Test
    fun thePersonalisedAdsSwitchTurnedOffReachesTheServerAsARestrictionOfProcessing() {
        val server = StandIns.install(app)
        // Marks the network as up, so the app attempts the upload.
        JobTestKit.networkUp(app)
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        PrefKey.USER_COUNTRY.setString("US")
        PrefKey.SHOW_PERSONALIZED_ADS.setBoolean(true)
        // The tap flips the switch, and the preference is read right after it.
        tap(openSettings(), "Personalised ads")
        assertFalse(PrefKey.SHOW_PERSONALIZED_ADS.getBoolean())
        JobTestKit.waitFor("the user's config on the server") { server.users[AppUtils.uid]?.restrictProcessingData == true }
        // Set back so personalised ads are on once this test ends.
        PrefKey.SHOW_PERSONALIZED_ADS.setBoolean(true)
    }
}
