package com.samsung.sree.donations

import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.android.gms.wallet.PaymentsClient
import com.paypal.checkout.PayPalCheckout
import com.samsung.android.sdk.samsungpay.v2.SamsungPay
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager
import com.samsung.sree.R
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.click
import com.samsung.sree.launch.JobTestKit.texts
import com.samsung.sree.launch.JobTestKit.waitFor
import com.samsung.sree.launch.StandIns
import com.stripe.android.paymentsheet.ExternalPaymentMethodProxyActivity
import com.stripe.android.paymentsheet.ExternalPaymentMethodResultHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.annotation.GraphicsMode

/**
 * The payment legs of a direct donation, each from the donation screen's pay action to the server's verify call and the thanks
 * screen: a card and Google Pay in Stripe's payment sheet, Samsung Pay and PayPal as the sheet's external methods.
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaymentLegsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server by lazy { StandIns.install(app) }

    @Before
    fun start() {
        server
        JobTestKit.signedInDonor(app)
    }

    /** The next test starts with no wallet, no Google Pay card and no PayPal payer. */
    @After
    fun noWallet() {
        SamsungPay.status = SpaySdk.SPAY_NOT_SUPPORTED
        PaymentManager.billingReference = null
        PayPalCheckout.payer = null
        PaymentsClient.card = null
    }

    private fun open(link: String) = JobTestKit.open(Uri.parse("https://app.portal.example/$link"))

    private val startedIntents = ArrayList<Intent>()

    /** The first intent that the screen started (for a result or not) that [match] holds for. */
    private fun Activity.started(what: String, match: (Intent) -> Boolean = { it.component?.className?.endsWith(what) == true }): Intent {
        waitFor(what) {
            generateSequence { shadowOf(this).nextStartedActivity }.forEach { startedIntents += it }
            startedIntents.any(match)
        }
        return startedIntents.first(match).also { startedIntents.remove(it) }
    }

    /** Runs the screen that this one started for a result (one of Stripe's), [use]s it, and hands its result back. */
    private fun Activity.runStarted(what: String, use: (Activity) -> Unit = {}) = JobTestKit.runForResult(this, started(what), use)

    /** The donate screen's pay action for Goal 3's $10: the payment sheet opens on the server's payment intent. */
    private fun payForGoal3(): Pair<Activity, Intent> {
        val donate = open("donate?goal=3")
        waitFor("the amount") { "$10" in texts(donate.window.decorView) }
        click("Donate")
        return donate to donate.started("PaymentSheetActivity")
    }

    /** The server verified the donation's payment, and the donor is thanked. */
    private fun thanked(donate: Activity, method: String = "stripe") {
        waitFor("the thanks screen") { "Thank you for your donation!" in texts(donate.window.decorView) }
        val donation = server.donations.single()
        assertEquals(listOf(3, 1000L, method), listOf(donation.goal, donation.amount, donation.method))
    }

    /**
     * The sheet's pay button for an outside method: Stripe's proxy hands it to the app, which [pays] (the confirmation
     * that the donate screen starts) before its outcome goes back.
     */
    private fun Activity.payOutside(donate: Activity, pays: () -> Unit = {}) {
        click("Pay \$10.00")
        var proxying: ShadowActivity.IntentForResult? = null
        waitFor("Stripe's proxy") { proxying = shadowOf(this).nextStartedActivityForResult; proxying != null }
        val proxy = Robolectric.buildActivity(ExternalPaymentMethodProxyActivity::class.java, proxying!!.intent).setup().get()
        pays()
        // the app's outcome comes back to the running proxy, as the system hands a new intent to the activity on top;
        // the proxy's result goes back to the sheet by its request code (the outcome names the same screen)
        val outcome = donate.started("the method's result") { it.hasExtra(ExternalPaymentMethodResultHandler.EXTRA_EXTERNAL_PAYMENT_METHOD_RESULT) }
        Instrumentation().run { callActivityOnPause(proxy); callActivityOnNewIntent(proxy, outcome); callActivityOnResume(proxy) }
        shadowOf(this).callOnActivityResult(proxying!!.requestCode, shadowOf(proxy).resultCode, shadowOf(proxy).resultIntent)
    }

    @Test
    fun aCardPaymentIsVerifiedByTheServerAndThanked() {
        server.stripe.payableCards += JobTestKit.CARD // the donor's bank pays
        val (donate, sheet) = payForGoal3()
        JobTestKit.payByCard(donate, sheet, "$10.00")
        thanked(donate)
    }

    /** The card's bank declines: the sheet stays open with Stripe's message, and nothing is paid or thanked. */
    @Test
    fun aDeclinedCardShowsStripesMessageInTheSheet() {
        val (donate, sheet) = payForGoal3()
        val paying = Robolectric.buildActivity(Class.forName(sheet.component!!.className).asSubclass(Activity::class.java), sheet).setup().get()
        JobTestKit.payByCard(paying, "$10.00")
        waitFor("the declined card's message") { "Your card was declined." in texts(paying.window.decorView) }
        assertEquals(false, paying.isFinishing)
        assertEquals(emptyList<Any>(), server.donations)
    }

    /**
     * The donor chooses Samsung Pay in the sheet and approves the payment with the wallet's card [billingReference];
     * the payment launcher then [confirms] the intent with it (Stripe's confirmation activity).
     */
    private fun payWithSamsungPay(billingReference: String, confirms: (Activity) -> Unit = {}): Activity {
        SamsungPay.status = SpaySdk.SPAY_READY // the device has Samsung Pay set up
        PaymentManager.billingReference = billingReference
        PaymentManager.payerAddress = CustomSheetPaymentInfo.Address("Donor", "donor@example.com")
        val (donate, sheet) = payForGoal3()
        JobTestKit.runForResult(donate, sheet) { paying ->
            waitFor("Samsung Pay in the sheet") { "Samsung Pay" in texts(paying.window.decorView) }
            click("Samsung Pay")
            paying.payOutside(donate) { donate.runStarted("PaymentLauncherConfirmationActivity", confirms) }
        }
        return donate
    }

    @Test
    fun aSamsungPayPaymentIsVerifiedByTheServerAndThanked() = thanked(payWithSamsungPay("tok_spay_4242"))

    @Test
    fun aSamsungPayPaymentThatFailsToBePreparedReturnsTheSheetWithTheError() {
        SamsungPay.status = SpaySdk.SPAY_READY // Samsung Pay is set up, but its payment fails (no billingReference)
        val (donate, sheet) = payForGoal3()
        JobTestKit.runForResult(donate, sheet) { paying ->
            waitFor("Samsung Pay in the sheet") { "Samsung Pay" in texts(paying.window.decorView) }
            click("Samsung Pay")
            paying.payOutside(donate)
            waitFor("the error in the sheet") { app.getString(R.string.store_error_message) in texts(paying.window.decorView) }
            paying.onBackPressed() // the donor gives up: Back closes the sheet
        }
        assertEquals(emptyList<Any>(), server.donations)
    }

    /**
     * Samsung Pay's card is one whose bank asks for authentication: the confirmation runs Stripe's 3-D Secure screens,
     * which show the bank's challenge to the donor, who [answers] it.
     */
    private fun payWithAChallengedCard(answers: (challenge: View) -> Unit) = payWithSamsungPay("tok_spay_3184") { confirmation ->
        confirmation.runStarted("Stripe3ds2TransactionActivity") { authentication ->
            authentication.runStarted("ChallengeActivity") { challenge ->
                waitFor("the bank's challenge") { "Enter the code that we sent to your phone." in texts(challenge.window.decorView) }
                answers(challenge.window.decorView)
            }
        }
    }

    @Test
    fun aCardWhoseBankAsksForAuthenticationIsPaidAfterTheBanksChallengeThenVerifiedAndThanked() {
        val donate = payWithAChallengedCard { screen ->
            // the donor enters the code that the bank texted to their phone
            fun entry(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { entry(g.getChildAt(it)) } }
            entry(screen)!!.setText(server.stripe.threeDSecure.textedCodes.last())
            JobTestKit.find(screen, "Submit")!!.performClick()
        }
        thanked(donate)
    }

    @Test
    fun aDonationWhoseChallengeTheDonorCancelsIsNotVerifiedAndFails() {
        val donate = payWithAChallengedCard { screen -> JobTestKit.find(screen, "Cancel")!!.performClick() }
        // The app has told the sheet that Samsung Pay's leg completed: the server's check of the unpaid intent fails it.
        waitFor("the failure screen") { "Payment failed" in texts(donate.window.decorView) }
        assertEquals(emptyList<Any>(), server.donations)
    }

    @Test
    fun aPayPalPaymentIsDeclinedUntilPaidThenVerifiedByTheServerAndThanked() {
        val (donate, sheet) = payForGoal3()
        JobTestKit.runForResult(donate, sheet) { paying ->
            waitFor("PayPal in the sheet") { "PayPal" in texts(paying.window.decorView) }
            click("PayPal")
            // Nobody pays through PayPal: the capture of the approved order fails, and the sheet shows why.
            paying.payOutside(donate)
            waitFor("the failure") { app.getString(R.string.something_went_wrong) in texts(paying.window.decorView) }
            PayPalCheckout.payer = "donor@example.com" // the donor pays with a PayPal account
            paying.payOutside(donate)
        }
        thanked(donate, "paypal")
    }

    @Test
    fun aGooglePayPaymentIsVerifiedByTheServerAndThanked() {
        PaymentsClient.card = "tok_gpay_4242" // the donor has a card in Google Pay
        val (donate, sheet) = payForGoal3()
        JobTestKit.runForResult(donate, sheet) { paying ->
            waitFor("Google Pay") { JobTestKit.find(paying.window.decorView, "Google Pay") != null }
            JobTestKit.find(paying.window.decorView, "Google Pay")!!.performClick()
            // Stripe's Google Pay launcher makes a payment method of Google Pay's card; the sheet confirms the intent
            paying.runStarted("GooglePayPaymentMethodLauncherActivity")
            paying.runStarted("PaymentLauncherConfirmationActivity")
        }
        thanked(donate)
    }

    @Test
    fun theDonateScreenClosesWhenTheDonorClosesThePaymentSheet() {
        val (donate, sheet) = payForGoal3()
        JobTestKit.runForResult(donate, sheet) { paying ->
            waitFor("the sheet") { "Card" in texts(paying.window.decorView) }
            paying.onBackPressed()
        }
        waitFor("the donate screen closed") { donate.isFinishing }
    }
}
