/*
 * Runs the Stripe donation checkout screen. It picks a currency, builds a payment launcher and a
 * payment sheet tied to the checkout view model, then renders whatever the view model's two state
 * flows report. uiState moves through loading, the reward warning, donation or subscription setup,
 * the sheet launch and failure routing. checkoutEvents handles cancel, failure, verification and
 * completion. The loading flag and loadingMessage are shared between these branches, the initial
 * unlock action and the external payment handler.
 */
package app.donations.ui

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.gson.Gson
import com.samsung.sree.R
import com.samsung.sree.db.DatabaseProvider
import com.stripe.android.PaymentConfiguration
import com.stripe.android.payments.paymentlauncher.rememberPaymentLauncher
import com.stripe.android.paymentsheet.PaymentSheet
import app.donations.ui2.EmojiBottomSheet
import app.settings.RemoteConfig
import app.core4.CurrencyFormats
import kotlinx.coroutines.launch
import app.core.CollectionUtils
import app.donations.navigation.DirectDonationType
import app.donations.navigation.SubscriptionType
import app.payment5.CanceledState
import app.payment5.Completed
import app.payment5.DonationCheckoutViewModel
import app.payment5.FailedState
import app.payment5.GiveDirectlyData
import app.payment5.InitState
import app.payment5.InitStripe
import app.payment5.ScreensHeaderRecord
import app.payment5.StartDonationFlow
import app.payment5.StartSubscriptionFlow
import app.payment5.UiStateIdle
import app.payment5.Verification
import routing.RouteBuilder
import java.util.Locale

@Composable
fun NoAvailableReward(
    onCancel: () -> Unit,
    onContinue: () -> Unit,
) {
    // NoAvailableRewardContent returns an invokable value, which is called right away inside the
    // sheet content.
    EmojiBottomSheet(
        R.drawable.emoji_sad,
        content = { NoAvailableRewardContent(onContinue, onCancel)() }
    )
}

@Composable
fun ProcessingPaymentScreen(amount: Int, formattedAmount: String?) {
    // An enabled handler with an empty body swallows back presses. Together with showCloseButton =
    // false, the user has no way to leave while payment is processing.
    BackHandler(true) {}
    // The emoji is picked from the integer amount, and a null formattedAmount is shown as an empty
    // string.
    EmojiBottomSheet(
        CollectionUtils.forDonationCount(amount),
        showCloseButton = false,
        content = { ProcessingPaymentScreen(formattedAmount.orEmpty(), amount) }
    )
}

/**
 * viewModel defaults to the Hilt instance scoped to the current navigation entry. checkLoginState
 * is only handed to the unlock action.
 */
