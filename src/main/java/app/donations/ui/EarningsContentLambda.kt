package app.donations.ui

import ads.model.AdPlacementSpec
import ads.nativead.AdViewHelper
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.payment5.AdsViewModel
import curation.FeedAdCurator

/**
 * The donate screen's card below the earnings (kind 0, the one that the screen builds): a native banner ad, which
 * [adLoader] loads into the view model's views when the screen resumes.
 */
fun EarningsContentLambda(kind: Int, viewModel: AdsViewModel, adLoader: FeedAdCurator): @Composable () -> Unit = {
    AdViewHelper.ComposeNativeAd(Modifier.fillMaxSize(), viewModel.adViewCache, AdPlacementSpec.nativeBannerLandingpage, adLoader, false)
}
