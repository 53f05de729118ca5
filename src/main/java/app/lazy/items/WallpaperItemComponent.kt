/*
 * Shows one wallpaper thumbnail that grows when focused, loads its image from the item's icon URL
 * with shared placeholders, and draws a status overlay on top. The item model's locked, selected
 * and sold-out flags pick the overlay. The caller owns focus and the click callback, which is
 * wired through the thumbnail modifier.
 */
package app.lazy.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.art.model.WallpaperPackItemModel
import app.compose2.thenIf
import app.theme.ColorPalette
import app.ui.compose2.ManagerItemOverlay
import coil.compose.SubcomposeAsyncImage
import com.samsung.sree.R

@Composable
fun WallpaperItemComponent(
    wallpaperItem: WallpaperPackItemModel,
    isFocused: Boolean,
    onWallpaperItemClicked: () -> Unit,
) {
    val isLocked = wallpaperItem.isLocked
    // The focused size is 98 by 211 dp and the unfocused size 86 by 185 dp, so the aspect ratio
    // stays near 0.46 in both. Because clip comes before clickable, the ripple stays inside the 14
    // dp corners.
    val thumbModifier =
        Modifier
            .width(if (isFocused) 98.dp else 86.dp)
            .height(if (isFocused) 211.dp else 185.dp)
            .clip(RoundedCornerShape(14.dp))
            .clickable(onClick = onWallpaperItemClicked)
    Box(
        modifier =
        thumbModifier.thenIf(!isLocked) {
            // Keying pointerInput on the item restarts the tap detector when another item is bound
            // here. Locked items skip this block and rely on clickable alone.
            pointerInput(wallpaperItem) { detectTapGestures { onWallpaperItemClicked() } }
        },
        contentAlignment = Alignment.Center,
    ) {
        SubcomposeAsyncImage(
            model = wallpaperItem.iconUrl,
            contentDescription = stringResource(R.string.wallpaper),
            modifier = Modifier,
            loading = WallpaperLambdas.wallpaperItemLoading,
            error = WallpaperLambdas.wallpaperItemError,
            contentScale = ContentScale.Crop,
        )
        // Branches are tried in order. A selected item shows the checkmark even when locked.
        // Sold-out gets its overlay only while the item is also locked. An unlocked, unselected
        // item gets no overlay.
        when {
            wallpaperItem.isSelected ->
                ManagerItemOverlay(
                    large = isFocused,
                    background = ColorPalette.Swatch20,
                    iconRes = R.drawable.ic_checkmark,
                    tint = Color.White,
                )
            // The sold-out string serves as both text and description.
            wallpaperItem.isSoldOut && isLocked ->
                ManagerItemOverlay(
                    large = isFocused,
                    background = ColorPalette.Swatch05,
                    iconRes = R.drawable.ic_gift_store,
                    tint = MaterialTheme.colorScheme.primary,
                    text = stringResource(R.string.sold_out),
                    contentDescription = stringResource(R.string.sold_out),
                )
            isLocked ->
                ManagerItemOverlay(
                    large = isFocused,
                    background = ColorPalette.Swatch05,
                    iconRes = R.drawable.ic_gift_store,
                    tint = MaterialTheme.colorScheme.primary,
                    contentDescription = stringResource(R.string.more_wallpapers),
                )
        }
    }
}
