/*
 * Handles donating to one challenge, identified by the id extra, in a fragment container driven by
 * DonateToChallengeViewModel state. onCreate finishes early, in this order, when the id is missing
 * or empty, when the first-run screen is still due, during server maintenance, when remote config
 * sync is unavailable, or when challenging is not available. Activity results are applied only
 * while the model is in the state that expects them. The state name is saved and, on restore,
 * compared with the model's state to remove a stale fragment.
 */
package com.samsung.sree.ui.challenge.jill

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import auth.AuthResultCallback
import challenges.DonateState
import challenges.DonateToChallengeViewModel
import com.samsung.sree.AppPrefs
import com.samsung.sree.R
import com.samsung.sree.db.AdManager
import com.samsung.sree.db.LiveDataObserver
import com.samsung.sree.server.ServerManager
import com.samsung.sree.sync.SyncEndpoint
import com.samsung.sree.ui.BaseActivity
import com.samsung.sree.ui.FirstRunTimeExpActivity
import com.samsung.sree.ui.ServerMaintenanceActivity
import common.SyncManager
import donate.DonateStateObserver
import payment.PaymentAuth
import payment.PaymentMethod
import app.core4.AppUtils
import app.core4.CurrencyFormats

@StabilityInferred(parameters = 0)
class DonateToChallengeActivity : BaseActivity() {
    /**
     * Holds the non-empty id from the launching intent; it stays null when the first guard
     * finishes the activity.
     */
    var challengeId: String? = null

    lateinit var model: DonateToChallengeViewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                val sum = data?.getLongExtra("InputDonationAmountActibity.sum", -1L)
                val currency =
                    data?.getStringExtra("InputDonationAmountActibity.currency")
                val state = model.state
                // The entered sum and currency are applied only while another amount is requested
                // or the minimum was not met; results that arrive in any other state are ignored.
                if ((state.value == DonateState.OTHER_AMOUNT_REQUESTED || state.value == DonateState.MINIMUM_CHARGE_NOT_MET)
                    && sum != null
                ) {
                    val currencyInfo = model.currencyInfo.value!!
                    // With a divisor of 100, a sum of 75 is 0.75 before rounding and passes; a
                    // rounded value below 0.5 keeps the minimum-charge state. The currency is
                    // stored as returned, even when it is null.
                    if (CurrencyFormats.roundAmount(sum.toDouble() / currencyInfo.divisor) >= 0.5) {
                        model.amount = sum
                        model.currency = currency
                        state.setValue(DonateState.CHOOSE_PAYMENT_METHOD)
                    } else {
                        state.setValue(DonateState.MINIMUM_CHARGE_NOT_MET)
                    }
                }
            } else {
                // Any non-OK result, in any state, returns to amount choice.
                model.state.setValue(DonateState.CHOOSE_AMOUNT)
            }
        } else if ((requestCode == 101) or (requestCode == 6001)) {
            // Results are forwarded only while a Stripe payment method is requested; a method
            // other than Google Pay or card throws.
            if (model.state.value == DonateState.STRIPE_PM_REQUESTED) {
                when (model.paymentMethod) {
                    PaymentMethod.GOOGLE_PAY -> model.googlePayHandler.handleResult(resultCode, data)
                    PaymentMethod.CARD -> model.paymentSheet.handleResult(resultCode, data)
                    else -> throw IllegalArgumentException()
                }
            }
        } else if (requestCode == 50000) {
            if (model.state.value == DonateState.TRANSACTION_AUTHENTICATING) {
                try {
                    // A null transaction or secret throws inside the try and ends in the
                    // authentication-failed state.
                    val clientSecret = model.transaction!!.clientSecret!!
                    PaymentAuth.authenticate(clientSecret, AuthResultCallback(model))
                } catch (e: Exception) {
                    model.state.setValue(DonateState.TRANSACTION_AUTHENTICATION_FAILED)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getStringExtra("id")
        if (id.isNullOrEmpty()) {
            finish()
            return
        }
        challengeId = id

        if (!AppPrefs.FIRST_RUN_EXPERIENCE_SHOWN.getBoolean()) {
            FirstRunTimeExpActivity.launch(this, intent, true)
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
            return
        }

        val syncManager: SyncManager = AdManager.getInstance().syncManager
        // The check uses the static SyncManager.isAvailable, and a short toast is shown before the
        // activity finishes.
        if (!SyncManager.isAvailable(SyncEndpoint.REMOTE_CONFIG)) {
            Toast.makeText(this, R.string.connection_problem_msg, Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        AdManager.getInstance()
        if (!AdManager.isChallengingAvailable()) {
            AppPrefs.SHOW_CHALLENGES_NOT_AVAILABLE_DIALOG.setBoolean(true)
            finish()
            return
        }
        val container = FragmentContainerView(this)
        container.id = R.id.container
        setContentView(container)
        enableAdjustSystemMargins(findViewById<View>(R.id.container), false)

        model = ViewModelProvider(this).get(DonateToChallengeViewModel::class.java)
        model.state
            .observe(this, LiveDataObserver(DonateStateObserver(this, 0), 28))

        // A recreated activity gets back the same model; if its state changed while the activity
        // was gone, the saved name and the current name differ.
        if (savedInstanceState != null) {
            val lastStateName = savedInstanceState.getString("last_state")
            val state = model.state.value
            if (state!!.name != lastStateName) {
                val topFragment = supportFragmentManager.findFragmentById(R.id.container)
                // case when the activity was destroyed while some state was active and then
                // restored with a different state
                if (topFragment != null) {
                    // commitNow removes the fragment synchronously, before onCreate returns.
                    supportFragmentManager.beginTransaction().remove(topFragment)
                        .commitNow()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val state = model.state.value
        // A null state is saved as a null name.
        outState.putString("last_state", state?.name)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // The layout-fullscreen flag is set again each time the window gains focus.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
    }

    companion object {
        const val DEFAULT_ID: Int = 0
    }
}
