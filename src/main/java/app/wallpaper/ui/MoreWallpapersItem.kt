/*
 * Draws one lazy-list item: a button labelled with the more-wallpapers string followed by a »
 * mark, which calls onMoreClick when tapped.
 */
package app.wallpaper.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose2.BlueButton
import com.samsung.sree.R
import app.settings.DeviceHelper
import functions.LazyItemContent

class MoreWallpapersItem(
    private val onMoreClick: () -> Unit
) : LazyItemContent<LazyItemScope> {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // On a tablet the button is 60% of the row's width with no side padding. On a phone it is
        // full width, inset 20dp on each side.
        BlueButton(
            Modifier
                .fillMaxWidth(
                    fraction = if (DeviceHelper.isTablet()) 0.6f else 1f
                )
                .padding(horizontal = if (DeviceHelper.isTablet()) 0.dp else 20.dp),
            "${stringResource(R.string.more_wallpapers)} »",
            0f,
            onMoreClick
        )
    }

}
