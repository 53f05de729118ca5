/*
 * Adapts an ad placement to the feed card interface by returning its constructor values as the
 * card's id, class, binding factory and data.
 */
package ads

import ads.model.AdPlacementSpec
import app.cards.CardBinding
import app.feed.FeedCardInfo

class AdCardInfo(
    protected val adId: String,
    private val adClass: Class<*>,
    private val provider: CardBinding<*, *>,
    private val location: AdPlacementSpec
) : FeedCardInfo {
    override fun getCardClass(): Class<*>? {
        return adClass
    }

    override fun getFactory(): CardBinding<*, *>? {
        return provider
    }

    override fun getData(): AdPlacementSpec? {
        return location
    }

    override fun getId(): String {
        return adId
    }
}
