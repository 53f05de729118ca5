/*
 * Combines LiveData sources into one value, or keeps a list of PostItem cards that replaceItem
 * edits in place.
 */
package app.core4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.cards.CardBinding
import app.feed.PostItem

class SourceListLiveData : MediatorLiveData<Any?> {
    val sources = ArrayList<Any>()

    constructor(vararg datas: LiveData<*>) {
        for (data in datas) {
            // Whichever source emitted most recently sets the value.
            val sourceObserver = Observer<Any?> { this.value = it }
            sources.add(data)
            addSource(data, sourceObserver)
        }
    }

    constructor() {
        value = emptyList<Any>()
    }

    // Drops any earlier item with the same id, adds the new one and publishes the list
    fun replaceItem(kind: Int, viewType: Int, id: String, uiClass: Class<*>, binding: CardBinding<*, *>?) {
        val newSources = sources
        newSources.removeIf { it is PostItem && it.id == id }
        val item = PostItem(id, uiClass, binding, null, kind, viewType, 0L)
        // The new item goes last, so replacing an existing id moves it to the end.
        newSources.add(item)
        // The value is the sources list itself, not a copy.
        value = newSources
    }
}
