package com.samsung.sree.donations

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.fragment.app.FragmentActivity
import app.core4.AppUtils
import app.ui2.SubscribeFragment
import com.samsung.sree.R
import app.di.PrefKey
import app.settings.RemoteConfig
import appserver.AppServer
import app.sync4.SyncManager
import com.samsung.sree.db.DatabaseProvider
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.donations.domain.sync.SubscriptionsSyncWorkManager
import com.samsung.sree.donations.presentation.ui.ReceiptActivity
import com.samsung.sree.history.domain.HistorySyncWorkManager
import com.samsung.sree.stats.domain.StatsSyncWorkManager
import com.samsung.sree.widget.StatValueView
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.click
import com.samsung.sree.launch.JobTestKit.started
import com.samsung.sree.launch.JobTestKit.texts
import com.samsung.sree.launch.JobTestKit.waitFor
import com.samsung.sree.launch.StandIns
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.samsung.sree.donations.data.remote.CreateSubscriptionRequestBody
import com.samsung.sree.donations.data.remote.SubscriptionIdRequestBody
import com.samsung.sree.server.ServerClient
import kotlinx.coroutines.runBlocking
import com.samsung.sree.sync.SyncEndpoint
import com.stripe.android.paymentsheet.PaymentSheetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.LocalDateTime

