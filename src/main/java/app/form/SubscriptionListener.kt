package app.form

import androidx.recyclerview.widget.RecyclerView
import com.samsung.sree.donations.data.remote.Subscription

/** Hears the cancel button of a row of the subscriptions list. */
fun interface SubscriptionListener {
    fun onSubscriptionCancelClicked(holder: RecyclerView.ViewHolder, subscription: Subscription)
}
