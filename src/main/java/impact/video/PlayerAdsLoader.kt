/*
 * When online, queues the player screen's ad items in the view model, then fetches videos, which
 * sets the state to Loaded or Error; offline it returns before either step.
 */
package impact.video

import ads.AdsRepositoryImpl
import ads.model.FeedTab
import app.core4.NetworkUtils
import com.samsung.sree.impact.presentation.ImpactVideosActivity

class PlayerAdsLoader(
    private val activity: ImpactVideosActivity,
) {
    suspend fun load() {
        if (!NetworkUtils.isNetworkConnected(activity)) {
            return
        }
        val viewModel = activity.viewModel
        val extraItems = (viewModel.adsRepository as AdsRepositoryImpl).getScreenAds(
            FeedTab.PLAYER
        )?.items.orEmpty()
        viewModel.queue.addAll(extraItems)
        activity.viewModel.fetchVideos()
    }
}
