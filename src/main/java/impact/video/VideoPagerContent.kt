/*
 * Draws one pager page by looking up its item in the current list of pager items. A video gets a
 * player, an ad gets an ad page, and a missing item gets a centered spinner. It also tells the
 * view model when this page becomes the pager's current page, and only that page is asked to play.
 */
package impact.video

import ads.nativead.AdPage
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun PagerScope.VideoPagerContent(
    page: Int,
    viewModel: ImpactVideosViewModel,
    pagerState: PagerState,
    videos: State<List<VideoPagerItem>>,
) {
    // getOrNull gives null when the list is still shorter than the page index, for example page 5
    // of a 3-item list, so the spinner branch is drawn.
    val item = videos.value.getOrNull(page)

    // Reruns when page or the pager's current page changes. It reports this page once it is the
    // current page.
    LaunchedEffect(page, pagerState.currentPage) {
        if (pagerState.currentPage == page) viewModel.onVideoVisible(page)
    }

    // After a swipe from page 2 to page 3, page 2 gets playWhenReady false and page 3 gets true.
    val isCurrentPage = pagerState.currentPage == page
    // The null case also falls through to else, so the spinner shows until the item arrives.
    when (val currentItem = item) {
        is Video -> VideoPlayer(
            video = currentItem.video,
            playWhenReady = isCurrentPage,
            modifier = Modifier.fillMaxSize(),
            viewModel = viewModel
        )

        is Ads -> AdPage(
            currentItem.ads,
            viewModel.imageLoader,
            viewModel.adLoader,
            pagerState
        )

        else -> Box(
            Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }
}
