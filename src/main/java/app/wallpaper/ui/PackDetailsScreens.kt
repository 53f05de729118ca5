/*
 * Compose screens that show either packs or one pack's wallpapers in lazy grids with a fixed
 * number of columns. Each screen collects a StateFlow into Compose state and hands the grid items
 * to a prebuilt builder lambda, remembered against its inputs. A separate composable draws a
 * centered button that reports a pack id when tapped.
 */
package app.wallpaper.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.ui.compose2.BlueButton

import com.samsung.sree.R

import app.settings.DeviceHelper

import app.donations.ui.DonationGoalLambda

import kotlinx.coroutines.flow.StateFlow

import app.art.model.WallpaperPackItemModel as WallpaperModel
import app.art.model.WallpaperPackModel

import app.ui.PackDetailsLambda

@Composable
fun CollectionDetailsScreen(
    packsNotPremiumStateFlow: StateFlow<List<WallpaperPackModel>>,
    columns: Int,
    onPackClicked: (Any?, Any?) -> Any?,
    onGetMoreWallpaperButtonClicked: (String?) -> Unit,
): Unit {

    // Collecting into state makes the screen recompose each time the flow emits a new pack list.
    val packList = packsNotPremiumStateFlow.collectAsState()

    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        content = remember(packList, onPackClicked, columns, onGetMoreWallpaperButtonClicked) {
            // The builder is rebuilt only when one of the four keys changes. It is wrapped so that
            // the grid's LazyGridScope receiver is passed to it as an argument.
            DonationGoalLambda(packList, onPackClicked, columns, onGetMoreWallpaperButtonClicked).let { grid -> { grid(this) } }
        },
    )
}


/**
 * The button is centered in a box that fills the available space. Its width is 60% of that space
 * on tablets and the full width otherwise. Its label is the string resource followed by a space
 * and one escaped character, and tapping it passes packId, which defaults to null, to the
 * callback.
 */
@Composable
fun GetMoreWallpapersButton(
    packId: String? = null,
    onGetMoreWallpaperButtonClicked: (String?) -> Unit,
): Unit {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        BlueButton(
            Modifier
                .fillMaxWidth(if (DeviceHelper.isTablet()) 0.6f else 1f)
                .align(Alignment.Center),
            stringResource(R.string.more_wallpapers) + " \u00bb",
            0f,
        ) { onGetMoreWallpaperButtonClicked(packId) }
    }
}

/**
 * Works like CollectionDetailsScreen, but shows the wallpapers of a single pack with 16 dp spacing
 * in both directions instead of 20 dp vertically. It also passes packId through to the item
 * builder.
 */
@Composable
fun PackDetailsScreen(
    wallpapersStateFlow: StateFlow<List<WallpaperModel>>,
    packId: String?,
    columns: Int,
    onWallpaperClicked: (Any?) -> Unit,
    onGetMoreWallpaperButtonClicked: (String?) -> Unit,
): Unit {

    val wallpaperList = wallpapersStateFlow.collectAsState()

    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        content = remember(wallpaperList, onWallpaperClicked, columns, packId, onGetMoreWallpaperButtonClicked) {
            // The five keys decide when the item builder is rebuilt, and here it is passed
            // directly as the grid content.
            PackDetailsLambda(wallpaperList, onWallpaperClicked, columns, packId, onGetMoreWallpaperButtonClicked)
        },
    )
}
