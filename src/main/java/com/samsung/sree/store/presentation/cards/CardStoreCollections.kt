/*
 * A store card for a collection: construction inflates its layout into the card and keeps the
 * image, name, description and two action buttons as public fields for binding code to fill in and
 * wire up.
 */
package com.samsung.sree.store.presentation.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Keep

import com.samsung.sree.R
import com.samsung.sree.cards.CardView

class CardStoreCollections @Keep @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    val imageView: ImageView
    val nameView: TextView
    val descriptionView: TextView
    val actionView: Button
    val action2View: Button

    init {
        // The layout has to be inflated into this card first, because every lookup below searches
        // the children it just attached.
        View.inflate(context, R.layout.card_store_collections, this)
        imageView = findViewById(R.id.image)
        nameView = findViewById(R.id.name)
        descriptionView = findViewById(R.id.description)
        actionView = findViewById(R.id.action_1)
        action2View = findViewById(R.id.action_2)
    }
}
