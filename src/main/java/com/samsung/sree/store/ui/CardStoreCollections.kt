/*
 * Card view for a store collection: it inflates its own layout into itself, then exposes an image,
 * name, description and two action buttons for callers to fill.
 */
package com.samsung.sree.store.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Keep

import com.samsung.sree.R
import com.samsung.sree.cards.CardView

class CardStoreCollections @Keep @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    CardView(context, attrs, defStyleAttr) {

    /**
     * Must stay above the view properties: Kotlin runs initializers in declaration order, and a
     * lookup before inflation would find nothing and fail the non-null assignment.
     */
    init {
        inflate(context, R.layout.card_store_collections, this)
    }

    val imageView: ImageView = findViewById(R.id.image)
    val nameView: TextView = findViewById(R.id.name)
    val descriptionView: TextView = findViewById(R.id.description)
    val actionView: Button = findViewById(R.id.action_1)
    val action2View: Button = findViewById(R.id.action_2)
}
