package app.cards

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.callbacks.SourceCallback
import app.di.PrefKey
import app.donations.DonationRepo
import app.donations.DonationRepoImpl
import app.feed.LiveDataItem
import app.feed.Recyclable
import com.samsung.sree.analytics.Event
import java.util.function.Predicate

/**
 * Mediator that either follows a single source (widget state or donation data)
 * or keeps a keyed list of card entries, each backed by its own live data.
 */
class CardRegistry : MediatorLiveData<Any?> {
    /**
     * Holds the Application, the Event or the id-keyed LinkedHashMap, depending on the
     * constructor. Only the no-argument form works with addEntry and removeMatching, because they
     * cast this field to the map.
     */
    val entries: Any
    val entryList: Any

    constructor(app: Application) {
        entries = app
        val liveData = PrefKey.IS_WIDGET_ADDED.getLiveData()
        entryList = liveData
        val callback = SourceCallback(this, 11)
        addSource(liveData, CallbackObserver(callback, 0))
    }

    constructor(event: Event, repo: DonationRepo) {
        entries = event
        val liveData = (repo as DonationRepoImpl).observeAllPrices()
        entryList = liveData
        addSource(liveData, com.paypal.android.platform.authsdk.captcha.analytics.a_2(this, 26))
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

        addSource(liveData, com.paypal.pyplcheckout.ui.utils.f(6, this, id))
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