/**
 * The donation flow through DonationActivity's links, as the tabs and cards open them, up to the hand-over to
 * the payment legs: direct donation, subscription, ad earnings, India UPI, and the receipt.
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DonationJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server by lazy { StandIns.install(app) }

    @Before
    fun start() {
        server
        JobTestKit.signedInDonor(app)
    }

    /**
     * The preferences outlive each test's app: the no-repeat window that the ad-earnings donation sets, the ads that
     * the subscription's reward turns off, the matching campaign that the matching test's server config turns on.
     */
    @After
    fun defaultPreferences() {
        PrefKey.REQUEST_GRACE_PERIOD.setLong(RemoteConfig.REQUEST_GRACE_PERIOD.long)
        PrefKey.ADS_ENABLED.setBoolean(true)
        RemoteConfig.getPreferences().edit().remove("double_donation").commit()
    }

    private fun open(link: String) = JobTestKit.open(Uri.parse("https://app.portal.example/$link"))

    private fun shows(text: String) = waitFor("'$text' on screen") { JobTestKit.windows().any { text in texts(it) } }

    /** The server holds this user's active monthly subscription to Goal 1, and the app's subscriptions sync stores it. */
    private fun syncAnActiveSubscription() {
        val now = LocalDateTime.now().withNano(0)
        server.subscriptions["sub_1"] = JsonParser.parseString("""{"id": "sub_1", "uid": "${AppUtils.uid}", "active": true,
            "amount": 300, "goal": 1, "currency": "USD", "reward": {"allowNoAds": false, "grantsWallpaper": false},
            "createTime": "$now", "currentPeriodEnd": "${now.plusMonths(1)}", "canceledAt": null, "paymentProvider": "stripe",
            "cardDetails": {"brand": "visa", "expirationMonth": 12, "expirationYear": 2030, "lastFourDigits": 4242}}""").asJsonObject
        JobTestKit.runWork(app, SubscriptionsSyncWorkManager::class.java) // the app's subscriptions sync
    }

    @Test
    fun aDirectDonationGoesFromTheAmountToThePaymentSheetWithTheServersPaymentIntent() {
        val donate = open("donate?goal=3")
        shows("How much would you like to give to Goal 3?")
        shows("$10")
        click("Donate")
        assertEquals(PaymentSheetActivity::class.java.name, started(donate).component!!.className)
        val intent = server.stripe.intents.values.single()
        assertEquals(1000L, intent["amount"].asLong)
    }

    @Test
    fun theSubscribeLinkTakesAGoalAndAMonthlyAmountThroughStripesSheetToTheThanks() {
        JobTestKit.runWork(app, HistorySyncWorkManager::class.java) // the history sync that the app's start runs
        val subscribe = open("subscribe")
        // the app's Subscribe tab stands under the subscribe screen (opened after it: the taps below reach that)
        val main = JobTestKit.open(Uri.parse("https://app.portal.example/main?tab=subscribe"))
        shows("Choose a Goal to support")
        click("NO POVERTY")
        shows("How much would you like to give to Goal 1?")
        click("Donate")
        val sheet = started(subscribe)
        assertEquals(PaymentSheetActivity::class.java.name, sheet.component!!.className)
        // the subscription that subscriptions/create made, for the monthly start price ($3), paid through its intent
        val intent = server.stripe.intents.values.single()
        assertEquals(300L, intent["amount"].asLong)
        // the donor pays by card in Stripe's sheet; the app verifies the subscription (subscriptions/verify) and thanks
        server.stripe.payableCards += JobTestKit.CARD
        JobTestKit.payByCard(subscribe, sheet, "$3.00")
        shows("Thank you for your donation!")
        assertEquals(listOf("subscription", 1, 300L), server.donations.single().let { listOf(it.kind, it.goal, it.amount) })
        // the Subscribe tab lists it with its monthly amount and its reward (the $3 price takes the ads away), and the
        // verify's sync events refresh the donor's history: the tab's stats card counts its first month
        shows("$3/month, ad-free")
        val figures = listOf("1" to "Months", "1" to "Goals", "$3.00" to "All time")
        waitFor("the subscription in the tab's stats") { texts(main.window.decorView).zipWithNext().containsAll(figures) }
    }

    @Test
    fun whenNoRewardIsLeftTheSheetSaysSoAndItsDonateGoesOnToThePayment() {
        // the account owns every reward: the server's lock finds none left
        server.seed["products"].asJsonArray.forEach { server.users.getOrPut(AppUtils.uid!!) { AppServer.User(AppUtils.uid!!) }.owned += it.asJsonObject["id"].asString }
        val subscribe = open("subscribe")
        JobTestKit.open(Uri.parse("https://app.portal.example/main?tab=subscribe"))
        shows("Choose a Goal to support")
        click("NO POVERTY")
        shows("How much would you like to give to Goal 1?")
        click("Donate")
        shows("No reward available")
        click("Donate")
        assertEquals(PaymentSheetActivity::class.java.name, started(subscribe).component!!.className)
    }

    @Test
    fun theSubscribeTabShowsTheActiveSubscriptionAndCancelsIt() {
        syncAnActiveSubscription()
        server.donations += AppServer.Donation(AppUtils.uid!!, "subscription", 1, 300, "USD", "US", System.currentTimeMillis())
        JobTestKit.runWork(app, StatsSyncWorkManager::class.java) // the app's stats sync: everyone's stats hold a figure
        val main = JobTestKit.open(Uri.parse("https://app.portal.example/main?tab=subscribe"))
        waitFor("the subscription on the tab") { texts(main.window.decorView).any { it.startsWith("Renews on") } }
        val tab = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<SubscribeFragment>().single()
        // the row's date line reads in the colour that the adapter gives it, on the card as the tab draws it
        fun readsOnTheCard(line: String) {
            val root = main.window.decorView
            fun shown() = root.allViews.filterIsInstance<TextView>().single { it.text.startsWith(line) }
            waitFor("the '$line' line on screen") {
                tab.cardContainer.scrollToPosition(tab.viewModel.cards.value.orEmpty().indexOfFirst { it!!.id == "card_your_subscriptions" })
                JobTestKit.at(shown())[1] + shown().height < root.height
            }
            val (x, y) = JobTestKit.at(shown())
            JobTestKit.assertReads(shown().currentTextColor, JobTestKit.drawn(root).getPixel(x + shown().width - 1, y + shown().height / 2), line)
        }
        readsOnTheCard("Renews on")
        val buttons = ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "Cancel", View.FIND_VIEWS_WITH_TEXT) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the host's clock starts near 0: past the button's debounce
        buttons.single { (it as TextView).text.toString() == "Cancel" }.performClick()
        waitFor("the confirmation") { ShadowAlertDialog.getLatestAlertDialog() != null }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the cancel on the server") { synchronized(server) { !server.subscriptions.getValue("sub_1")["canceledAt"].isJsonNull } }
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() == "Canceled" }
        // the cancel's sync event refreshes the stored subscription at once: it ends with its paid month
        waitFor("the canceled subscription on the tab") { texts(main.window.decorView).any { it.startsWith("Ends on") } }
        readsOnTheCard("Ends on")
        // The donation statistics at phone width: the single stat card, further down the tab, shows one of everyone's figures
        waitFor("the stat card's figure") {
            tab.cardContainer.scrollToPosition(tab.viewModel.cards.value.orEmpty().indexOfFirst { it!!.id == "stat_single" })
            main.window.decorView.allViews.filterIsInstance<StatValueView>().any { it.text.isNotEmpty() && it.height > 0 }
        }
    }

    @Test
    fun theCancelsConfirmationOutlivesTheScreensRecreation() {
        syncAnActiveSubscription()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.portal.example/main?tab=subscribe")).setPackage(app.packageName)
        val main = Robolectric.buildActivity(app.packageManager.resolveActivity(link, 0)!!.activityInfo.name.let { Class.forName(it) }
            .asSubclass(FragmentActivity::class.java), link).setup().visible()
        waitFor("the subscription on the tab") { texts(main.get().window.decorView).any { it.startsWith("Renews on") } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ArrayList<View>().also { main.get().window.decorView.findViewsWithText(it, "Cancel", View.FIND_VIEWS_WITH_TEXT) }
            .single { (it as TextView).text.toString() == "Cancel" }.performClick()
        waitFor("the confirmation") { ShadowAlertDialog.getLatestAlertDialog() != null }
        // the system makes the screen again (a rotation, a restored process): the confirmation is made again, and confirms
        main.recreate()
        var confirmation: android.app.AlertDialog? = null
        waitFor("the confirmation again") {
            confirmation = (main.get().supportFragmentManager.findFragmentByTag("CancelSubscriptionDialogFragment") as? androidx.fragment.app.DialogFragment)?.dialog as android.app.AlertDialog?
            confirmation?.isShowing == true
        }
        confirmation!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the cancel on the server") { synchronized(server) { !server.subscriptions.getValue("sub_1")["canceledAt"].isJsonNull } }
    }

    /** A subscription made on another device: the Subscribe tab's subscribe card reads it from the server. */
    @Test
    fun theSubscribeCardReadsASubscriptionMadeOnAnotherDevice() {
        // a subscribe post for a goal, which the tab shows while the donor has no subscription
        val posts = server.seed["posts"].asJsonArray
        posts.add(posts[0].asJsonObject.deepCopy().apply { addProperty("id", "post-subscribe"); addProperty("type", "SUBSCRIBE_GOAL")
            addProperty("title", "Give every month"); add("screens", JsonArray().apply { add("SUBSCRIPTIONS") }) })
        val first = open("main?tab=subscribe")
        waitFor("the subscribe card") { "Give every month" in texts(first.window.decorView) }
        // then the donor subscribes on another device: the app there creates the subscription, pays it and verifies it
        val id = runBlocking { ServerClient.api.createSubscription(CreateSubscriptionRequestBody("", "price_3", 1, null)) }.body()!!.subscriptionId
        server.paidPayments += id
        runBlocking { ServerClient.api.verifySubscription(SubscriptionIdRequestBody("", id)) }
        // back in this app, the tab binds its subscribe card again, whose repository asks the server for the subscriptions
        // (through ServerClient): it stores this one with its dates, and the tab shows it in place of the subscribe post
        val main = open("main?tab=subscribe")
        waitFor("the subscription on the tab") { texts(main.window.decorView).any { it.startsWith("Renews on") } }
        assertTrue("Give every month" !in texts(main.window.decorView))
    }

    @Test
    fun theAdEarningsGoToTheChosenGoal() = donateAdEarnings(matched = false)

    /** Ad earnings in a matching campaign (the server's config turns DOUBLE_DONATION on): the doubled total is what is recorded. */
    @Test
    fun inAMatchingCampaignTheConfirmedTotalIsWhatTheServerRecords() = donateAdEarnings(matched = true)

    private fun donateAdEarnings(matched: Boolean) {
        if (matched) {
            server.seed["config"].asJsonObject.addProperty("double_donation", "true")
            SyncManager.syncEndpoints(SyncEndpoint.REMOTE_CONFIG)
            waitFor("the config") { RemoteConfig.DOUBLE_DONATION.getBoolean() }
        }
        // the app drops an earnings sync asked for within its no-repeat window (2 s) of the last one, the donation's own
        // sync too, and the sync status rows outlive each test's app: a test, faster than a person, sets the window to
        // none, as the debug screen does
        PrefKey.REQUEST_GRACE_PERIOD.setLong(0)
        val uid = AppUtils.uuid!!
        server.users.getOrPut(uid) { AppServer.User(uid) }.earnings = 250000 // $2.50 in XGG
        SyncManager.syncNow(SyncEndpoint.EARNINGS)
        SyncManager.syncEndpoints(SyncEndpoint.EXCHANGE_RATE)
        val db = SreeDatabase.getInstance().openHelper.readableDatabase
        fun stored() = db.query("SELECT amount FROM curr_earning WHERE id = 1").use { it.moveToFirst(); it.getLong(0) }
        waitFor("the earnings in Room") { stored() == 250000L }
        open("donate")
        // the app's start: its main screen stands under the donate screen (opened after it: the taps below reach that)
        val main = JobTestKit.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        shows("Donate $2.50")
        click("Donate $2.50")
        shows("Choose a Goal to support")
        click("NO POVERTY")
        shows("Thank you for donating your ad earnings.")
        // the confirmation shows the matching (+ $2.50 = $5.00) only when the request asks for it
        assertEquals(matched, JobTestKit.windows().any { "= $5.00" in texts(it) })
        click("Donate")
        shows("Thank you for your donation!")
        val donation = server.donations.single()
        assertEquals(listOf("ads", 1, if (matched) 500000L else 250000L), listOf(donation.kind, donation.goal, donation.amount))
        waitFor("the earnings spent") { stored() == 0L }
        // the donation refreshes the user's stats at once, with no scheduled stats sync: the Donate tab's card counts it
        click("Donate")
        val total = if (matched) "$5.00" else "$2.50"
        waitFor("the donation in the Donate tab's stats") { texts(main.window.decorView).zipWithNext().contains(total to "All-time donations") }
    }

    @Test
    fun theUpiLinkHandsTheDonationToAUpiApp() {
        val upi = open("donate?method=UPI&pn=Org&pa=org@upi&mc=1234&goal=3&amount=500&form=false")
        val pay = started(upi).data!!
        assertEquals(listOf("upi", "org@upi", "Org"), listOf(pay.scheme, pay.getQueryParameter("pa"), pay.getQueryParameter("pn")))
    }

    @Test
    fun aPaymentThatTheUpiAppConfirmsIsSentToTheServerAndThanked() {
        // the main screen first, as the India tab's link is opened from it: its counter shows the donor's earnings
        SyncManager.syncEndpoints(SyncEndpoint.EARNINGS, SyncEndpoint.EXCHANGE_RATE)
        JobTestKit.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        waitFor("the earnings") { DatabaseProvider.getInstance().earningsLiveData.value != null }
        val upi = open("donate?method=UPI&pn=Org&pa=org@upi&mc=1234&goal=3&amount=500&form=false")
        JobTestKit.windows().forEach { texts(it) }
        val pay = started(upi)
        server.paidPayments += "T42" // the UPI app's bank confirmed the transaction
        shadowOf(upi).receiveResult(pay, Activity.RESULT_OK, Intent().putExtra("response", "txnId=T42&status=SUCCESS"))
        shows("Thanks for your donation")
        // the UPI donations sync sends the kept payment to the server
        waitFor("the donation on the server") { synchronized(server) { server.donations.isNotEmpty() } }
        val donation = server.donations.single()
        assertEquals(listOf(3, 50000L, "INR"), listOf(donation.goal, donation.amount, donation.currency))
    }

    @Test
    fun theThankYousReceiptShowsTheOrder() {
        // the donor gives Goal 5 (no header picture on the server) $20 by card; the thank-you screen opens the receipt
        server.stripe.payableCards += JobTestKit.CARD
        val donate = open("donate?goal=5")
        shows("$20")
        click("$20")
        click("Donate")
        JobTestKit.payByCard(donate, started(donate), "$20.00")
        shows("Thank you for your donation!")
        // the screen headers that the app's start syncs (the server's resources) are stored by now, as for a person
        val db = SreeDatabase.getInstance().openHelper.readableDatabase
        waitFor("the screen headers") { db.query("SELECT COUNT(*) FROM screens_headers").use { it.moveToFirst(); it.getInt(0) } > 0 }
        click("View receipt")
        val receipt = Robolectric.buildActivity(ReceiptActivity::class.java, started(donate)).setup().visible().get()
        waitFor("the order summary") { "user@example.com" in texts(receipt.window.decorView) }
        val shown = texts(receipt.window.decorView)
        // the order summary: the amount and the goal, the receipt email, the card that paid (the server's verify names it)
        assertTrue(shown.toString(), shown.any { it.startsWith("Total $20") && it.endsWith("for Goal 5") } && "Order processed: 4242" in shown)
        // the header's white title and its up arrow read on what the bar draws behind them
        JobTestKit.assertReadsOnTheBar(receipt.findViewById(R.id.big_header_title))
        JobTestKit.assertUpArrowReads(receipt.window.decorView)
    }
}
