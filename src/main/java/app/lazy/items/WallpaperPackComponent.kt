/*
 * Shows a selectable wallpaper pack tile: a square image thumbnail with an optional checkmark
 * overlay, and a centered label beneath it. Taps go to onWallpaperPackClicked along with the
 * pack's current selection flag, and the caller decides what selecting or deselecting means. Image
 * placeholders come from WallpaperLambdas.
 */
package app.lazy.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.art.model.WallpaperPackModel
import app.compose2.dpToSp
import app.theme.AppTypography
import app.theme.ColorPalette
import coil.compose.SubcomposeAsyncImage
import com.samsung.sree.R

@Composable
fun WallpaperPackComponent(
    wallpaperPack: WallpaperPackModel,
    label: String,
    isLarge: Boolean,
    onWallpaperPackClicked: (WallpaperPackModel, Boolean) -> Unit,
) {
    // Both clickable and selectable pass the pack and its isSelected value as it is when the tap
    // happens, so tapping a selected pack reports true. selectable also exposes the selected state
    // to accessibility services.
    Column(
        modifier =
            Modifier
                .clip(RoundedCornerShape(14.dp))
                .clickable(onClick = { onWallpaperPackClicked(wallpaperPack, wallpaperPack.isSelected) })
                .selectable(
                    selected = wallpaperPack.isSelected,
                    onClick = { onWallpaperPackClicked(wallpaperPack, wallpaperPack.isSelected) },
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The square is 150 dp when large and 132 dp otherwise. This clip rounds both the image
        // and the overlay, apart from the outer column's clip.
        Box(
            modifier = Modifier
                .size(if (isLarge) 150.dp else 132.dp)
                .clip(RoundedCornerShape(14.dp)),
            contentAlignment = Alignment.Center,
        ) {
            SubcomposeAsyncImage(
                model = wallpaperPack.iconUrl,
                contentDescription = "",
                modifier = Modifier,
                loading = WallpaperLambdas.wallpaperPackLoading,
                error = WallpaperLambdas.wallpaperPackError,
                contentScale = ContentScale.Crop,
            )
            // These are drawn after the image, so the Swatch20 fill covers the whole square. The
            // checkmark (40 dp large, 32 dp small) sits centered on top.
            if (wallpaperPack.isSelected) {
                Box(modifier = Modifier.fillMaxSize().background(ColorPalette.Swatch20))
                Image(
                    painter = painterResource(R.drawable.ic_checkmark),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.Center).size(if (isLarge) 40.dp else 32.dp),
                    colorFilter = ColorFilter.tint(Color.White),
                )
            }
        }
        // Font size and line height are given in dp and converted with dpToSp. Explicit color,
        // fontSize and lineHeight override the bodyLarge style values.
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 14.dp.dpToSp(),
            fontFamily = AppTypography.samsungOneRegularFamily,
            textAlign = TextAlign.Center,
            lineHeight = 16.dp.dpToSp(),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
