/*
 * Draws the screen shown after a payment fails: a bold title, an explanation chosen by the route
 * that led here, and two full-width buttons. The route does two jobs, since it picks the message
 * text and the retry button navigates to it again. The activity is used only by the close button,
 * which finishes it. Content holds no state of its own apart from the remembered scroll position.
 */
package app.donations.ui

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.di.PrefKey
import app.donations.ui2.SggButton
import app.donations.ui2.SggButtonTransparent
import app.executors.DonationTextStyles
import app.theme.AppTypography
import com.samsung.sree.R

/**
 * Keeps the route, navigation controller and activity that Content reads on every composition and
 * that the two button handlers act on.
 */
class FailedPaymentScreenContent(
    private val route: String,
    private val navController: NavController,
    private val activity: Activity
) {

    @Composable
    fun Content() {
        // The outer column fills the screen with 80dp above and below and scrolls, so the buttons
        // stay reachable when the text is large. SpaceAround places the message block and the
        // button block apart from each other.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 80.dp, horizontal = 0.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.SpaceAround
        ) {

            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // The ads_earnings_donation route shows the general action error with 15sp lines.
                // Every other route shows the authorization error with 20sp lines and may add the
                // debug notice.
                if (route == "ads_earnings_donation") {
                    Text(
                        text = stringResource(R.string.failed_payment_title),
                        modifier = Modifier.padding(bottom = 10.dp),
                        color = colorResource(R.color.card_title_text),
                        fontSize = DonationTextStyles.textSize(20),
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppTypography.robotoFamily
                    )
                    Text(
                        text = stringResource(R.string.action_error),
                        modifier = Modifier.padding(bottom = 20.dp),
                        color = colorResource(R.color.card_title_text),
                        fontSize = DonationTextStyles.textSize(14),
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppTypography.samsungOneRegularFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 15.sp
                    )
                } else {
                    Text(
                        text = stringResource(R.string.failed_payment_title),
                        modifier = Modifier.padding(bottom = 10.dp),
                        color = colorResource(R.color.card_title_text),
                        fontSize = DonationTextStyles.textSize(20),
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppTypography.robotoFamily
                    )
                    Text(
                        text = stringResource(R.string.failed_payment_auth_error),
                        modifier = Modifier.padding(bottom = 20.dp),
                        color = colorResource(R.color.card_title_text),
                        fontSize = DonationTextStyles.textSize(14),
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppTypography.samsungOneRegularFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp
                    )
                    // Shown only when the DEBUG_SET_SUBSCRIPTION_FAILURE preference reads true, in
                    // red, to mark a failure that was forced by that setting.
                    if (PrefKey.DEBUG_SET_SUBSCRIPTION_FAILURE.getBoolean()) {
                        Text(
                            text = "This failure occurred due to debug settings!!!",
                            color = Color.Red,
                            fontSize = DonationTextStyles.textSize(20),
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppTypography.robotoFamily
                        )
                    }
                }
            }

            // Stacks the retry and close buttons with a 10dp gap; each asks for the full width of
            // this column.
            Column(
                modifier = Modifier,
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                SggButton(
                    Modifier
                        .fillMaxWidth(),
                    stringResource(R.string.failed_payment_try_again_button)
                ) {
                    // Retry pushes the same route again with default navigation options, so the
                    // donation flow starts over from that destination.
                    navController.navigate(route)
                }
                Spacer(modifier = Modifier.height(10.dp))
                SggButtonTransparent(
                    Modifier
                        .fillMaxWidth(),
                    stringResource(R.string.donation_close_button)
                ) {
                    // Close finishes the whole activity instead of popping the back stack, which
                    // removes every destination hosted in it.
                    activity.finish()
                }
            }
        }
    }

}
