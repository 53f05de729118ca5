/*
 * Matches old and new cards by id and counts a matched card as changed whenever its data is not
 * equal.
 */
package app.cards.support

import androidx.recyclerview.widget.DiffUtil
import app.feed.FeedCardInfo

open class CardDiffCallback : DiffUtil.ItemCallback<FeedCardInfo>() {
    override fun areItemsTheSame(
        oldItem: FeedCardInfo,
        newItem: FeedCardInfo
    ): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: FeedCardInfo,
        newItem: FeedCardInfo
    ): Boolean =
        oldItem.data == newItem.data
}
