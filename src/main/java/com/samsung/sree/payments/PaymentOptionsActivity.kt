/*
 * Handles a donate deep link by first checking the first-run and server-maintenance gates, then
 * hosting fragments in one container and copying the link's query parameters into
 * PaymentOptionsViewModel before the payment starts. The ViewModel's state LiveData is observed in
 * onCreate. Its amount, currency and method fields are set before startPayment or refresh is
 * called. Reward flows need a pending ChallengeSessionManager token; without one a sign-in
 * activity is started and its result comes back through onActivityResult. launchDonate builds a
 * DONATE_URI link with the same parameters, and onCurrencyLoaded writes loaded PaymentSettings
 * back into the ViewModel.
 */
package com.samsung.sree.payments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.samsung.sree.App
import com.samsung.sree.AdsConfig
import com.samsung.sree.AppPrefs
import com.samsung.sree.ChallengeSessionManager
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.db.PaymentSettings
import com.samsung.sree.server.ServerManager
import com.samsung.sree.ui.BaseActivity
import com.samsung.sree.ui.FirstRunTimeExpActivity
import com.samsung.sree.ui.ServerMaintenanceActivity
import java.util.Locale
import kd.Analytics
import app.core4.AppUtils
import app.core4.UriUtils
import app.core4.NetworkUtils
import me.ObserverWrapper
import nd.StateChangedFunction
import ne.ExitAction
import ne.PaymentOptionsViewModel
import td.DefaultFragment
import td.DonationCallback
import td.PaymentMethod

@StabilityInferred(parameters = 0)
class PaymentOptionsActivity : BaseActivity() {
    /**
     * Assigned in onCreate only after the redirect checks pass, so code that runs after an early
     * return must not read it.
     */
    lateinit var viewModel: PaymentOptionsViewModel
    /**
     * Read with !! in onCurrencyLoaded, so it must be assigned before that callback can run.
     */
    var currencyData: LiveData<PaymentSettings?>? = null

