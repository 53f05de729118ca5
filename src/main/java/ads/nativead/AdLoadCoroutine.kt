/*
 * After 100 ms, marks the slot visible and, unless a load is already flagged, requests a fresh ad
 * and binds the current result.
 */
package ads.nativead

import android.content.Context
import androidx.compose.runtime.MutableState
import curation.FeedAdCurator
import ads.model.AdPlacementSpec
import kotlinx.coroutines.delay

internal suspend fun AdLoadCoroutine(
    adViewState: AdViewState,
    adCurator: FeedAdCurator,
    adPlacement: AdPlacementSpec,
    context: Context,
    visibleState: MutableState<Boolean>,
    loadingState: MutableState<Boolean>,
) {
    delay(100)
    visibleState.value = true
    // ComposeNativeAd sets this flag after its own request, so later resumes only flip visibility.
    if (!loadingState.value){
        val callback = VisibilityCallback(context, adViewState, visibleState, 1)
        adViewState.adRequest = adCurator.requestAd(adPlacement, callback)
        AdViewHelper.bindAdView(context, adViewState)
    }

}
