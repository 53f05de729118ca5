/*
 * Shows at most one ad in the carousel. Before the normal rendering, it cancels every item after
 * the first and keeps only the first. For example, three items leave one.
 */
package app.ads.carousel

import app.cards.CardHost
import ads.model.AdPlacementSpec
import ads.AdsRepository
import ads.loader.AdLoaderTask

class SingleItemCarousel(adsRepository: AdsRepository, vararg locations: AdPlacementSpec) : CarouselPresenter(adsRepository, *locations) {

    override fun renderAds(env: CardHost?) {
        // Keep only the first ad and release the others.
        if (items.size > 1) {
            for (i in 1 until items.size) {
                (items[i] as AdLoaderTask).cancel()
            }
            items = listOf(items[0])
        }
        super.renderAds(env)
    }

}
