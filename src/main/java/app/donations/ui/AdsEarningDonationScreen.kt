/*
 * Shows the ad-earnings donation screen from DonationViewModel state, which is collected and
 * crossfaded so each state change animates. AdsEarningDonationContent builds a composable from the
 * arguments, which is then called with the current State. AdsEarningDonationScreenBody wraps the
 * sum in EmojiBottomSheet, with an image chosen by the dark theme setting.
 */
package app.donations.ui

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.donations.ui2.EmojiBottomSheet
import app.payment5.DonationViewModel
import com.samsung.sree.R

@Composable
fun AdsEarningDonationScreen(
    navController: NavController,
    earnings: Int,
    viewModel: DonationViewModel = hiltViewModel()
) {
    val activity = LocalActivity.current
    // popBackStack returns false when nothing can be popped, and then the hosting activity is
    // finished. If the activity is null, the press does nothing.
    BackHandler {
        if (!navController.popBackStack()) activity?.finish()
    }
    // Collection pauses whenever the lifecycle drops below STARTED.
    val fetchProductsStateFlow = viewModel.donationStateFlow.collectAsStateWithLifecycle()

    // The State holder itself is the crossfade target; the content reads its current value
    Crossfade(fetchProductsStateFlow) {
        AdsEarningDonationContent(earnings, viewModel, fetchProductsStateFlow, navController)(it)
    }
}

@Composable
fun AdsEarningDonationScreenBody(earnings: String, earningsTotal: String, onDonate: () -> Unit) {
    EmojiBottomSheet(
        imageRes = if (isSystemInDarkTheme()) R.drawable.double_dark else R.drawable.double_light,
        content = {
            AdsEarningDonationBodyContent(
                earnings = earnings,
                earningsTotal = earningsTotal,
                onDonate = onDonate
            )
        }
    )
}
