/*
 * Renders a donation amount screen from values passed into the constructor, keeping all changing
 * state in composition rather than in fields. A slider and a row of price chips both set the
 * amount: the slider holds a float position whose rounded value indexes priceOptions, the chip
 * callback moves that position to a matching index, and either path reports the position through
 * onPriceChange. Unless mode is "upi_donation", a reward notice chosen by tier and a monthly
 * toggle follow, with the toggle reporting through onCheckedChange. A donate button at the bottom
 * calls onDonate, and callers invoke an instance like a function inside composition.
 */
package app.donations.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.donations.ui2.SggButton as PrimaryButton
import app.executors.DonationTextStyles
import app.payment5.GiftAndAdFreeState
import app.payment5.GiftIncludedState
import app.payment5.NoRewardState
import app.theme.AppTypography
import app.theme.ColorPalette
import com.samsung.sree.R
import kotlin.math.roundToInt

/**
 * All inputs are read-only fields that invoke reads on each recomposition. The one exception is
 * initialValue, which seeds the slider state only when that state is first remembered, so a
 * different initialValue at the same call site later does not move the slider.
 */
class DonationPriceContent(
    private val donationCount: Int,
    private val subtitle: String,
    private val priceOptions: List<String>,
    private val onPriceChange: (Float) -> Unit,
    private val paymentOptions: List<String>,
    private val currency: String,
    private val mode: String,
    private val onCheckedChange: (Boolean) -> Unit,
    private val initialValue: Float,
    private val onDonate: () -> Unit,
    private val tier: DonationTextStyles,
    ) {
    /**
     * The operator form lets a caller write content() for an instance named content, inside any
     * composable.
     */
    @Composable
    operator fun invoke() {
        val scrollState = rememberScrollState()
        // The padding comes before verticalScroll, so the 80dp top and 40dp bottom margins stay
        // fixed while the content inside them scrolls.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 80.dp, bottom = 40.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title formats donationCount into the string resource. Font sizes here and below
            // pass a base size through DonationTextStyles.scaledFontSize.
            Text(
                modifier = Modifier.padding(horizontal = 24.dp),
                text = stringResource(R.string.donation_price_screen_title, donationCount),
                fontSize = DonationTextStyles.scaledFontSize(18),
                color = colorResource(R.color.card_title_text),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.robotoFamily,
            )
            Text(
                text = subtitle,
                fontSize = DonationTextStyles.scaledFontSize(25),
                color = colorResource(R.color.card_title_text),
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.robotoFamily,
            )
            val hapticFeedback = LocalHapticFeedback.current
            // This source is given to the Slider; the custom thumb below remembers a separate one
            // of its own.
            val interactionSource = remember { MutableInteractionSource() }
            // Each whole number of the position is a priceOptions index. With five options the
            // range is 0..4 and steps is 3, giving stops at 0, 1, 2, 3 and 4, and a position of
            // 2.6 stands for index 3.
            var sliderPosition by remember { mutableFloatStateOf(initialValue) }
            // Holds the text of the selected chip, and is empty when no chip is selected.
            var priceText by remember { mutableStateOf("") }
            // The effect runs once, after the first composition, so the text matching the starting
            // position appears one frame later than the slider does.
            LaunchedEffect(Unit) {
                // An initialValue of 2.6 rounds to index 3. A rounded position outside the indices
                // of priceOptions, such as a negative one, leaves priceText empty.
                priceText = priceOptions.getOrElse(sliderPosition.roundToInt()) { "" }
            }
            // Both tick colors are transparent, so the step stops carry no visible marks on the
            // track.
            val sliderColors = SliderDefaults.colors(
                activeTrackColor = colorResource(R.color.blue_master),
                activeTickColor = Color.Transparent,
                inactiveTrackColor = ColorPalette.Swatch04,
                inactiveTickColor = Color.Transparent,
            )
            // Position maps to a priceOptions index by rounding. Haptics fire only when the
            // rounded index changes, so a move from 1.4 to 1.6 ticks but 1.6 to 2.4 does not. Any
            // drag clears the chip selection. Slider rejects a negative step count, so
            // priceOptions needs at least two entries.
            Slider(
                value = sliderPosition,
                onValueChange = { position ->
                    if (position.roundToInt() != sliderPosition.roundToInt()) {
                        hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    }
                    sliderPosition = position
                    priceText = ""
                    onPriceChange(position)
                },
                modifier = Modifier.fillMaxWidth(),
                colors = sliderColors,
                interactionSource = interactionSource,
                // two fewer than the number of options, since steps excludes both ends
                steps = priceOptions.size - 2,
                thumb = {
                    SliderDefaults.Thumb(interactionSource = remember { MutableInteractionSource() })
                },
                track = { sliderState ->
                    SliderDefaults.Track(sliderState = sliderState, colors = sliderColors)
                },
                valueRange = 0f..(priceOptions.size - 1).toFloat(),
            )
            // Chips are built from paymentOptions, but the callback matches the tapped text
            // against priceOptions by exact equality.
            PriceChips(paymentOptions, currency, priceText) { text ->
                priceText = text
                // indexOf returns -1 when the text is absent, and also gives the first match if
                // priceOptions has duplicates.
                val index = priceOptions.indexOf(text)
                // When nothing matches, only the selected text changes and the slider stays where
                // it was.
                if (index >= 0) {
                    sliderPosition = index.toFloat()
                }
                // This reads sliderPosition after the write above, so it reports the new index, or
                // the unchanged old position when nothing matched. With priceOptions [a, b, c],
                // tapping "c" reports 2.0.
                onPriceChange(sliderPosition)
            }
            // UPI mode leaves out the reward notice and the monthly toggle. In their place it
            // reserves a spacer as tall as the fixed 100dp notice column.
            if (mode == "upi_donation") {
                Spacer(modifier = Modifier
                    .width(250.dp)
                    .height(100.dp))
            }
            else {
                // The column is 100dp tall whichever tier branch fills it.
                Column(
                    modifier = Modifier.height(100.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // tier is compared by equality with the three INSTANCE objects. The when has
                    // no else branch, so any other value leaves the 100dp column empty.
                    when(tier){
                        // This branch shows two rows, the wallpaper gift and then ad-free. Each
                        // text is capped at one line.
                        GiftAndAdFreeState.INSTANCE->{
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.ic_gift),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .padding(end = 5.dp)
                                        .shadow(
                                            elevation = 5.dp,
                                            shape = RoundedCornerShape(50.dp)
                                        )
                                )
                                // 24 * 5 / 8 is integer arithmetic: 120 / 8 = 15, so every notice
                                // text uses a 15.sp line height.
                                Text(
                                    text = stringResource(R.string.donation_price_includes_wallpaper),
                                    fontSize = DonationTextStyles.scaledFontSize(14),
                                    color = colorResource(R.color.card_title_text),
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = (24 * 5 / 8).sp,
                                    fontFamily = AppTypography.samsungOneRegularFamily,
                                    textAlign = TextAlign.Center,
                                    maxLines = 1,
                                )
                            }
                            // A 5dp gap separates the two reward rows.
                            Spacer(modifier = Modifier.height(5.dp))
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.ic_no_ads_icon),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .padding(end = 5.dp)
                                        .shadow(
                                            elevation = 5.dp,
                                            shape = RoundedCornerShape(50.dp)
                                        )
                                )
                                Text(
                                    text = stringResource(R.string.donation_price_includes_ad_free),
                                    fontSize = DonationTextStyles.scaledFontSize(14),
                                    color = colorResource(R.color.card_title_text),
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = (24 * 5 / 8).sp,
                                    fontFamily = AppTypography.samsungOneRegularFamily,
                                    textAlign = TextAlign.Center,
                                    maxLines = 1,
                                )
                            }
                        }
                        // This branch shows the same gift row as the first one above, but its text
                        // has no maxLines, so it may wrap.
                        GiftIncludedState.INSTANCE->{
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.ic_gift),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .padding(end = 5.dp)
                                        .shadow(
                                            elevation = 5.dp,
                                            shape = RoundedCornerShape(50.dp)
                                        )
                                )
                                Text(
                                    text = stringResource(R.string.donation_price_includes_wallpaper),
                                    fontSize = DonationTextStyles.scaledFontSize(14),
                                    color = colorResource(R.color.card_title_text),
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = (24 * 5 / 8).sp,
                                    fontFamily = AppTypography.samsungOneRegularFamily,
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }
                        // This branch shows a single centered text with no icon.
                        NoRewardState.INSTANCE -> {
                            Text(
                                text = stringResource(R.string.donation_price_rewards_info),
                                fontSize = DonationTextStyles.scaledFontSize(14),
                                color = colorResource(R.color.card_title_text),
                                fontWeight = FontWeight.Bold,
                                lineHeight = (24 * 5 / 8).sp,
                                fontFamily = AppTypography.samsungOneRegularFamily,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }

                // The flag is saved across recreation, but the effect below overwrites it whenever
                // it runs.
                var subscription by rememberSaveable { mutableStateOf(false) }
                // The effect is keyed on mode, so it runs on first composition and whenever mode
                // changes. Each run sets the toggle to whether mode is "subscription", replacing
                // any restored or user-set value.
                LaunchedEffect(mode) {
                    subscription = mode == "subscription"
                }
                // Toggling updates local state and reports through onCheckedChange. mode itself is
                // not changed here, so only a new mode argument resets the toggle through the
                // effect above.
                SetMonthlyDonation(
                    selected = subscription,
                    onSelected = {
                        subscription = it
                        onCheckedChange(it)
                    },
                )
                // This 10dp gap exists only in the non-UPI branch.
                Spacer(modifier = Modifier.height(10.dp))
            }
            // The color depends only on initialValue and mode, not on the current slider position.
            // In subscription mode, an initialValue of 0.0 gives grey and 1.0 gives blue, and
            // dragging afterwards does not change it. onClick calls onDonate whatever the color.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.donate),
                color = if(initialValue < 1.0f && mode == "subscription")
                    colorResource(R.color.unselected_grey) else colorResource(R.color.blue_master),
                onClick = { onDonate() }
            )
        }
    }
}
