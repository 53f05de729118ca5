/*
 * Handles a subscribe deep link by applying the same first-run and maintenance gates, then
 * formatting the amount, goal and subscription id from the link into SubscriptionViewModel. The
 * ViewModel's state LiveData drives the screen, and the last state's name is saved and compared on
 * recreation. Results from external flows come back through onActivityResult keyed by request code
 * and are passed to the ViewModel's handlers. Each onCreate that passes the gates also replaces
 * the shared SubscriptionClient.instance with a newly built client.
 */
package com.samsung.sree.payments

import ag.ActivityResultHandler
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import com.samsung.sree.AppPrefs
import com.samsung.sree.R
import com.samsung.sree.server.ServerManager
import com.samsung.sree.ui.BaseActivity
import com.samsung.sree.ui.FirstRunTimeExpActivity
import com.samsung.sree.ui.ServerMaintenanceActivity
import java.util.EnumMap
import java.util.HashMap
import app.core4.AppUtils
import app.core4.CurrencyFormats
import app.core4.UriUtils
import me.ObserverWrapper
import nd.SubscriptionObserver
import pi.SubscriptionConfig
import pi.SubscriptionPlan
import pi.SubscriptionRequest
import td.DefaultFragment
import td.SubscriptionState
import td.SubscriptionViewModel
import xe.SubscriptionClient
import xe.SubscriptionProvider
import xe.SubscriptionRepository

@StabilityInferred(parameters = 0)
class SubscriptionOptionsActivity : BaseActivity() {
    lateinit var viewModel: SubscriptionViewModel
    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the activity reaches STARTED.
     */
    val authLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 8)
    )

    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A failed verification stores the exception message so showErrorAndExit can display
            // it before closing.
            50000 -> try {
                viewModel.verifyPayment()
            } catch (e: Exception) {
                viewModel.errorMessage = e.message
                showErrorAndExit(SubscriptionState.SUBSCRIPTION_ERROR)
                AppUtils.logWarning("SubscriptionFlow", "Stripe authentication exception: " + e.message)
            }

            // Results for codes 101 and 6001 are passed to the ViewModel's own handlers along with
            // the raw result code and data.
            101 -> viewModel.authHandler.handleResult(resultCode, data)
            6001 -> viewModel.stripeHandler.handleResult(resultCode, data)
        }
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        if (AppUtils.isOpaque(this)) {
            setTheme(R.style.OpaqueBackgroundTheme)
        }
        super.onCreate(savedInstanceState)
        if (!AppPrefs.FIRST_RUN_EXPERIENCE_SHOWN.boolean) {
            FirstRunTimeExpActivity.launch(this, getIntent(), true)
            finish()
            return
        }

        if (ServerManager.get().maintenance.isActive) {
            val intent = Intent(this, ServerMaintenanceActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppUtils.startActivityWithAnimation(
                this, R.anim.slide_in_end_to_start,
                intent, R.anim.slide_out_end_to_start
            )
            finish()
            overridePendingTransition(0, R.anim.fade_out)
            return
        }

        viewModel = ViewModelProvider(this).get(SubscriptionViewModel::class.java)
        viewModel.stateData.observe(this, ObserverWrapper(SubscriptionObserver(this, 28), 28))

        // Restore state if needed
        if (savedInstanceState != null) {
            // The saved name is compared with the state the retained ViewModel holds now. If they
            // differ, the default fragment is shown instead of trusting the restored one.
            val state = savedInstanceState.getString("last_state")
            val lastState = viewModel.stateData.value
            if ((lastState as? SubscriptionState)?.name != state) {
                showDefaultFragment()
            }
        }

        val intent = intent
        val data = intent.data
        if (data != null && UriUtils.matches(SUBSCRIPTION_URI, data)) {
            val amount = data.getQueryParameter("amount")
            var lValue: Long = 0
            try {
                // A missing or invalid amount leaves lValue at 0, which skips formatting below.
                lValue = java.lang.Long.parseLong(amount)
            } catch (e: Exception) {
            }
            val currency = data.getQueryParameter("currency")
            if (lValue > 0 && !TextUtils.isEmpty(currency)) {
                var dValue = lValue.toDouble()
                // Amounts come in minor units unless CurrencyFormats marks the currency as
                // zero-decimal; for example 1999 with a two-decimal currency becomes 19.99, while
                // a zero-decimal currency keeps 1999.
                if (!CurrencyFormats.isZeroDecimal(currency)) {
                    dValue /= 100.0
                }
                val formattedAmount = CurrencyFormats.format(dValue, currency, false)
                if (formattedAmount != null) {
                    viewModel.formattedAmount = formattedAmount
                }
            }
            val goal = UriUtils.parseGoal(data.getQueryParameter("goal"))
            // Invalid goals are ignored and leave the ViewModel's existing goal.
            if (AppUtils.isValidGoal(goal)) {
                viewModel.goal = goal
            }
            val subscriptionId = data.getQueryParameter("subscriptionId")
            if (subscriptionId != null) {
                viewModel.subscriptionId = subscriptionId
                // observeForever has no lifecycle owner, so this observer stays attached until
                // something removes it explicitly.
                viewModel.subscriptionData.observeForever(viewModel.subscriptionObserver)
            }
        }

        // Initialize UI
        val container = FragmentContainerView(this)
        container.id = R.id.container
        setContentView(container)
        o(findViewById<View?>(R.id.container), false)
        // Replace the shared subscription client with a freshly configured one
        val request = SubscriptionRequest()
        request.config = SubscriptionConfig()
            .apply { maxRetries = 12 }
        val repository = SubscriptionRepository(request)
        SubscriptionClient.instance
        EnumMap<SubscriptionPlan, Any>(SubscriptionPlan::class.java)
        HashMap<Any, Any>()
        val provider = SubscriptionProvider(5, repository)
        // Runs on every onCreate that passes the gates, including recreations, so the shared
        // instance is replaced each time.
        SubscriptionClient.instance = SubscriptionClient(provider)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val currentState = viewModel.stateData.value
        // Stores null when the current value is not a SubscriptionState, which onCreate then
        // compares against the restored state's name.
        outState.putString("last_state", (currentState as? SubscriptionState)?.name)
    }

    fun showErrorAndExit(state: SubscriptionState?) {
        // Shows errorMessage when it is set, otherwise the state's toString; for example
        // SUBSCRIPTION_ERROR with no message shows "SUBSCRIPTION_ERROR".
        Toast.makeText(this, (viewModel.errorMessage ?: state).toString(), Toast.LENGTH_SHORT).show()
        finish()
        overridePendingTransition(0, R.anim.fade_out)
    }

    fun showDefaultFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, DefaultFragment())
            .commitNow()
    }

    companion object {
        val SUBSCRIPTION_URI: Uri = UriUtils.buildUri("subscribe")
    }
}
