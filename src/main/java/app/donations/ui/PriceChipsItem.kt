/*
 * Renders one list item with a filter chip for each price. Each chip is labeled with its formatted
 * amount and is marked selected when its id equals the selected id. A tap plays a haptic tick and
 * then reports the price to the caller's callback. No selection is stored here, so the caller must
 * pass a new selected id after the callback fires.
 */
package app.donations.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.dp
import app.core4.CurrencyFormats
import app.theme.ColorPalette
import com.samsung.sree.donations.data.remote.Price

internal class PriceChipsItem(
    private val prices: List<Price>,
    private val selectedId: String,
    private val currency: String,
    private val haptics: HapticFeedback,
    private val onPriceSelected: (Price) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        prices.forEach { price ->
            val selected = selectedId == price.id
            // The raw amount goes through toMajorUnits for the currency before
            // formatWithOptionalCents, so the label shows the converted value rather than
            // price.amount itself.
            val label = CurrencyFormats.formatWithOptionalCents(
                CurrencyFormats.toMajorUnits(price.amount.toDouble(), currency),
                currency,
            )

            FilterChip(
                selected = selected,
                onClick = remember(haptics, onPriceSelected, price) {
                    {
                        haptics.performHapticFeedback(HapticFeedbackType.SegmentTick)
                        onPriceSelected(price)
                    }
                },
                label = {
                    PriceChipLabel(label, selected)()
                },
                modifier = Modifier.width(85.dp),
                shape = RoundedCornerShape(50.dp),
                colors = FilterChipDefaults.filterChipColors(
                    selectedContainerColor = ColorPalette.Swatch01,
                    selectedLabelColor = Color.White,
                ),
                border = FilterChipDefaults.filterChipBorder(
                    enabled = true,
                    selected = selected,
                    borderColor = ColorPalette.Swatch01,
                    selectedBorderWidth = 1.dp,
                ),
            )
            // Comes after every chip, the last one included.
            Spacer(modifier = Modifier.padding(2.dp))
        }
    }
}
