/*
 * Shows the challenge flow in one fragment container whose content follows the
 * ChallengesFlowViewModel state. onCreate runs guard checks that can finish the activity, then
 * binds the model. On first creation only, it also seeds goal, amount and currency from a matching
 * URI and then loads. Activity results are routed by request code into the model: an entered sum,
 * a payment result for the chosen method, or an authentication that uses the transaction's client
 * secret.
 */
package com.samsung.sree.ui.challenge.jack

import analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import challenges.ChallengesFlowState
import challenges.ChallengesFlowViewModel
import com.samsung.sree.AppPrefs
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.db.AdManager
import com.samsung.sree.db.LiveDataObserver
import com.samsung.sree.server.ServerManager
import com.samsung.sree.ui.BackPressCallback
import com.samsung.sree.ui.BaseActivity
import com.samsung.sree.ui.FirstRunTimeExpActivity
import com.samsung.sree.ui.ServerMaintenanceActivity
import common.ShareChallengeObserver
import payment.PaymentAuth
import payment.PaymentMethod
import tasks.TaskCallback
import app.core4.AppUtils
import app.core4.CurrencyFormats
import app.core4.UriUtils

@StabilityInferred(parameters = 0)
class ChallengesFlowActivity : BaseActivity() {
    /**
     * Assigned in onCreate after the guard checks, so it stays unset on the paths that finish
     * early.
     */
    lateinit var model: ChallengesFlowViewModel

    /**
     * Registered while the activity is being constructed, because the Activity Result API needs
     * registration before the activity starts; only an OK result reloads the model.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                model.load()
            }
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // When an Intent is returned, a missing extra yields -1, so sum is null only when
                // no Intent came back; a -1 sum fails the minimum check below.
                val sum = data?.getLongExtra("InputDonationAmountActibity.sum", -1L)
                if (sum != null) {
                    val currencyInfo = model.currencyInfo!!
                    // sum is divided by the currency divisor before rounding, so 75 with a divisor
                    // of 100 becomes 0.75; only a rounded value of at least 0.5 is accepted, and
                    // currencyInfo must already be loaded.
                    val rounded = CurrencyFormats.roundAmount(sum.toDouble() / currencyInfo.divisor)
                    if (rounded >= 0.5) {
                        model.amount = sum
                        model.state.setValue(ChallengesFlowState.PAY_METHOD_CHOOSE)
                    } else {
                        model.state.setValue(ChallengesFlowState.MINIMUM_CHARGE_NOT_MET)
                    }
                }
                // Logged for every OK result, whether or not the amount was accepted.
                Analytics.log(Event.CHALLENGES_AMOUNT_CHOSEN, null)
            } else {
                // A cancelled result reloads the model instead of setting a state.
                model.load()
            }
        } else if ((requestCode == 101) or (requestCode == 6001)) {
            // The payment method stored in the model picks the handler; other methods drop the
            // result.
            when (model.paymentMethod) {
                PaymentMethod.GOOGLE_PAY -> model.googlePayHandler.handleResult(resultCode, data)
                PaymentMethod.CARD -> model.paymentSheet.handleResult(resultCode, data)
                else -> {}
            }
        } else if (requestCode == 50000) {
            try {
                val clientSecret = model.transaction?.clientSecret
                // A null transaction or secret makes the assertion throw, which, like any
                // exception from authenticate, ends in the authentication-failed state.
                PaymentAuth.authenticate(clientSecret!!, TaskCallback(model, 21))
            } catch (e: Exception) {
                model.state.setValue(ChallengesFlowState.TRANSACTION_AUTHENTICATION_FAILED)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (AppUtils.useOpaqueBackground(this)) {
            setTheme(R.style.OpaqueBackgroundTheme)
        }

        if (!AppPrefs.FIRST_RUN_EXPERIENCE_SHOWN.getBoolean()) {
            FirstRunTimeExpActivity.launch(this, intent, true)
            finish()
            return
        }

        AdManager.getInstance()
        if (!AdManager.isChallengingAvailable()) {
            // Only a preference flag is set here before the activity closes.
            AppPrefs.SHOW_CHALLENGES_NOT_AVAILABLE_DIALOG.setBoolean(true)
            finish()
            return
        }

        if (ServerManager.getInstance().maintenanceMode.isEnabled()) {
            val intent: Intent = Intent(this, ServerMaintenanceActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppUtils.startActivityWithAnim(
                this, R.anim.slide_in_end_to_start, intent, R.anim.slide_out_end_to_start
            )
            finish()
        }

        val container = FragmentContainerView(this)
        container.id = R.id.container
        setContentView(container)
        enableAdjustSystemMargins(findViewById<View>(R.id.container), false)

        // ViewModelProvider returns the same model across configuration changes, which is why URI
        // seeding runs only when savedInstanceState is null.
        model = ViewModelProvider(this).get(ChallengesFlowViewModel::class.java)
        model.state
            .observe(this, LiveDataObserver(ShareChallengeObserver(this, 22), 22))

        if (savedInstanceState == null) {
            val data: Uri? = intent.getData()
            if (UriUtils.matches(NEW_CHALLENGE_URI, data)) {
                val uri: Uri = intent.getData()!!
                val goal: Int = UriUtils.parseGoal(uri.getQueryParameter("goal"))
                if (AppUtils.isValid(goal)) {
                    model.goal = (goal)
                }

                val amountStr: String? = uri.getQueryParameter("amount")
                // A missing or non-numeric amount throws and leaves amount at 0, which skips the
                // amount and currency seeding.
                var amount: Long = 0
                try {
                    amount = amountStr!!.toLong()
                } catch (ex: Exception) {
                    // ignore wrong amount
                }
                val currency: String? = uri.getQueryParameter("currency")
                if (amount > 0 && (currency != null && !currency.isEmpty())) {
                    model.amount = (amount)
                    model.currency = currency
                    val currencyInfo = model.currencyInfo
                    // reload the currency info only when the requested currency differs
                    if (currencyInfo == null || currencyInfo.code != currency) {
                        // The observer is detached before the source is replaced, so the old
                        // currency source stops delivering to the model.
                        model.currencySource.removeObserver(model.currencyObserver)
                        model.currencySource = AdManager.getInstance().getCurrencyInfo(currency)
                    }
                }
                // Runs for every matching URI, even when goal or amount were rejected.
                model.load()
            }
        }

        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 3))
    }

    fun closeFlow() {
        // Both observers are removed before finishing, so the data and currency sources stop
        // feeding the model.
        model.dataSource.removeObserver(model.dataObserver)
        model.currencySource.removeObserver(model.currencyObserver)
        finish()
    }

    companion object {
        @JvmField
        val NEW_CHALLENGE_URI: Uri = UriUtils.build("new_challenge")
    }
}
