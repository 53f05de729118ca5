/*
 * Draws one watch face as a tappable tile: a circular icon with a status overlay on top and the
 * face's name below it. The icon loads asynchronously from the model's URL, showing a spinner
 * while loading and a plain fill if loading fails. At most one overlay is drawn, picked in
 * priority order: selected, sold out, locked, then inactive. Taps on the whole column always reach
 * the click callback. Accessibility semantics for the selected state and the click action are
 * added only when the item is not locked.
 */
package app.watchface.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.compose2.dpToSp
import app.compose2.thenIf
import coil.compose.SubcomposeAsyncImage
import app.theme.AppTypography
import app.theme.ColorPalette
import app.ui.compose2.ManagerItemOverlay
import watch.WatchFaceModel

import com.samsung.sree.R

@Composable
fun WatchfaceItemComponent(
    watchfaceItem: WatchFaceModel,
    isSelected: Boolean,
    isActive: Boolean,
    isLarge: Boolean,
    onWatchfaceItemClicked: () -> Unit,
) {
    // Applied only to items that are not locked
    val onClick = remember(isSelected, onWatchfaceItemClicked) {
        { modifier: Modifier ->
            modifier.semantics {
                selected = isSelected
                // The action forwards to the same callback as the visible click and returns true
                // to report the action as handled.
                onClick {
                    onWatchfaceItemClicked()
                    true
                }
            }
        }
    }
    // The remembered modifier is handed to thenIf with this flag, so locked faces get no extra
    // semantics. They keep the plain clickable, though, so tapping them still fires the callback.
    val interactive = !watchfaceItem.isLocked
    // mergeDescendants folds the image, overlay and name into one accessibility node, so the tile
    // is announced as a single element.
    Column(
        modifier = Modifier.clickable(
            onClick = onWatchfaceItemClicked
        ).thenIf(interactive, onClick).semantics(mergeDescendants = true) { },
        verticalArrangement = Arrangement.spacedBy(11.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The circle is 134dp in large mode and 104dp otherwise. The name's width cap below reuses
        // the same two values so the text never runs wider than the icon.
        Box(
            modifier = Modifier.size(if (isLarge) 134.dp else 104.dp).clip(CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // Crop scaling fills the whole circle. An empty content description keeps the icon
            // from being announced on its own.
            SubcomposeAsyncImage(
                model = watchfaceItem.iconUrl,
                contentDescription = "",
                loading = {
                    CircularProgressIndicator()
                },
                error = {
                    Box(
                        modifier = Modifier.fillMaxSize()
                            .background(MaterialTheme.colorScheme.surfaceVariant),
                    )
                },
                contentScale = ContentScale.Crop,
            )
            // The first matching branch wins. For example, a face that is both selected and sold
            // out shows only the checkmark.
            when {
                isSelected -> ManagerItemOverlay(
                    large = isLarge,
                    background = ColorPalette.Swatch20,
                    iconRes = R.drawable.ic_checkmark,
                    tint = Color.White,
                )

                watchfaceItem.isSoldOut -> ManagerItemOverlay(
                    large = isLarge,
                    background = ColorPalette.Swatch05,
                    iconRes = R.drawable.ic_gift_store,
                    tint = MaterialTheme.colorScheme.primary,
                    text = stringResource(R.string.sold_out),
                    contentDescription = stringResource(R.string.sold_out),
                )

                // Reached only when the face is neither selected nor sold out. It shows the store
                // icon with no caption, unlike the sold-out branch.
                interactive.not() && watchfaceItem.isLocked -> ManagerItemOverlay(
                    large = isLarge,
                    background = ColorPalette.Swatch05,
                    iconRes = R.drawable.ic_gift_store,
                    tint = MaterialTheme.colorScheme.primary,
                    contentDescription = stringResource(R.string.more_watch_faces),
                )

                // An unlocked face that is not selected and not active gets a fill over its icon,
                // with the colour chosen by the system dark theme.
                !isActive -> Box(
                    modifier = Modifier.fillMaxSize().background(
                        if (isSystemInDarkTheme()) ColorPalette.Swatch13
                        else ColorPalette.Swatch05,
                    ),
                )
            }
        }
        Text(
            text = watchfaceItem.name,
            modifier = Modifier.widthIn(max = if (isLarge) 134.dp else 104.dp),
            color = run {
                // Both conditions are needed. An active but locked face still uses the muted
                // outline colour.
                if (isActive && !watchfaceItem.isLocked) MaterialTheme.colorScheme.onBackground
                else MaterialTheme.colorScheme.outline
            },
            fontSize = dpToSp(14.dp),
            fontFamily = AppTypography.samsungOneRegularFamily,
            textAlign = TextAlign.Center,
            lineHeight = dpToSp(16.dp),
            maxLines = 2,
            minLines = 2,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
