/*
 * Renders the thank-you body for donating ad earnings: a bold title and message, an inset block
 * that writes the donation as a sum, and a full-width donate button. The caller passes the amounts
 * already formatted as strings, along with a callback. The function keeps no state of its own, so
 * every recomposition redraws it from its arguments and the remote flag. Whether the sum shows one
 * figure or three rows is decided by RemoteConfig each time the function composes.
 */
package app.donations.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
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
import app.donations.ui2.SggButton as PrimaryButton
import app.executors.DonationTextStyles
import app.settings.RemoteConfig
import app.theme.AppTypography
import com.samsung.sree.R

/**
 * onDonate runs once per tap of the button, through a wrapping lambda. earnings and earningsTotal
 * are shown verbatim, so any formatting or currency sign must already be in the strings.
 */
@Composable
fun AdsEarningDonationBodyContent(
    onDonate: () -> Unit,
    earnings: String,
    earningsTotal: String
) {
    // The padding comes before verticalScroll in the modifier chain, so the 80 dp gaps at top and
    // bottom stay fixed outside the scrolling area and the content scrolls between them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 80.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.padding(bottom = 10.dp),
            text = stringResource(R.string.thanks_donation_ad_earnings_message_title),
            color = colorResource(R.color.card_title_text),
            fontSize = DonationTextStyles.fontSize(20),
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.robotoFamily
        )

        // The outer column centres this block as a whole; TextAlign.Center also centres each
        // wrapped line inside it. The line height stays 20 sp whatever size DonationTextStyles
        // returns.
        Text(
            text = stringResource(R.string.thanks_donation_ad_earnings_message),
            color = colorResource(R.color.card_title_text),
            fontSize = DonationTextStyles.fontSize(14),
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.samsungOneRegularFamily,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )

        // The three rows read as a written sum: earnings, then "+ earnings", then "=
        // earningsTotal". With earnings "5" and earningsTotal "10" they show 5, + 5 and = 10. Both
        // strings are printed as given, and nothing here checks that the total matches the
        // addends. The matching rows show only while DOUBLE_DONATION is on, the flag that the
        // donate request sends (DonationIdLoader); otherwise the earnings alone are donated.
        Column(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // Only this first figure has a 23 dp start inset. The figures in the "+" and "="
                // rows start at the block's edge, with their prefix characters in front.
                Text(
                    text = earnings,
                    color = colorResource(R.color.card_title_text),
                    fontSize = DonationTextStyles.fontSize(30),
                    fontFamily = AppTypography.samsungOne800Family,
                    modifier = Modifier.padding(start = 23.dp),
                )
                Text(
                    modifier = Modifier.padding(start = 5.dp),
                    text = stringResource(R.string.card_double_donation_your),
                    color = colorResource(R.color.material_blue_primary),
                    fontSize = DonationTextStyles.fontSize(14),
                    fontFamily = AppTypography.samsungOneRegularFamily
                )
            }
            // Returning from the Column lambda ends the block here. With the flag off, no "+" row,
            // divider or total is drawn, and earningsTotal goes unused.
            if (!RemoteConfig.DOUBLE_DONATION.getBoolean()) return@Column

            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "+ $earnings",
                    color = colorResource(R.color.card_title_text),
                    fontSize = DonationTextStyles.fontSize(30),
                    fontFamily = AppTypography.samsungOne800Family,
                )
                // This label reuses the heading's string resource, while the other two rows use
                // the card_double_donation strings.
                Text(
                    modifier = Modifier.padding(start = 5.dp),
                    text = stringResource(R.string.thanks_donation_ad_earnings_message_title),
                    color = colorResource(R.color.material_blue_primary),
                    fontSize = DonationTextStyles.fontSize(14),
                    fontFamily = AppTypography.samsungOneRegularFamily
                )
            }

            // The divider spans the inner column's width under the addends, as the rule of the
            // written sum, with 6 dp above and below.
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 6.dp),
                color = colorResource(R.color.card_title_text)
            )

            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "= $earningsTotal",
                    color = colorResource(R.color.card_title_text),
                    fontSize = DonationTextStyles.fontSize(30),
                    fontFamily = AppTypography.samsungOne800Family,
                )
                Text(
                    modifier = Modifier.padding(start = 5.dp),
                    text = stringResource(R.string.card_double_donation_total),
                    color = colorResource(R.color.material_blue_primary),
                    fontSize = DonationTextStyles.fontSize(14),
                    fontFamily = AppTypography.samsungOneRegularFamily
                )
            }
        }

        // The button sits outside the inner Column, so the early return above never hides it.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.donate),
            onClick = { onDonate() }
        )
    }
}
