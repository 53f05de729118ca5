package app.cards.support

import androidx.recyclerview.widget.DiffUtil
import app.feed.CardInfo2

/**
 * Matches by id and redraws when data differs, so data needs a meaningful equals.
 */
open class CardDiffCallback : DiffUtil.ItemCallback<CardInfo2>() {
    override fun areItemsTheSame(
        oldItem: CardInfo2,
        newItem: CardInfo2
    ): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: CardInfo2,
        newItem: CardInfo2
    ): Boolean =
        oldItem.data == newItem.data
}
