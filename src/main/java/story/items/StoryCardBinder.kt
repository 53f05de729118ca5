/*
 * Connects a CardStory to its adapter: bind copies the data into the adapter and registers itself
 * as the click listener, and unbind drops the host and card so later clicks do nothing.
 */
package story.items

import app.cards.CardBinding
import app.cards.CardHost
import com.samsung.sree.topic_landing.presentation.cards.CardStory

class StoryCardBinder : CardBinding<CardStory, List<StoryItem>> {
    override fun bind(env: CardHost, card: CardStory, data: List<StoryItem>?) {
        this.card = card
        this.host = env
        if (data != null) {
            val adViewCache = env.adViewCache
            val adapter = card.adapter
            val items = adapter.items
            // Null data keeps the current rows; otherwise the list is replaced as a whole and
            // fully refreshed.
            items.clear()
            items.addAll(data)
            adapter.adViewCache = adViewCache
            adapter.eventListener = this
            adapter.notifyDataSetChanged()
        }
    }

    override fun unbind(host: CardHost, card: CardStory) {
        this.host = null
        this.card = null
    }

    private var host: CardHost? = null

    private var card: CardStory? = null

    fun openUrl(url: String) {
        card?.let {
            host?.navigation?.openUrl(it.context, url)
            sendClickAnalytics("story", url)
        }
    }
}
