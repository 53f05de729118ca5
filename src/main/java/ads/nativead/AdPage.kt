package ads.nativead

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ads.model.AdPlacementSpec
import app.features.HeaderView

/**
 * Full-screen page hosting one native ad, padded so it stays clear of the system bars.
 */
@Composable
fun AdPage(
    adSheetDetails: AdPlacementSpec,
    adViewCache: com.bumptech.glide.i,
    adCurator: HeaderView,
    pagerState: PagerState
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.systemBars),
        contentAlignment = Alignment.TopStart
    ) {

        // A new spec carrying only adTag and adType is passed down. shouldDestroy is true while
        // settledPage differs from currentPage, for example during a swipe between pages.
        AdViewHelper.ComposeNativeAd(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center),
            googleMobileAdsViewModel = adViewCache,
            sheetDetails = AdPlacementSpec(
                adTag = adSheetDetails.adTag,
                adType = adSheetDetails.adType
            ),
            headerView = adCurator,
            shouldDestroy = pagerState.settledPage != pagerState.currentPage,
        )
    }
}
