package curation

import ads.AdTask
import ads.AdsRepositoryImpl
import ads.loader.NativeAdBase
import ads.model.AdCurator
import ads.model.AdPlacementSpec
import ads.model.AdSlotRequest
import com.zalbenix.utils.AppConsumers
import java.lang.ref.WeakReference

/**
 * The native ads of one card list or pager, as CardContainer hands them to its cards (CardHost.getAdCurator) and the
 * compose ad pages request them: each request waits in [requests] until a task of the ads repository for its location
 * has finished ([pendingTasks] while loading, then [finishedTasks]; AppConsumers kind 1 moves it and calls the request back),
 * and the request takes it (AdSlotRequest.resolve). CardContainer destroys the ads and clears the lists when it leaves
 * the window.
 */
class FeedAdCurator(val adsRepository: AdsRepositoryImpl) : AdCurator {
    val requests = ArrayList<AdSlotRequest>()
    val finishedRequests = ArrayList<AdSlotRequest>()
    val pendingTasks = ArrayList<AdTask>()
    val finishedTasks = ArrayList<AdTask>()
    val placements = ArrayList<AdPlacementSpec>()
    val loadedAds = ArrayList<NativeAdBase>()
    val pendingAds = ArrayList<NativeAdBase>()

    /** Queues a request for an ad at [location]; [callback] hears when a task for it has finished. */
    fun requestAd(location: AdPlacementSpec, callback: (AdSlotRequest) -> Unit): AdSlotRequest {
        val request = AdSlotRequest(this, location, callback)
        requests.add(request)
        val task = adsRepository.requestAd(location, WeakReference(this), AppConsumers(this, 1))
        // A task that failed at once was already moved to finishedTasks.
        if (task.result == null && task.error == null) pendingTasks.add(task)
        return request
    }
}
