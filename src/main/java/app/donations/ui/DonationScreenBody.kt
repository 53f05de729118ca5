/*
 * Builds a vertically scrollable donation screen whose section sizes come from the height
 * available in the enclosing BoxWithConstraints. The upper section shows a title and a button that
 * depend on whether there are earnings, followed by an info line. The lower section is either a
 * bordered card holding caller-supplied icon content, or a divider followed by a direct-donation
 * title, a continue button, a gift image and rewards text. Callers build the class with flags and
 * callbacks, then invoke it during composition with the constraints scope. The two sections each
 * get combinedHeight, and together with the reserved 160dp they add up to the box's maximum
 * height.
 */
package app.donations.ui

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.donations.ui2.SggButton as ActionButton
import app.donations.ui2.SggIconButton as DonateButton
import app.donations.ui2.TextDivider
import app.executors.DonationTextStyles.Companion.scaledFontSize
import app.theme.AppTypography
import com.samsung.sree.R

/**
 * All inputs are read-only properties and the class holds no state of its own, so the screen
 * changes only when an instance with different values is invoked.
 */
class DonationScreenBody(
    val showRewardsCard: Boolean,
    val hasEarnings: Boolean,
    val onDonateClick: () -> Unit,
    val donationAmount: String,
    val context: Context,
    val iconContent: @Composable () -> Unit,
    val onDirectDonationClick: () -> Unit,
    val activity: Activity?,
) {
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        val vSpace = 10.dp
        val btmSpace = 5.dp
        val cardHeight = 100.dp
        // Not the measured size of any button; it is a fixed reserve subtracted from the available
        // height.
        val buttonHeight = 160.dp
        val gHeight = boxScope.maxHeight
        // For example, a maxHeight of 800dp gives a gap of 640dp and a combinedHeight of 320dp. A
        // maxHeight of 120dp gives a gap of -40dp, which the next step raises to 0dp.
        val gapHeight = gHeight - buttonHeight
        // Half of the remaining height, never below zero
        val combinedHeight = (gapHeight / 2).coerceAtLeast(0.dp)

        // The outer column scrolls, so content taller than the box stays reachable, for instance
        // when combinedHeight drops to zero or scaled fonts grow the text.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The upper section is at least combinedHeight tall, and SpaceAround spreads the title
            // group and the info text across any extra space.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = combinedHeight),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Later calls written as stringResource(id) still reach the library function,
                // because a String value has no invoke operator to match them.
                val stringResource = if (hasEarnings) {
                    stringResource(R.string.donation_screen_earnings_title)
                } else {
                    stringResource(R.string.donation_screen_no_earnings_title)
                }
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Tapping the title fires the same onDonateClick callback as the donate
                    // button, and it does so in both earnings states.
                    Text(
                        text = stringResource,
                        modifier = Modifier.clickable(onClick = onDonateClick),
                        color = colorResource(R.color.card_title_text),
                        fontSize = scaledFontSize(18),
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppTypography.robotoFamily,
                    )
                    Spacer(Modifier.height(vSpace))
                    // With earnings, the button text includes the donation amount. Without
                    // earnings, a watch-ads button is shown instead.
                    if (hasEarnings) {
                        DonateButton(
                            Modifier.fillMaxWidth(),
                            stringResource(R.string.donation_screen_donate_button, donationAmount),
                            onDonateClick,
                        )
                    } else {
                        ActionButton(
                            Modifier.fillMaxWidth(),
                            stringResource(R.string.donation_screen_watch_ads),
                            onClick = ContextServiceProvider(context, 0) as () -> Unit,
                        )
                    }
                }
                // This info text appears under the title group whichever earnings branch was
                // taken.
                Text(
                    text = stringResource(R.string.donation_screen_ad_donation_info),
                    color = colorResource(R.color.card_title_text),
                    fontSize = scaledFontSize(14),
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppTypography.samsungOneRegularFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                )
            }

            // showRewardsCard decides whether the lower section is the icon card or the
            // direct-donation block.
            if (showRewardsCard) {
                // The outer box is exactly combinedHeight tall and aligns its child to the bottom,
                // so the 100dp card sits at the lower edge of that space.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(combinedHeight),
                    contentAlignment = Alignment.BottomCenter,
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(cardHeight)
                            .border(0.5.dp, Color.LightGray, RoundedCornerShape(16.dp))
                            .padding(8.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The caller's icon content is placed at the top-start of the card, inside
                        // the 8dp padding.
                        iconContent()
                    }
                }
            } else {
                TextDivider(stringResource(R.string.donation_screen_divider_text))
                // This block mirrors the upper section's layout: a minimum height of
                // combinedHeight, SpaceAround spacing, and a title group on top.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = combinedHeight),
                    verticalArrangement = Arrangement.SpaceAround,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Tapping this title calls onDirectDonationClick directly, while the
                        // button below receives it wrapped together with the activity.
                        Text(
                            text = stringResource(R.string.donation_screen_direct_donation_title),
                            modifier = Modifier.clickable(onClick = onDirectDonationClick),
                            color = colorResource(R.color.card_title_text),
                            fontSize = scaledFontSize(18),
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppTypography.robotoFamily,
                        )
                        Spacer(Modifier.height(vSpace))
                        ActionButton(
                            Modifier.fillMaxWidth(),
                            stringResource(R.string.donation_continue_button),
                            onClick = ActionRunner(activity, onDirectDonationClick) as () -> Unit,
                        )
                    }
                    Column(
                        modifier = Modifier.padding(top = vSpace),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The gift image and the rewards text form a second group, pushed down
                        // from the title group by the same 10dp spacing.
                        Image(
                            painter = painterResource(R.drawable.ic_gift),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(bottom = btmSpace)
                                .shadow(
                                    btmSpace,
                                    RoundedCornerShape(50.dp),
                                ),
                        )
                        // This uses the same styling as the upper info text, except for the
                        // smaller 13 font size.
                        Text(
                            text = stringResource(R.string.donation_screen_rewards_info),
                            color = colorResource(R.color.card_title_text),
                            fontSize = scaledFontSize(13),
                            fontWeight = FontWeight.Normal,
                            fontFamily = AppTypography.samsungOneRegularFamily,
                            textAlign = TextAlign.Center,
                            lineHeight = 20.sp,
                        )
                    }
                }
            }
        }
    }
}
