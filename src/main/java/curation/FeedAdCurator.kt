package curation

import ads.AdsRepositoryImpl
import ads.loader.NativeAdBase
import ads.model.AdCurator
import ads.model.AdPlacementSpec

/**
 * The native ads of one card list, as CardContainer hands them to its cards (CardHost.getAdCurator): the requests
 * and placements of its ad slots, the ads loaded for them and those still loading, taken from the ads repository.
 * CardContainer destroys the ads and clears all four lists when it leaves the window.
 */
class FeedAdCurator(val adsRepository: AdsRepositoryImpl) : AdCurator {
    val requests = ArrayList<Any>()
    val placements = ArrayList<AdPlacementSpec>()
    val loadedAds = ArrayList<NativeAdBase>()
    val pendingAds = ArrayList<NativeAdBase>()
}
