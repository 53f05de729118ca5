/*
 * Keeps a queue of preloaded ads for each ad unit and a count of refill fetches in flight, capped
 * by a limit read from the loader settings. loadFromCache hands the oldest queued ad to the
 * provider and then calls fetchAd. fetchAd asks canFetch whether queued plus in-flight ads stay
 * under the cap before asking the provider to fetch. The provider reports back through
 * onAdSuccessfullyLoaded or onAdFailedToLoad, and both lower the in-flight count for refills.
 */
package ads

import ads.model.AdPlacementSpec
import ads.model.AdProvider
import ads.model.AdSlot
import app.util.LogUtils

class AdCache internal constructor(repository: AdsRepositoryImpl) {
    /**
     * Ads are queued per unit id, oldest first: new ads are appended and removeAt(0) takes the
     * head.
     */
    val readyAds = HashMap<String, ArrayList<AdSlot>>()
    /**
     * Counts only auto-reload fetches that have started but not yet reported success or failure.
     */
    val fetchingCounts = HashMap<String, Int>()

    fun logState() {
        var str =
            "Cache state:\n" + "    AB group: ${AdsLoader.config.abGroup}\n" + "    cacheEnabled: ${getCacheLimit() > 0}\n" + "    cache sizes: ${getCacheLimit()}\n" + "    fetchingInProgress: "
        for ((key, value) in fetchingCounts) {
            str += "\n        $key: $value fetching"
        }
        for ((key1, value1) in readyAds) {
            str += "\n        $key1: ${value1.size} ready"
        }
    }

    fun fetchAd(
        location: AdPlacementSpec,
        adUnitId: String,
        provider: AdProvider,
        callback: AdFetchCallback,
        autoReload: Boolean
    ) {
        // Direct fetches (autoReload false) always pass canFetch and are never counted.
        if (canFetch(adUnitId, autoReload)) {
            if (autoReload) {
                var fetching = fetchingCounts[adUnitId]
                if (fetching == null) fetching = 0
                fetching += 1
                fetchingCounts[adUnitId] = fetching
            }
            provider.showAd(
                location,
                adUnitId,
                callback,
                this::onAdSuccessfullyLoaded,
                this::onAdFailedToLoad,
                autoReload
            )
        } else {
            logState()
        }
    }

    fun loadFromCache(
        location: AdPlacementSpec,
        id: String,
        callback: AdFetchCallback,
        provider: AdProvider
    ) {
        logState()
        var cachedAd: AdSlot? = null
        val queue = readyAds[id]
        if (!queue.isNullOrEmpty()) {
            cachedAd = queue.removeAt(0)
            provider.showAdIn(cachedAd, callback)
        }
        // A cache hit starts a refill that counts against the cap, while a miss fetches directly
        // for the callback. Example: limit 2, one queued ad, none fetching: the ad is shown, the
        // queue empties, and 0+0<2 allows a refill.
        fetchAd(location, id, provider, callback, cachedAd != null)
    }

    fun getCacheLimit(): Long {
        return AdsLoader.getInstance().settings.numberOfCachedNativeAds
    }

    /**
     * Called when an ad was successfully fetched from the provider
     */
    fun onAdSuccessfullyLoaded(
        ad: AdSlot,
        provider: AdProvider,
        listener: AdFetchCallback?,
        autoReload: Boolean
    ) {
        // A refill goes to the ready queue of its unit; a direct fetch goes to the waiting task.
        if (autoReload) {
            removeFromInProgress(ad.getId())
            readyAds.getOrPut(ad.getId()) { ArrayList() }.add(ad)
        } else if (listener != null) {
            provider.showAdIn(ad, listener)
        }
        logState()
    }

    /**
     * Called when an ad failed to load
     */
    fun onAdFailedToLoad(adUnitId: String, autoReload: Boolean) {
        // Only auto-reload fetches were counted as in progress
        if (autoReload) {
            removeFromInProgress(adUnitId)
        }
        logState()
    }

    fun removeFromInProgress(adUnitId: String) {
        try {
            // A missing entry makes !! throw; the catch logs it and sets the count to 0.
            val fetching = fetchingCounts[adUnitId]!! - 1
            fetchingCounts[adUnitId] = fetching
        } catch (e: Exception) {
            LogUtils.logError(
                "AdsCache",
                "[" + adUnitId + "] removeFromInProgress() error: fetchingInProgress is null"
            )
            fetchingCounts[adUnitId] = 0
        }
    }

    fun canFetch(adUnitId: String, autoReload: Boolean): Boolean {
        val fetching = fetchingCounts[adUnitId] ?: 0

        if (autoReload) {
            val size = readyAds[adUnitId]

            val cachedCount = size?.size ?: 0
            // Example: limit 3, 2 fetching and 1 ready gives 3>=3, so the fetch is refused; with
            // limit 0 every refill is refused.
            if (fetching + cachedCount >= getCacheLimit()) {
                return false
            }
        }

        return true
    }
}
