/*
 * Shows a full-screen, scrollable notice that no reward is available, with a title and message
 * above a donate button and a cancel button. The class only holds the two callbacks, and calling
 * the instance as a composable builds the layout. The buttons pass their clicks straight to
 * onDonate and onCancel. The outer column uses SpaceAround to place the text block and the button
 * block apart, so any spare height is shared around both groups.
 */
package app.donations.ui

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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.samsung.sree.R
import app.theme.AppTypography
import app.executors.DonationTextStyles
import app.donations.ui2.SggButton
import app.donations.ui2.SggButtonTransparent

class NoAvailableRewardContent(
    val onDonate: () -> Unit,
    val onCancel: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The modifier is built in steps, and the order matters. Padding comes before
        // verticalScroll, so the 80 dp top and bottom gap sits outside the scrolling area instead
        // of scrolling away with the content.
        var modifier = Modifier.fillMaxSize()
        modifier = modifier.padding(vertical = 80.dp)
        // The scroll position is remembered across recompositions, so a recomposition does not
        // reset the content to the top.
        val state = rememberScrollState()
        modifier = modifier.verticalScroll(state)
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This inner column fills the width so that centered alignment puts both texts in the
            // middle of the screen.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    stringResource(R.string.donation_no_reward_title),
                    modifier = Modifier.padding(bottom = 10.dp),
                    color = colorResource(R.color.card_title_text),
                    fontSize = DonationTextStyles.textSize(20),
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTypography.robotoFamily
                )

                // The message may wrap, so it is centered line by line. Its 20 dp bottom padding
                // is what separates the text from the buttons.
                Text(
                    stringResource(R.string.donation_no_reward_message),
                    modifier = Modifier.padding(bottom = 20.dp),
                    color = colorResource(R.color.card_title_text),
                    fontSize = DonationTextStyles.textSize(14),
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTypography.samsungOneRegularFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 15.sp
                )
            }

            // Each button uses fillMaxWidth, so the two buttons come out the same width, stacked
            // with a fixed 10 dp gap.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SggButton(
                    Modifier.fillMaxWidth(),
                    text = stringResource(R.string.donate),
                    onClick = { onDonate() }
                )
                Spacer(
                    Modifier.height(10.dp)
                )
                SggButtonTransparent(
                    Modifier.fillMaxWidth(),
                    text = stringResource(R.string.cancel),
                    onClick = { onCancel() }
                )
            }
        }
    }
}
