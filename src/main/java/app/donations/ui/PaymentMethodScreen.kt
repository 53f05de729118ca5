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
import config.ConfigKey
import app.core4.CurrencyFormats
import kotlinx.coroutines.launch
import payment.AwaitingCompletion
import payment.AwaitingConfirmation
import routes.buildRoute
import util.CardStatsHost
import app.payment5.DonationEvent
import viewmodel.DonationViewModel
import viewmodel.PaymentResultState
import java.util.Locale

@Composable
fun NoAvailableReward(
    onCancel: () -> Unit,
    onContinue: () -> Unit,
) {
    EmojiBottomSheet(
        R.drawable.emoji_sad,
        content = { NoAvailableRewardContent(onContinue, onCancel) }
    )
}

@Composable
fun ProcessingPaymentScreen(amount: Int, formattedAmount: String?) {
    // Swallows back presses so the user cannot leave while the payment is in flight. The sheet
    // below is also non-cancelable.
    BackHandler(true) {}
    EmojiBottomSheet(
        CardStatsHost.emojiForAmount(amount),
        cancelable = false,
        content = { ProcessingPaymentScreenContent(formattedAmount, amount) }
    )
}

@Composable
fun SetPaymentMethodScreen(
    navController: NavController,
    amount: Int,
    goal: Long,
    donationType: String?,
    currency: String?,
    paymentInfo: String?,
    id: String?,
    checkLoginState: () -> Unit,
    viewModel: DonationViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    val scope = rememberCoroutineScope()
    val paymentConfig = DatabaseProvider.get().userSettings.value
    // Without an explicit currency, use the user's one if Stripe supports it, else USD.
    val type = if (currency == null) {
        val preferred = if (paymentConfig != null) paymentConfig.region.currency else null
        if (preferred != null) {
            // Uppercases the list and splits it on spaces or commas, so "usd, eur" gives ["USD",
            // "EUR"]. The preferred code is not uppercased, so it only matches if it is already
            // uppercase.
            val supported = ConfigKey.STRIPE_SUPPORTED_CURRENCY.getString()
                .uppercase(Locale.ROOT)
                .split(Regex("[ ,]+"))
            if (supported.contains(preferred)) preferred else "USD"
        } else {
            "USD"
        }
    } else {
        currency
    }
    // The goal converted to minor units of the chosen currency. It is passed to the payment calls
    // and the success route.
    val convertedGoal = CurrencyFormats.toMinorUnitsLong(goal, type)
    var showLoading by remember { mutableStateOf(false) }
    val loadingMessage = remember { mutableStateOf("") }

    val paymentConfiguration = PaymentConfiguration.getInstance(context)
    // Keyed on the view model, so the handler is rebuilt only when the view model changes.
    val stripePaymentHandler =
        remember(viewModel) { PaymentResultHandler(viewModel) }
    val paymentLauncher = rememberPaymentLauncher(
        publishableKey = paymentConfiguration.publishableKey,
        stripeAccountId = paymentConfiguration.stripeAccountId,
        callback = stripePaymentHandler
    )
    // The builder is remembered without keys. Its callbacks therefore keep the goal, currency and
    // scope from the first composition.
    val paymentSheet = remember {
        PaymentSheet.Builder(PaymentSheetResultHandler(viewModel))
            .createIntentCallback(
                CreateIntentHandler(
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

    // Runs once per context. It checks login and starts initialization before any state branch
    // acts.
    LaunchedEffect(context) {
        checkLoginState()
        showLoading = true
        viewModel.initialize(type, donationType, paymentInfo, id, goal)
    }
    // Drawn before the state branches, so any sheet or screen they emit sits above the spinner.
    if (showLoading) Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator() }
    when (val result = viewModel.uiState.collectAsState().value) {
        is DonationEvent.Initialized -> {
            showLoading = true
        }

        is DonationEvent.RewardChecked -> {
            if (result.rewardUnavailable) {
                showLoading = false
                NoAvailableReward(
                    onCancel = { activity?.finish() },
                    onContinue = {
                        showLoading = true
                        viewModel.continueDonation(result.payload)
                    }
                )
            } else {
                viewModel.continueDonation(result.payload)
            }
        }

        is DonationEvent.PaymentRequired -> {
            // Keyed on Unit, so the payment starts once while this branch stays composed.
            LaunchedEffect(Unit) {
                viewModel.startPayment(convertedGoal, type, amount, result)
            }
        }

        is DonationEvent.OrderRequired -> {
            LaunchedEffect(Unit) {
                viewModel.createOrder(id, goal, amount, result)
            }
        }

        is DonationEvent.PaymentSheetReady -> {
            showLoading = false
            // Clears the message before showing the sheet, and presents the sheet once per
            // context.
            LaunchedEffect(context) {
                loadingMessage.value = ""
                paymentSheet.presentWithIntentConfiguration(
                    intentConfiguration = result.intentConfiguration(type),
                    configuration = result.configuration(paymentInfo)
                )
            }
        }

        is DonationEvent.Failed -> {
            navController.navigate(buildRoute("/donation_failure") { param("paymentInfo", paymentInfo) })
        }
    }

    // This is a separate stream from the UI state. Both are rendered in the same pass.
    when (val result = viewModel.resultState.collectAsState().value) {
        is PaymentResultState.Idle -> Unit

        is PaymentResultState.Finished -> {
            activity?.finish()
        }

        is PaymentResultState.Failed -> {
            navController.navigate(buildRoute("/donation_failure") { param("paymentInfo", paymentInfo) })
        }

        is PaymentResultState.Processing -> {
            // The double-bang throws if formatting returns null.
            ProcessingPaymentScreen(amount, CurrencyFormats.formatAmount(convertedGoal, currency)!!)
            if (result.stage == AwaitingConfirmation) {
                // Keyed on the state object, so each new confirmation stage relaunches. Launching
                // in the remembered scope keeps the call running after this branch leaves
                // composition.
                LaunchedEffect(result) {
                    scope.launch { viewModel.confirmPayment() }
                }
            }
            if (result.stage == AwaitingCompletion) {
                LaunchedEffect(result) {
                    scope.launch { viewModel.completePayment() }
                }
            }
        }

        is PaymentResultState.Succeeded -> {
            // The payment result and order details are sent as JSON strings because route
            // parameters carry only plain values.
            val resultJson = Gson().toJson(result.data)
            val orderJson = Gson().toJson(viewModel.orderDetails)
            navController.navigate(
                buildRoute("/donation_successful") {
                    param("amount", amount)
                    param("goal", convertedGoal)
                    param("currency", type)
                    param("paymentInfo", paymentInfo)
                    param("order", orderJson)
                    param("result", resultJson)
                }
            )
        }
    }
}
