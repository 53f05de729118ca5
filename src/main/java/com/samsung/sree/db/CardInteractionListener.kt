package com.samsung.sree.db

import ads.AdsRepositoryImpl
import app.cards.CardBinder
import app.di.PrefKey

/**
 * The subscription benefits card's ads-free toggle (kind 15, the only one built): ads-free on turns the ads preference
 * off and clears the ad config, as a verified no-ads subscription does; off turns ads on and loads them again.
 */
class CardInteractionListener(val kind: Int, val card: Any?, val binder: Any?) : (Boolean) -> Unit {
    override fun invoke(adsFree: Boolean) {
        val ads = (binder as CardBinder).data as AdsRepositoryImpl
        PrefKey.ADS_ENABLED.setBoolean(!adsFree)
        if (adsFree) ads.prefetchAds() else ads.loadAds()
    }
}
