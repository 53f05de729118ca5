package app.cards

import androidx.lifecycle.MediatorLiveData
import app.feed.PostItem
import com.samsung.sree.cards.CardHistoryReceipt

/**
 * A feed source that turns each row of its list source into one receipt card, bound by [transform],
 * in the order of the rows; the donation history screen feeds it its stored donations.
 */
class FeedMediatorLiveData(val kind: Int) : MediatorLiveData<List<Any?>>() {
    var transform: CardBinding<*, *>? = null

    fun setItems(items: List<*>?) {
        value = items.orEmpty().mapIndexed { index, item ->
            PostItem("history_$index", CardHistoryReceipt::class.java, transform, item, 1030 + index, -1)
        }
    }
}
