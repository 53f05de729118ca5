/*
 * A card with fixed layout content. It binds with Void? data, and its bind does nothing, so the
 * inflated layout is all it shows.
 */
package com.samsung.sree.cards

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.Keep

import com.samsung.sree.R

import app.cards.CardBinding
import app.cards.CardHost

class CardUnFoundation @Keep @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), CardBinding<CardUnFoundation, Void?> {
    init {
        inflate(context, R.layout.card_un_foundation, this)
    }

    override fun bind(env: CardHost, view: CardUnFoundation, data: Void?) {}
}
