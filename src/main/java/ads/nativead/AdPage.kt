/*
 * Fills the screen inside the system bar insets with one native ad page of a pager. It passes the
 * view cache and curator to AdViewHelper.ComposeNativeAd and derives the ad's visibility flag from
 * the pager's settled and current pages.
 */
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
import curation.FeedAdCurator

@Composable
fun AdPage(
    adSheetDetails: AdPlacementSpec,
    adViewCache: com.bumptech.glide.AdViewPool,
    adCurator: FeedAdCurator,
    pagerState: PagerState
) {
    // The Box is padded by the system bar insets, so the ad never draws under the status or
    // navigation bar, and the inner ad is centered within the padded area.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.systemBars),
        contentAlignment = Alignment.TopStart
    ) {

        // A new spec carrying only the name and adType is passed down. isVisible is true while
        // settledPage differs from currentPage, for example during a swipe between pages.
        AdViewHelper.ComposeNativeAd(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center),
            adViewCache = adViewCache,
            adLocation = AdPlacementSpec(
                name = adSheetDetails.name,
                adType = adSheetDetails.adType
            ),
            adCurator = adCurator,
            isVisible = pagerState.settledPage != pagerState.currentPage,
        )
    }
}
