package app.donations.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import app.core.CollectionUtils
import com.samsung.sree.donations.data.remote.Price

/**
 * The emoji over the price sheet. It grows with the selected position on the price scale, from
 * its own size at the first price to one and a half times at the last.
 */
@Composable
internal fun EmojiSheetComponent(selectedIndex: Float, prices: List<Price>, donationCount: Int) {
    val scale = 1f + selectedIndex / (prices.size - 1).coerceAtLeast(1) / 2
    Image(
        painter = painterResource(CollectionUtils.forDonationCount(donationCount)),
        contentDescription = null,
        modifier = Modifier.scale(scale),
    )
}
