/*
 * Shows the donation bottom sheet based on the ads view model's state. DonationScreen collects
 * adsState. For an earnings result, it passes the formatted earnings, their availability flag and
 * an earnings content lambda to DonationScreenContent. For an error, it passes an empty string,
 * false and a fixed lambda instead. In both cases the donate and continue callbacks are wrapped in
 * remember, and the India-user flag is read from LocaleCurrencySettings. DonationScreenContent
 * places everything inside an EmojiBottomSheet together with the current activity.
 */
package app.donations.ui

import android.content.Context
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.core4.LocaleCurrencySettings
import app.payment5.AdsViewModel
import app.payment5.DonationErrorState
import app.payment5.EarningsSuccess
import app.donations.ui2.EmojiBottomSheet
import com.samsung.sree.R

@Composable
fun DonationScreen(
    navController: NavController,
    route: String?,
    viewModel: AdsViewModel = hiltViewModel<AdsViewModel>()
) {
    val context = LocalContext.current
    val state = viewModel.adsState.collectAsState()
    // Reading state.value subscribes this composable to adsState, so each new state recomposes the
    // screen. A state matching neither branch below renders nothing.
    var currentState = state.value

    when (currentState) {
        is EarningsSuccess -> {
            DonationScreenContent(
                context,
                currentState.formattedEarnings,
                currentState.hasAvailableEarnings,
                content = EarningsContentLambda(0, viewModel, viewModel.adLoader),
                isIndiaUser = LocaleCurrencySettings.isIndiaUser(),
                onDonate = remember(navController) { DonationNavigationAction(navController, 0) as () -> Unit },
                onContinue = remember(navController, route) { GoalNavigationAction(navController, route, 0) }
            )
        }
        is DonationErrorState -> {
            DonationScreenContent(
                context,
                "",
                false,
                ComposableLambdas.firstLambda as @Composable () -> Unit,
                LocaleCurrencySettings.isIndiaUser(),
                remember(navController) { DonationNavigationAction(navController, 1) as () -> Unit },
                remember(navController, route) { GoalNavigationAction(navController, route, 1) }
            )
        }
    }
}

@Composable
fun DonationScreenContent(
    context: Context,
    formattedEarnings: String?,
    expanded: Boolean,
    content: (@Composable () -> Unit)?,
    isIndiaUser: Boolean,
    onDonate: () -> Unit,
    onContinue: () -> Unit
) {
    val activity = LocalActivity.current
    // A null content is replaced with an empty lambda, so the sheet body always gets a callable
    // slot.
    EmojiBottomSheet(
        R.drawable.emoji_hug_money, false, false,
        content = DonationScreenContentLambda(isIndiaUser, expanded, onDonate, formattedEarnings, context, content ?: {}, onContinue, activity) as @Composable () -> Unit
    )
}
