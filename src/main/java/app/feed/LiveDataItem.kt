/*
 * Feed item that carries a LiveData; its PostItem base gets null data.
 */
package app.feed

import androidx.lifecycle.LiveData
import app.cards.CardBinding

class LiveDataItem(
    order: Int, span: Int, val liveData: LiveData<*>, cell: CardBinding<*, *>?, uiClass: Class<*>,
    id: String
) : PostItem(id, uiClass, cell, null, order, span)
