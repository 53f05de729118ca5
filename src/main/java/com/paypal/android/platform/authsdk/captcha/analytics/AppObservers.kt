package com.paypal.android.platform.authsdk.captcha.analytics

import androidx.lifecycle.Observer
import app.art2.ArtModel
import app.cards.FeedMediatorLiveData
import app.cards.QueryLiveData
import app.cards.SourceMediator
import app.cards.SwitchMapLiveData
import com.samsung.sree.history.presentation.ui.HistoryActivity

/**
 * The app's observers under this library name; kind picks the one that runs on owner: the history screen's (19: its
 * card list, 28: its feed of stored donations), the facts and figures cards' (20, 27) and the donation feed's quote
 * card's (24).
 */
class AppObservers(private val owner: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            19 -> (owner as HistoryActivity).cardContainer.setCards(value as List<Any?>?)
            // SwitchMapLiveData: the current inner source's value (the facts of the selected goal)
            20 -> (owner as SwitchMapLiveData).setValue(value)
            // One fact card of the carousel (SourceMediator): the fact at its index; the card keeps its fact when the
            // goal has fewer
            // QueryLiveData: the art that the donation feed's link names, once stored, when its card can show its type
            24 -> (owner as QueryLiveData).setValue((value as ArtModel?)?.takeIf { it.type in QueryLiveData.supportedTypes })
            27 -> (value as List<*>?)?.getOrNull((owner as SourceMediator).index)?.let { owner.value = it }
            28 -> (owner as FeedMediatorLiveData).setItems(value as List<*>?)
        }
    }
}
