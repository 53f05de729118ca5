/*
 * Draws the amounts as a row of fixed-width pill chips spaced 4 dp apart. The chips hold no
 * selection of their own: it is derived on each composition from selectedText. The caller must
 * therefore feed the tapped text back for the highlight to move.
 */
package app.donations.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import app.core4.CurrencyFormats
import app.theme.ColorPalette

/**
 * One chip per amount, given as text in major units and labelled in currency. The chip whose text
 * equals selectedText is selected; a tap hands its text to onSelect.
 */
@Composable
internal fun PriceChips(amounts: List<String>, currency: String, selectedText: String, onSelect: (String) -> Unit) {
    // Read once per composition and captured by every chip's click handler.
    val haptics = LocalHapticFeedback.current
    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        amounts.forEach { text ->
            val selected = text == selectedText
            // A tap plays the segment tick before calling onSelect, even on the chip that is
            // already selected.
            FilterChip(
                selected = selected,
                onClick = {
                    haptics.performHapticFeedback(HapticFeedbackType.SegmentTick)
                    onSelect(text)
                },
                label = { PriceChipLabel(CurrencyFormats.formatWithOptionalCents(text.toDouble(), currency), selected)() },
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
        }
    }
}
