/*
 * Renders the wallpaper manager as a centered, spaced lazy column. Pack and category flows, the
 * lock-screen preference and a one-off connectivity check become Compose state. These holders, the
 * theme background and the callbacks are handed to WallpaperListContent, which builds the column's
 * items.
 */
package app.wallpaper.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.ads.CommonHelpers
import app.di.PrefKey
import app.theme.ColorPalette
import packs.PackViewModel
import kotlin.Function2

@Composable
fun WallpaperManagerScreen(
    viewModel: PackViewModel,
    showEnableLockScreenToast: () -> Unit,
    showPackDetailsFragment: Function2<Any?, Any?, Any?>,
    showStoreFrontTabInMainActivity: () -> Unit,
    triggerWallpaperUnlockActionDeepLink: Function1<Any?, Any?>
) {
    val wallpapersState = viewModel.packs.collectAsState()
    val categoriesState = viewModel.categories.collectAsState()
    // Read once per composition rather than observed, so a network change appears only after
    // something else recomposes this screen.
    val isConnected = CommonHelpers.isConnected()
    val lockScreenEnabled = PrefKey.LOCKSCREEN_ENABLED.getLiveData().observeAsState()
    val background = if (isSystemInDarkTheme()) {
        ColorPalette.Swatch14
    } else {
        ColorPalette.Swatch06
    }
    // The list content is rebuilt only when one of its inputs changes
    val content = remember(
        isConnected,
        viewModel,
        lockScreenEnabled,
        background,
        showEnableLockScreenToast,
        categoriesState,
        wallpapersState,
        triggerWallpaperUnlockActionDeepLink,
        showPackDetailsFragment,
        showStoreFrontTabInMainActivity
    ) {
        WallpaperListContent(
            isConnected,
            viewModel,
            lockScreenEnabled as State<Boolean?>,
            background,
            showEnableLockScreenToast,
            categoriesState,
            wallpapersState,
            triggerWallpaperUnlockActionDeepLink,
            showPackDetailsFragment,
            showStoreFrontTabInMainActivity
        )
    }
    // Items are spaced 19dp apart and centered horizontally.
    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(19.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content
    )
}
