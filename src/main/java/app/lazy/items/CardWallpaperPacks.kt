/*
 * Draws a rounded card for a single wallpaper pack: a header with a checkbox and forward icon,
 * above a horizontal strip of that pack's wallpapers. Whether the header is active is worked out
 * from the wallpapers' selected and locked flags, while the checkbox state is held by the caller
 * and changed only through onCheckedChange. Tapping a thumbnail passes the pack along with the
 * tapped wallpaper, and tapping the header calls onClickGoToPackDetails.
 */
package app.lazy.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.art.model.WallpaperPackItemModel
import app.art.model.WallpaperPackModel
import app.ui.compose2.packManagerHeader
import com.samsung.sree.R

@Composable
fun CardWallpaperPacks(
    modifier: Modifier,
    title: String,
    pack: WallpaperPackModel,
    isChecked: Boolean,
    onWallpaperClicked: (WallpaperPackModel, WallpaperPackItemModel) -> Unit,
    onCheckedChange: (Boolean) -> Unit,
    onClickGoToPackDetails: () -> Unit,
) {
    // Every wallpaper must be selected or locked for the header to be active; a pack with no
    // wallpapers counts as active because all is true on an empty list.
    val isAllSelectedOrLocked = pack.wallpapers.all { it.isSelected || it.isLocked }
    Column(
        modifier = modifier
            .background(
                color = MaterialTheme.colorScheme.background, shape = RoundedCornerShape(24.dp)
            )
            .padding(top = 15.dp, bottom = 22.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        packManagerHeader(
            modifier = Modifier.padding(start = 25.dp, end = 29.dp),
            label = title,
            active = isAllSelectedOrLocked,
            checked = isChecked,
            placeholder = painterResource(id = R.drawable.ic_forward),
            onCheckBoxClicked = onCheckedChange,
            onClick = onClickGoToPackDetails,
        )
        // A leading and a trailing 11dp spacer, plus the 14dp spacing, leave 25dp before the first
        // and after the last thumbnail, in line with the header's 25dp start padding.
        LazyRow(horizontalArrangement = Arrangement.spacedBy(14.dp), content = {
            item {
                Spacer(modifier = Modifier.width(11.dp))
            }
            items(pack.wallpapers) { wallpaperPackItemModel ->
                WallpaperItemComponent(
                    wallpaperItem = wallpaperPackItemModel,
                    isFocused = false,
                    onWallpaperItemClicked = {
                        onWallpaperClicked(pack, wallpaperPackItemModel)
                    }
                )
            }
            item {
                Spacer(modifier = Modifier.width(11.dp))
            }
        })
    }
}
