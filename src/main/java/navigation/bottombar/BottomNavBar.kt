/*
 * Draws a bottom navigation bar: a decorative color band stretched across the full width, then a
 * 70dp row of equally weighted items. Before laying out the row, it picks one label font size
 * shared by all items. It finds that size by measuring every item title with the given
 * TextMeasurer against the per-item width, stepping down from 12sp toward 8sp until all titles fit
 * on one line. The caller owns selection: it passes the selected item in and gets clicks through
 * onItemClick, which it must use to change what is selected.
 */
package navigation.bottombar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import com.samsung.sree.R
import navigation.BottomNavItem
import java.util.ArrayList

@Composable
fun BottomNavBar(
    items: ArrayList<BottomNavItem>,
    density: Density,
    textMeasurer: TextMeasurer,
    selectedItem: BottomNavItem? = null,
    onItemClick: (BottomNavItem) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // FillBounds stretches the band to the full width without keeping its aspect ratio.
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_color_band_noshadow),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillBounds
        )
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .height(70.dp)
                .padding(horizontal = 8.dp)
        ) {
            // maxWidth here is measured after the 8dp side padding, so a 376dp bar leaves 360dp,
            // and 4 items get 90dp each.
            val itemWidth = maxWidth / items.size
            // The width is converted to pixels because the Constraints used for text measurement
            // take pixel values.
            val itemWidthPx = with(density) { itemWidth.roundToPx() }

            val initialFontSize: TextUnit = 12.sp
            val minimumFontSize: TextUnit = 8.sp

            // Keyed on the items and the pixel width, so titles are measured again only when the
            // list or the available width changes.
            val autoSizedFontSize = remember(items, itemWidthPx) {
                var currentFontSize = initialFontSize
                // This keeps track of the maximum font size that fits.
                // Initialize to the minimum, so if nothing larger fits, this is our fallback.
                var bestFittingSize = minimumFontSize

                val labelTexts: List<String> = items.map { it.title }

                // 8sp itself is never measured: if 9sp still overflows, the loop exits and the 8sp
                // fallback is used untested. For example, if 12sp overflows and 11sp fits, the
                // result is 11sp.
                while (currentFontSize > minimumFontSize) {
                    if (labelTexts.isEmpty()) {
                        // No labels to fit, so the current size is kept
                        bestFittingSize = currentFontSize
                        break
                    }

                    // One size is shared by all labels, so a single title that overflows forces
                    // every label smaller.
                    val allLabelsFitAtCurrentSize = labelTexts.all { label ->
                        val textStyle = AppTypography.smallLabelStyle.copy(fontSize = currentFontSize)
                        val textLayoutResult = textMeasurer.measure(
                            text = label,
                            style = textStyle,
                            overflow = TextOverflow.Ellipsis, // Using Ellipsis for measurement
                            maxLines = 1,
                            constraints = Constraints(maxWidth = itemWidthPx)
                        )
                        !textLayoutResult.hasVisualOverflow // Must not overflow
                    }

                    // Sizes drop by 1sp after each failed pass, so only 12, 11, 10 and 9 are ever
                    // measured.
                    if (allLabelsFitAtCurrentSize) {
                        bestFittingSize = currentFontSize // This size works, it's the new best so far.
                        break // Found the largest size that works for all labels.
                    } else {
                        // This size didn't work for all, try a smaller size.
                        currentFontSize = (currentFontSize.value - 1f).sp
                    }
                }
                return@remember bestFittingSize
            }

            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Every item gets weight 1f and the same font size. An item is drawn as selected
                // when it equals selectedItem, so a null selectedItem highlights none.
                items.forEach { item ->
                    BottomNavigationItem(
                        modifier = Modifier.weight(1f),
                        item = item,
                        isSelected = item == selectedItem,
                        fontSize = autoSizedFontSize,
                        onClick = { onItemClick(item) }
                    )
                }
            }
        }
    }
}
