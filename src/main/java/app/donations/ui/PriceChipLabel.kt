/*
 * Draws a centered, single-line price label whose font shrinks in steps to fit the width. It is
 * called as a composable through invoke. Selected labels are white; others use the card title
 * color resource.
 */
package app.donations.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.executors.DonationTextStyles
import app.theme.AppTypography
import com.samsung.sree.R

internal class PriceChipLabel(private val text: String?, private val selected: Boolean) {

    @Composable
    operator fun invoke() {
        val contentColor = colorResource(R.color.card_title_text)
        // StepBased auto-size keeps the largest size between the two bounds that fits in one line,
        // so long prices shrink instead of being cut off.
        val autoSize = TextAutoSize.StepBased(
            minFontSize = DonationTextStyles.s(10),
            maxFontSize = DonationTextStyles.s(14),
        )
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            BasicText(
                text = text!!,
                style = TextStyle(
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppTypography.robotoFamily,
                ),
                autoSize = autoSize,
                color = remember(selected, contentColor) { ColorProducer { if (selected) Color.White else contentColor } },
                maxLines = 1,
            )
        }
    }
}
