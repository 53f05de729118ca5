/*
 * Fills an ad carousel container with native ads. On each bind it drops destroyed ads and requests
 * one ad per placement spec, but only when no items are held and no request was made before. It
 * then renders the held items, or a single placeholder when there are none. The loaders list marks
 * that requests were sent, so later binds do not request again.
 */
package app.ads.carousel

import android.util.Log
import android.view.View
import ads.AdsRepositoryImpl
import ads.NativePlaceholder
import ads.model.AdPlacementSpec
import ads.model.NativeAdSlot
import ads.AdsRepository
import ads.loader.NativeAdBase
import app.cards.CardBinding
import app.cards.CardHost
import com.zalbenix.utils.AppConsumers
import com.samsung.sree.ads.AdType
import com.samsung.sree.ads.presentation.widget.AdCarouselContainer

open class CarouselPresenter(val adsRepository: AdsRepository, vararg locations: AdPlacementSpec) : CardBinding<View, Any?> {

    val locations = arrayOf(*locations)
    var items: List<NativeAdSlot> = emptyList()
    /**
     * Set in bind; renderAds needs bind to run first or this lateinit property throws.
     */
    lateinit var card: AdCarouselContainer
    val loaders = ArrayList<Any?>()

    open fun renderAds(env: CardHost?) {
        if (items.isEmpty()) {
            Log.i("Sgg:Ads", "using placeholder")
            // The placeholder kind follows only the first placement spec, so an empty locations
            // array throws here.
            val loc = if (locations[0].adType == AdType.NATIVE) {
                AdPlacementSpec.placeholderNative
            } else {
                AdPlacementSpec.placeholderSkinny
            }
            val placeholder = NativePlaceholder(loc, adsRepository as AdsRepositoryImpl)
            card.setAds(listOf(placeholder), env?.adViewCache)
        } else {
            card.setAds(items, env?.adViewCache)
        }
    }

    final override fun bind(env: CardHost, view: View, data: Any?) {
        card = view as AdCarouselContainer
        val clickable = data as Boolean?
        items = items.filter { !(it as NativeAdBase).destroyed }
        // Once loaders is non-empty, no new requests are made even if every item was later
        // destroyed.
        if (items.isEmpty() && loaders.isEmpty()) {
            for (loc: AdPlacementSpec in locations) {
                val loader = (adsRepository as AdsRepositoryImpl).requestAd(
                    loc, null, AppConsumers(
                        this,
                        5
                    )
                )
                loaders.add(loader)
            }
        }
        renderAds(env)
    }

}
