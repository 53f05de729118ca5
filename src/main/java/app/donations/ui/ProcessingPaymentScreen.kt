/*
 * Lays out a full-screen processing view in two centred blocks. The first holds a bold title and a
 * message. The second holds a progress bar and a footer note. All text is centred and uses one
 * card title colour.
 */
package app.donations.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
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
import app.executors.DonationTextStyles
import app.theme.AppTypography
import app.theme.ColorPalette
import com.samsung.sree.R

/**
 * Shown while a donation is processed. It has no state of its own, and recipientName (the formatted
 * amount) and amount (the goal number) are only used to format the title.
 */
@Composable
fun ProcessingPaymentScreen(recipientName: String, amount: Int) {
    // fillMaxSize comes before verticalScroll, so the column takes the available size and its
    // content scrolls inside it when taller, for example with large font scaling. The 40dp bottom
    // padding keeps the footer off the bottom edge.
    Column(
        modifier = Modifier.fillMaxSize().padding(bottom = 40.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceEvenly
    ) {

        // The title and message are grouped so they stay together as one block within the outer
        // arrangement.
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
            // recipientName and amount fill the title's format arguments in that order. The 24dp
            // side padding keeps the centred bold title away from the screen edges.
            Text(
                text = stringResource(R.string.donation_progress_title, recipientName, amount),
                color = colorResource(id = R.color.card_title_text),
                fontSize = DonationTextStyles.textSize(18),
                fontFamily = AppTypography.robotoFamily,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 10.dp, bottom = 10.dp, start = 24.dp, end=24.dp )
            )

            // The message and the footer share size, font, weight and a 20sp line height. A change
            // to one usually needs the same change to the other to keep them matching.
            Text(
                text = stringResource(R.string.donation_progress_message),
                color = colorResource(id = R.color.card_title_text),
                fontSize = DonationTextStyles.textSize(14),
                fontFamily = AppTypography.samsungOneRegularFamily,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        }

        // The progress bar and footer form the second block, so the outer arrangement positions
        // them as one unit.
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
            // With no progress argument, this is the indeterminate form, which animates for as
            // long as it is composed.
            LinearProgressIndicator(
                color = ColorPalette.Swatch01,
                trackColor = ColorPalette.Swatch04
            )
            // Fixed 10dp gap between the bar and the footer text.
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = stringResource(R.string.donation_progress_footer),
                color = colorResource(id = R.color.card_title_text),
                fontSize = DonationTextStyles.textSize(14),
                fontFamily = AppTypography.samsungOneRegularFamily,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        }
    }
}