@Composable
fun SetPaymentMethodScreen(
    navController: NavController,
    amount: Int,
    goal: Long,
    donationType: String?,
    currency: String?,
    paymentInfo: String?,
    id: String?,
    checkLoginState: () -> Boolean,
    viewModel: DonationCheckoutViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    val scope = rememberCoroutineScope()
    // The stored currency code is read once as a snapshot when this composes. It is not observed.
    val paymentConfig = DatabaseProvider.get().currencyCode.value
    // Without an explicit currency, use the user's one if Stripe supports it, else USD.
    val type = if (currency == null) {
        val preferred = paymentConfig
        if (preferred != null) {
            // The config string is split on spaces and commas after uppercasing, so "usd, eur gbp"
            // gives USD, EUR and GBP. The preferred code must match one of these exactly,
            // otherwise USD is used.
            val supported = RemoteConfig.STRIPE_SUPPORTED_CURRENCY.getString()
                .uppercase(Locale.ROOT)
                .split(Regex("[ ,]+"))
            if (supported.contains(preferred)) preferred else "USD"
        } else {
            "USD"
        }
    } else {
        currency
    }
    // The route's amount (minor units) in major units of the chosen currency. It is passed to the
    // payment calls and the success route.
    val convertedGoal = CurrencyFormats.toMajorUnitsLong(goal, type)
    // loading is kept as a state object so UnlockDonationAction can set it. showLoading reads and
    // writes the same state.
    val loading = remember { mutableStateOf(false) }
    var showLoading by loading
    // loadingMessage starts empty and is shared by DonationFlowParams and the sheet launch
    // coroutine.
    val loadingMessage = remember { mutableStateOf<String?>("") }

    val paymentConfiguration = PaymentConfiguration.getInstance(context)
    // Keyed on viewModel, so the handler is rebuilt only when a different view model is supplied.
    val stripePaymentHandler =
        remember(viewModel) { PaymentResultHandler(viewModel) }
    val paymentLauncher = rememberPaymentLauncher(
        publishableKey = paymentConfiguration.publishableKey,
        stripeAccountId = paymentConfiguration.stripeAccountId,
        callback = stripePaymentHandler
    )
    // remember has no keys here, so the confirm handler keeps the activity, convertedGoal, type,
    // scope and launcher from the first composition.
    val paymentSheet = remember {
        PaymentSheet.Builder(PaymentSheetResultHandler(viewModel))
            .externalPaymentMethodConfirmHandler(
                DonationFlowParams(
                    viewModel,
                    activity,
                    context,
                    convertedGoal,
                    type,
                    amount,
                    scope,
                    loadingMessage,
                    paymentLauncher
                )
            )
    }.build()

    // Runs once per context. It checks login and, when signed in, locks the reward before any
    // state branch acts.
    LaunchedEffect(context) {
        UnlockDonationAction(checkLoginState, loading, viewModel, paymentInfo, donationType, id, goal, type)()
    }
    // The spinner is drawn beneath whatever the branches below emit.
    if (showLoading) Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator() }
    when (val result = viewModel.uiState.collectAsState().value) {
        is UiStateIdle -> {
            // Writing the state during composition triggers a recomposition that shows the
            // spinner.
            showLoading = true
        }

        is GiveDirectlyData -> {
            // With a warning, startPaymentFlow waits until the user confirms, and cancelling
            // finishes the activity.
            if (result.showWarningMessage) {
                showLoading = false
                NoAvailableReward(
                    onCancel = { activity?.finish() },
                    onContinue = {
                        showLoading = true
                        viewModel.startPaymentFlow(result.rewardLockId)
                    }
                )
            } else {
                // Keyed on result, so a new GiveDirectlyData starts the flow again, but
                // recomposing with the same value does not.
                LaunchedEffect(result) {
                    viewModel.startPaymentFlow(result.rewardLockId)
                }
            }
        }

        is StartDonationFlow -> {
            // Keyed on Unit, so this runs once while the branch stays composed. The effect's own
            // scope is passed to SaveItemAction.
            LaunchedEffect(Unit) {
                SaveItemAction(viewModel, convertedGoal, type, amount, result)(this)
            }
        }

        is StartSubscriptionFlow -> {
            LaunchedEffect(Unit) {
                // Unlike the donation branch, this receives the raw goal and id, not convertedGoal
                // and type.
                ResolveGoalCoroutine(id, viewModel, goal, amount, result)()
            }
        }

        is InitStripe -> {
            showLoading = false
            // The message is cleared before the sheet opens. A null paymentInfo is reported as
            // "direct_donation".
            LaunchedEffect(context) {
                loadingMessage.value = ""
                LaunchPaymentSheetCoroutine(loadingMessage, result, paymentSheet, type, paymentInfo ?: "direct_donation").invokeSuspend()
            }
        }

        is ScreensHeaderRecord -> {
            // paymentInfo goes into the failure route as donation_type, the same as in the
            // FailedState branch below.
            navController.navigate(RouteBuilder.build("/donation_failure") { it.entries["donation_type"] = paymentInfo })
        }
    }

    // This is evaluated independently of the first when, so both can emit content in the same
    // composition.
    when (val result = viewModel.checkoutEvents.collectAsState().value) {
        is InitState -> Unit

        is CanceledState -> {
            activity?.finish()
        }

        is FailedState -> {
            navController.navigate(RouteBuilder.build("/donation_failure") { it.entries["donation_type"] = paymentInfo })
        }

        is Verification -> {
            // The formatted amount is asserted non-null and shown while verification runs.
            ProcessingPaymentScreen(amount, CurrencyFormats.formatAmount(convertedGoal.toDouble(), type, false)!!)
            // Each polling coroutine is launched in the screen's remembered scope, not the
            // effect's. Leaving the Verification branch therefore does not cancel it; it ends only
            // when the screen leaves composition.
            if (result.donationType == DirectDonationType.DIRECT_DONATION) {
                LaunchedEffect(result) {
                    scope.launch(block = GoalLoadCoroutine(viewModel))
                }
            }
            if (result.donationType == SubscriptionType.SUBSCRIPTION) {
                LaunchedEffect(result) {
                    scope.launch(block = GoalRefreshCoroutine(viewModel))
                }
            }
        }

        is Completed -> {
            // The checkout info and the reward are sent as JSON strings because route parameters
            // carry only plain values.
            val resultJson = Gson().toJson(result.checkoutInfo)
            // lastTransaction is read at navigation time and sent under the "reward" key.
            val orderJson = Gson().toJson(viewModel.lastTransaction)
            navController.navigate(
                RouteBuilder.build("/donation_successful") {
                    // The route keys differ from the parameter names: "goal" holds the integer
                    // amount, and "amount" holds convertedGoal in major units.
                    it.entries["goal"] = amount
                    it.entries["amount"] = convertedGoal
                    it.entries["currency"] = type
                    it.entries["donation_type"] = paymentInfo
                    it.entries["reward"] = orderJson
                    it.entries["payment_info"] = resultJson
                }
            )
        }
    }
}
