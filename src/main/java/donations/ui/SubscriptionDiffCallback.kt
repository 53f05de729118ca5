/*
 * Lets DiffUtil compare an old and a new subscription list, pairing rows by id and then checking
 * their contents to decide whether a paired row must be rebound.
 */
package donations.ui

import androidx.recyclerview.widget.DiffUtil
import com.samsung.sree.donations.data.remote.Subscription

internal class SubscriptionDiffCallback(
    val oldList: List<Subscription>,
    val newList: List<Subscription>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition].id == newList[newItemPosition].id
    /**
     * Uses ==, so the result depends on how Subscription defines equals.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]
}
