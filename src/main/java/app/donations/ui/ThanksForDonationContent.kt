/*
 * Renders a scrollable thank-you screen shown after a donation, with a bold title, a body message,
 * optional reward lines and action buttons. All data and both callbacks come from the caller, and
 * the only state held here is the scroll position. The body text depends on messageIndex and on
 * source. The reward rows appear only when extras is non-null, and the ad-free row also needs
 * extras.hasAllowNoAds. The receipt button is left out for one source value, while the share
 * button is always shown.
 */
package app.donations.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.executors.DonationTextStyles
import app.model.Reward
import app.theme.AppTypography

import com.samsung.sree.R

/**
 * messageIndex and donorName feed the string formatting. source is matched against two exact,
 * case-sensitive literals, and the two lambdas are only forwarded to the buttons.
 */
@Composable
fun ThanksForDonationContent(
    messageIndex: Int,
    donorName: String,
    source: String,
    extras: Reward?,
    onViewReceipt: () -> Unit,
    onShare: () -> Unit
) {
    // The screen gets 80dp of vertical padding and none horizontally. verticalScroll lets the
    // content scroll when it is taller than the available height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 0.dp, vertical = 80.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Title
        Text(
            text = stringResource(R.string.thanks_donation_title),
            modifier = Modifier.padding(bottom = 10.dp),
            color = colorResource(R.color.card_title_text),
            fontSize = DonationTextStyles.fontSize(20),
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.robotoFamily
        )

        // Body message (chooses a message resource based on messageIndex)
        val messageRes = when (messageIndex) {
            // Indexes 2 through 17 each pick their own numbered resource. Any other value falls
            // through to msg_1, whether it is 1, 0, a negative number or 18 and above; for
            // example, messageIndex 18 shows msg_1.
            2 -> R.string.popup_thanks_for_donation_msg_2
            3 -> R.string.popup_thanks_for_donation_msg_3
            4 -> R.string.popup_thanks_for_donation_msg_4
            5 -> R.string.popup_thanks_for_donation_msg_5
            6 -> R.string.popup_thanks_for_donation_msg_6
            7 -> R.string.popup_thanks_for_donation_msg_7
            8 -> R.string.popup_thanks_for_donation_msg_8
            9 -> R.string.popup_thanks_for_donation_msg_9
            10 -> R.string.popup_thanks_for_donation_msg_10
            11 -> R.string.popup_thanks_for_donation_msg_11
            12 -> R.string.popup_thanks_for_donation_msg_12
            13 -> R.string.popup_thanks_for_donation_msg_13
            14 -> R.string.popup_thanks_for_donation_msg_14
            15 -> R.string.popup_thanks_for_donation_msg_15
            16 -> R.string.popup_thanks_for_donation_msg_16
            17 -> R.string.popup_thanks_for_donation_msg_17
            else -> R.string.popup_thanks_for_donation_msg_1
        }
        // This text is resolved even when the subscription branch replaces it. donorName is passed
        // as a format argument, and any argument the resource has no placeholder for is ignored by
        // the formatter.
        val messageText = stringResource(messageRes, donorName)

        // Subscriptions show the monthly message instead
        val bodyText = if (source == "subscription") {
            // Here messageIndex is a format argument written into the monthly message, not a
            // selector. For example, source "subscription" with messageIndex 3 formats the number
            // 3 into that text.
            stringResource(R.string.thanks_donation_monthly_message, donorName, messageIndex)
        } else {
            // Any source other than "subscription", including "ads_earnings_donation", shows the
            // indexed message.
            messageText
        }

        // The 20sp line height keeps the spacing even when the centred body wraps over several
        // lines.
        Text(
            text = bodyText,
            color = colorResource(R.color.card_title_text),
            fontSize = DonationTextStyles.fontSize(14),
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.samsungOneRegularFamily,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )

        // Compose extras section (gift/no-ads icons + messages)
        Column(
            modifier = Modifier.padding(vertical = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When extras is null this column has no children but keeps its 10dp top and bottom
            // padding, so a 20dp gap still stays between the body and the buttons.
            if (extras != null) {
                // The wallpaper row appears for any non-null Reward, whatever its fields hold.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The shadow has 5dp elevation and a 50dp corner radius. That radius is at
                    // least half of any icon up to 100dp, which turns such an icon's outline into
                    // a circle.
                    Image(
                        painter = painterResource(id = R.drawable.ic_gift),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(end = 5.dp)
                            .shadow(5.dp, RoundedCornerShape(50.dp))
                    )
                    // The reward text uses a tighter 15sp line height than the 20sp used for the
                    // body.
                    Text(
                        text = stringResource(id = R.string.donation_price_includes_wallpaper),
                        color = colorResource(R.color.card_title_text),
                        fontSize = DonationTextStyles.fontSize(14),
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppTypography.samsungOneRegularFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 15.sp
                    )
                }

                // extras is smart-cast to non-null inside the outer check. Because this check is
                // nested, the ad-free row can never appear without the wallpaper row.
                if (extras.hasAllowNoAds) {
                    // The 10dp top padding separates this row from the wallpaper row above it.
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // The icon uses the same padding and shadow as the gift icon, so the two
                        // rows line up.
                        Image(
                            painter = painterResource(id = R.drawable.ic_no_ads_icon),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 5.dp)
                                .shadow(5.dp, RoundedCornerShape(50.dp))
                        )
                        // The text is styled exactly like the wallpaper line so both reward rows
                        // look the same.
                        Text(
                            text = stringResource(id = R.string.donation_price_includes_ad_free),
                            color = colorResource(R.color.card_title_text),
                            fontSize = DonationTextStyles.fontSize(14),
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppTypography.samsungOneRegularFamily,
                            textAlign = TextAlign.Center,
                            lineHeight = 15.sp
                        )
                    }
                }
            }
        }

        // Buttons: View receipt (except for ads earnings donations), and Share
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This is an exact string match, so for that one source only the share button is
            // shown.
            if (source != "ads_earnings_donation") {
                app.donations.ui2.SggButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.thanks_donation_view_receipt),
                    onClick = onViewReceipt
                )
                // The spacer sits inside the branch, so no gap is left above the share button when
                // the receipt button is absent.
                Spacer(modifier = Modifier.height(10.dp))
            }
            // The share button is shown for every source value.
            app.donations.ui2.SggButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.thanks_donation_share),
                onClick = onShare
            )
        }
    }
}
