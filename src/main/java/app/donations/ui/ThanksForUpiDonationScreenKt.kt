/*
 * Shows the thank-you screen after a UPI donation. The stateful entry point reads earnings from
 * the database LiveData, formats the donated amount with the exchange rate's name, finishes the
 * activity on back, and puts the content inside an emoji bottom sheet. The stateless composable
 * lays out a title, a message with the goal and price, and receipt and share buttons that only
 * call the given callbacks.
 */
package app.donations.ui

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.samsung.sree.R
import com.samsung.sree.db.DatabaseProvider
import app.core4.CurrencyFormats
import app.theme.AppTypography
import app.executors.DonationTextStyles
import app.donations.ui2.EmojiBottomSheet
import app.donations.ui2.SggButton

@Composable
fun ThanksForUpiDonation(
    goalNumber: Int,
    formattedPrice: String,
    onShareClicked: () -> Unit,
    onReceiptClicked: () -> Unit
) {
    // The two Columns are emitted as siblings with no wrapper of their own, so how they stack
    // depends on the caller's layout.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.popup_thanks_for_donation_title),
            modifier = Modifier.padding(bottom = 10.dp),
            color = colorResource(R.color.card_title_text),
            fontSize = DonationTextStyles.textSize(20),
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.samsungOne700Family
        )
        // With goalNumber 13 the text names Global Goal 13, and the price is inserted exactly as
        // formatted by the caller.
        Text(
            "You've donated $formattedPrice to Global Goal $goalNumber to help climate change. Share to inspire others!"
                    + " Individually, we are on drop, but together, we're an ocean.",
            color = colorResource(R.color.card_title_text),
            fontSize = DonationTextStyles.textSize(14),
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.samsungOneRegularFamily,
            textAlign = TextAlign.Center,
            lineHeight = 15.sp
        )
    }
    // Start alignment only matters for children narrower than the column, and both buttons fill
    // its width.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SggButton(
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(R.string.receipt), onClick = { onReceiptClicked() }
        )
        // A 10 dp gap keeps the receipt and share buttons apart.
        Spacer(Modifier.height(10.dp))
        SggButton(
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(R.string.share), onClick = { onShareClicked() }
        )
    }
}


@Composable
fun ThanksForUpiDonationScreen(goalNumber: Int, amount: Long, email: String) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    // Reads the shared earnings LiveData from the database singleton, and only its exchange rate
    // is used here.
    val earningsLiveData = DatabaseProvider.getInstance().earningsLiveData
    val earningsState = earningsLiveData.observeAsState()
    // Requires the LiveData to already hold a value at first composition, because observeAsState
    // starts from that current value and the non-null assertion throws on null.
    val earnings = earningsState.value!!
    // The Long amount is widened to Double and formatted against the exchange rate's name.
    val formattedPrice =
        CurrencyFormats.formatWithOptionalCents(
            amount.toDouble(),
            earnings.exchangeRate.name
        )
    // System back closes the whole activity instead of going back within it, and this needs an
    // activity present in the composition.
    BackHandler {
        activity!!.finish()
    }
    EmojiBottomSheet(
        R.drawable.emoji_hug
    ) {
        // The sheet's content comes from a ThanksForUpiDonationScreen built from the goal,
        // formatted price, context, raw amount, earnings state, email and activity, whose Content
        // is rendered here.
        ThanksForUpiDonationScreen(
            goalNumber,
            formattedPrice,
            context,
            amount,
            earningsState,
            email,
            activity
        ).Content()

    }
}
