package app.cards

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.di.PrefKey
import app.donations.DonationRepository2
import app.donations.StatusCallback
import app.feed.LiveDataItem
import app.feed.Recyclable
import com.samsung.sree.analytics.Event
import java.util.function.Predicate

/**
 * Mediator that either follows a single source (widget state or donation data)
 * or keeps a keyed list of card entries, each backed by its own live data.
 * Its readers take the value as that list; the single-source forms are a card's own data
 * (the Application or the Event), which only the card's binder reads.
 */
class CardRegistry : MediatorLiveData<List<LiveDataItem>?> {
    /**
     * Holds the Application, the Event or the id-keyed LinkedHashMap, depending on the
     * constructor. Only the no-argument form works with addEntry and removeMatching, because they
     * cast this field to the map.
     */
    val entries: Any
    val entryList: Any

    @Suppress("UNCHECKED_CAST")
    constructor(app: Application) {
        entries = app
        val liveData = PrefKey.IS_WIDGET_ADDED.getLiveData()
        entryList = liveData
        // The add-widget card shows while no widget of the app is on the home screen.
        addSource(liveData) { added -> (this as MediatorLiveData<Any?>).value = if (added == true) null else app }
    }

    @Suppress("UNCHECKED_CAST")
    constructor(event: Event, repo: StatusCallback) {
        entries = event
        val liveData = (repo as DonationRepository2).observeAllPrices()
        entryList = liveData
        // The subscribe card (its data is the event it logs) shows once there are prices to subscribe at.
        addSource(liveData) { prices -> (this as MediatorLiveData<Any?>).value = if (prices.isNullOrEmpty()) null else event }
    }

    constructor() {
        entries = LinkedHashMap<String, LiveDataItem>()
        entryList = ArrayList<LiveDataItem>()
        // Starts with an empty list so observers get a value before any entry is added.
        setValue(emptyList<LiveDataItem>())
    }

    /** Registers an entry under [id], replacing and releasing any entry already stored there. */
    @Suppress("UNCHECKED_CAST")
    fun addEntry(layoutId: Int, cardType: Int, liveData: LiveData<*>, binder: CardBinding<*, *>?, cls: Class<*>, id: String) {
        val item = LiveDataItem(layoutId, cardType, liveData, binder, cls, id)
        // put returns the entry already stored under id, so re-adding an id replaces that entry
        // rather than duplicating it.
        val existing = (entries as LinkedHashMap<String, LiveDataItem>).put(id, item)

        if (existing != null) {
            (entryList as ArrayList<LiveDataItem>).remove(existing)
            val oldLiveData = existing.liveData
            // The old source is detached before it is recycled, so it can no longer push into this
            // mediator.
            removeSource(oldLiveData)
            if (oldLiveData is Recyclable) {
                oldLiveData.recycle()
            }
        }

        addSource(liveData, com.paypal.pyplcheckout.ui.utils.LiveDataObserver(6, this, id))
    }

    /** Remove entries that match [predicate]. */
    @Suppress("UNCHECKED_CAST")
    fun removeMatching(predicate: Predicate<LiveDataItem>) {
        val entries = this.entries as LinkedHashMap<String, LiveDataItem>
        // Matches are copied first so the map is not changed while its values are being iterated.
        val matched = entries.values.filterTo(mutableListOf()) { entry -> predicate.test(entry) }
        val list = entryList as ArrayList<LiveDataItem>
        for (item in matched) {
            entries.remove(item.id)
            list.remove(item)
            val liveData = item.liveData
            removeSource(liveData)
            if (liveData is Recyclable) {
                liveData.recycle()
            }
        }
        // Nothing is emitted when nothing matched. Otherwise the same list instance is emitted
        // again after the removals.
        if (matched.isNotEmpty()) {
            setValue(list)
        }
    }
}