    /**
     * Request codes are compared in onActivityResult to tell the payment-amount result apart from
     * the sign-in result.
     */
    val paymentRequestCode = 666
    val signInRequestCode = 999

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled amount entry ends the flow, and a confirmed one replaces the amount and
        // refreshes.
        if (requestCode == paymentRequestCode) {
            if (resultCode == RESULT_OK) {
                // Falls back to -1 when data is null or has no such extra, which is the same "no
                // amount" marker that deep-link parsing uses.
                viewModel.amount = data?.getLongExtra("InputDonationAmountActibity.sum", -1L) ?: -1L
                viewModel.refresh()
            } else {
                viewModel.exit(ExitAction.FINISH)
            }
        } else if (requestCode == signInRequestCode) {
            // After sign-in, the session state is observed rather than the result code, so the
            // flow continues from whatever state the session manager reports.
            ChallengeSessionManager.get().observableState().observe(this,
                ObserverWrapper(DonationCallback(this, 0), 26))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so it applies to the window and views
        // created afterwards.
        if (AppUtils.isOpaque(this)) {
            setTheme(R.style.OpaqueBackgroundTheme)
        }
        super.onCreate(savedInstanceState)

        // Unfinished onboarding sends the user to the first-run screen with the original intent
        // and closes this activity before any ViewModel is created.
        if (!AppPrefs.FIRST_RUN_EXPERIENCE_SHOWN.boolean) {
            FirstRunTimeExpActivity.launch(this, intent, true)
            finishWithFade()
            return
        }

        if (ServerManager.get().maintenance.isActive) {
            val intent = Intent(this, ServerMaintenanceActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppUtils.startActivityWithAnimation(this, R.anim.slide_in_end_to_start,
                intent, R.anim.slide_out_end_to_start)
            finishWithFade()
            return
        }

        // Intents carrying CATEGORY_DEFAULT open with no animation, and all others fade in.
        if (getIntent().hasCategory(Intent.CATEGORY_DEFAULT)) {
            overridePendingTransition(0, 0)
        } else {
            overridePendingTransition(R.anim.fade_in, 0)
        }

        val container = FragmentContainerView(this)
        container.id = R.id.container
        setContentView(container)
        showDefaultFragment()
        o(findViewById(R.id.container), false)
        // ViewModelProvider keeps this ViewModel across configuration changes, which is why the
        // link is parsed only when there is no saved state.
        viewModel = ViewModelProvider(this).get(PaymentOptionsViewModel::class.java)
        viewModel.stateLiveData.observe(this,
            ObserverWrapper(StateChangedFunction(1, this, PaymentOptionsActivity::class.java, "onStateChanged",
                "onStateChanged(Lcom/samsung/sree/viewmodel/PaymentOptionsViewModel\$State;)V", 0, 12), 26))

        // Read the donation parameters from the deep link on first creation
        if (savedInstanceState == null) {
            val intent = getIntent()
            val data = intent.data
            // A missing URI or one that does not match DONATE_URI is rejected in the else branch
            // below.
            if (data != null && UriUtils.matches(DONATE_URI, data)) {
                viewModel.goal = UriUtils.parseGoal(data.getQueryParameter("goal"))
                data.getBooleanQueryParameter("earnings", false)
                viewModel.hideNoAdEarnings = data.getBooleanQueryParameter("hide_no_ad_earnings", false)
                val amount = data.getQueryParameter("amount")
                var value = -1L
                try {
                    // A missing or non-numeric amount makes parseLong throw, so value stays -1;
                    // for example "amount=abc" gives -1.
                    value = java.lang.Long.parseLong(amount)
                } catch (e: Exception) {
                }
                viewModel.amount = value
                // Reset so that a bad min_amount also yields -1 instead of inheriting the parsed
                // amount.
                value = -1
                try {
                    value = java.lang.Long.parseLong(data.getQueryParameter("min_amount"))
                } catch (e: Exception) {
                }
                viewModel.minAmount = value
                val cur = data.getQueryParameter("currency")
                viewModel.currency = if (cur != null) cur.uppercase() else null
                viewModel.rewardId = data.getQueryParameter("reward_id")
                viewModel.rewardType = data.getQueryParameter("reward_type")
                // A reward needs both id and type; for example reward_id=7 with no reward_type
                // clears both to null.
                if (TextUtils.isEmpty(viewModel.rewardId) || TextUtils.isEmpty(
                        viewModel.rewardType)) {
                    viewModel.rewardId = null
                    viewModel.rewardType = null
                }
                viewModel.isAds = data.getBooleanQueryParameter("ads", false)
                // A fixed amount only holds with a positive amount, so fixed_amount=true&amount=0
                // gives false.
                viewModel.fixedAmount =
                    data.getBooleanQueryParameter("fixed_amount", false) &&
                            viewModel.amount > 0
                viewModel.fixedGoal =
                    data.getBooleanQueryParameter("fixed_goal", false) &&
                            AppUtils.isValidGoal(viewModel.goal)
                var pm: PaymentMethod? = null
                try {
                    // Uppercasing with Locale.US maps "upi" to UPI. A missing parameter (via !!)
                    // or an unknown name throws and leaves pm null.
                    pm = PaymentMethod.valueOf(
                        data.getQueryParameter("method")!!.uppercase(Locale.US))
                } catch (e: Exception) {
                }
                viewModel.paymentMethod = pm
                viewModel.randomRewardFlow =
                    data.getBooleanQueryParameter("random_reward_flow", false)
                // The saved default method is matched by enum name and only used when neither a
                // method nor ads was requested; no match leaves it null.
                if (viewModel.paymentMethod == null && !viewModel.isAds) {
                    for (value in PaymentMethod.values()) {
                        if (value.name == AppPrefs.DEFAULT_PAYMENT_METHOD.string) {
                            viewModel.paymentMethod = value
                            break
                        }
                    }
                }
                data.getBooleanQueryParameter("covid", false)
                viewModel.extUi = data.getBooleanQueryParameter("extui", false)
                viewModel.ref = data.getQueryParameter("ref")

                if (viewModel.paymentMethod == PaymentMethod.UPI) {
                    viewModel.upiPa = data.getQueryParameter("pa")
                    viewModel.upiPn = data.getQueryParameter("pn")
                    viewModel.upiMc = data.getQueryParameter("mc")
                    val trId = data.getQueryParameter("tr")
                    // Empty tr and tn fall back to "samsung" and "donation", and form defaults to
                    // true.
                    viewModel.upiTr = if (TextUtils.isEmpty(trId)) "samsung" else trId
                    var trName = data.getQueryParameter("tn")
                    if (TextUtils.isEmpty(trName)) {
                        trName = "donation"
                    }
                    viewModel.upiTn = trName
                    TextUtils.isEmpty(data.getQueryParameter("mam"))
                    viewModel.upiForm = data.getBooleanQueryParameter("form", true)
                    Analytics.track(Event.UPI_FLOW_STARTED, null)
                } else if (AdsConfig.adsEnabled()) {
                    if (viewModel.rewardId != null) {
                        viewModel.isAds = true
                        viewModel.paymentMethod = PaymentMethod.ADS_DONATION
                    }
                }
            } else {
                AppUtils.logWarning("Payment", "Wrong intent: $data")
                finishWithFade()
                return
            }
            // The token is checked only here; reward flows without it go through sign-in before
            // any payment starts.
            val token = ChallengeSessionManager.get().pendingToken
            val tokenAvailable = !TextUtils.isEmpty(token)
            // Reward flows need a signed-in session before the payment starts
            if (viewModel.randomRewardFlow || !TextUtils.isEmpty(viewModel.rewardId)) {
                if (tokenAvailable) {
                    viewModel.startPayment()
                } else {
                    // Offline there is no way to sign in, so the user gets a toast and the
                    // activity closes.
                    if (NetworkUtils.isNetworkConnected()) {
                        startActivityForResult(ChallengeSessionManager.get().getSignInIntent(),
                            signInRequestCode)
                    } else {
                        val context = App.appContext
                        Toast.makeText(context, context
                            .getString(R.string.network_error_occured),
                            Toast.LENGTH_SHORT).show()
                        finishWithFade()
                    }
                }
            } else {
                viewModel.startPayment()
            }
        }
    }

    /**
     * The fade-out override is placed after finish so it applies to this activity's exit
     * transition.
     */
    fun finishWithFade() {
        finish()
        overridePendingTransition(0, R.anim.fade_out)
    }

    fun showFragment(fragment: Fragment) {
        // commitNow runs the replacement synchronously, so the fragment is attached when the call
        // returns.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commitNow()
    }

    fun showDefaultFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, DefaultFragment())
            .commitNow()
    }

    companion object {
        val DONATE_URI: Uri = UriUtils.buildUri("donate")

        /**
         * goal is always appended. Amount and currency are added only together: amount 500 with an
         * empty currency adds neither, and amount 0 with "USD" also adds neither.
         */
        @JvmStatic
        fun launchDonate(ctx: Context, amount: Long, currency: String?, goal: Int,
                         paymentMethod: PaymentMethod?, ref: String?) {
            val builder =
                DONATE_URI.buildUpon().appendQueryParameter("goal", goal.toString())
            if (amount > 0 && !TextUtils.isEmpty(currency)) {
                builder.appendQueryParameter("amount", amount.toString())
                    .appendQueryParameter("currency", currency)
            }
            if (paymentMethod != null) {
                builder.appendQueryParameter("method", paymentMethod.name)
            }
            if (!TextUtils.isEmpty(ref)) {
                builder.appendQueryParameter("ref", ref)
            }
            ctx.startActivity(UriUtils.toIntent(builder.build()))
        }

        // Applies the loaded payment settings and stops observing them
        @JvmStatic
        fun onCurrencyLoaded(activity: PaymentOptionsActivity, settings: PaymentSettings?) {
            // A null settings value keeps the observer attached, so a later non-null emission can
            // still apply. After the first non-null one, observers are removed and later emissions
            // are ignored.
            if (settings != null) {
                val currency = settings.currencyCode
                activity.viewModel.currencyInfo = settings.currencyInfo
                activity.viewModel.currency = currency
                activity.viewModel.refresh()
                activity.currencyData!!.removeObservers(activity)
            }
        }
    }

}
