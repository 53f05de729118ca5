/*
 * Shows the user's subscriptions in two tabs: active and canceled. bind labels each tab with its
 * count, wires the tab clicks, loads the avatar and restores the last chosen tab from the host's
 * saved state. showTab stores a new choice and redraws. updateTabs styles both tabs, filters and
 * sorts the list, and applies only the differences to an adapter kept across binds. unbind and
 * release both clear the listeners and the adapter.
 */
package app.cards

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.cards.CardYourSubscriptions
import com.samsung.sree.donations.data.remote.Subscription
import analytics.AnalyticsManager
import account.sync.SamsungAccountManager
import app.core4.LocaleCurrencySettings
import app.core4.CountryResolver
import app.core4.AppUtils
import app.donations.StatusCallback
import app.di.PrefKey
import com.bumptech.glide.Glide
import donations.ui.SubscriptionAdapter
import donations.ui.SubscriptionDiffCallback

class SubscriptionsCardBinder(private val subscriptionRepository: StatusCallback) : CardBinding<View, Any?> {
    /**
     * One adapter serves every bind, so its current list is the old side of each diff in
     * updateTabs.
     */
    private val adapter = SubscriptionAdapter(::handleClick)

    override fun bind(host: CardHost, view: View, data: Any?) {
        val card = view as CardYourSubscriptions?
        val subscriptions = data as List<Subscription>?
        if (subscriptions == null || card == null || host == null) return

        card.recycler.adapter = adapter
        // With 5 subscriptions, 3 of them active, the tabs read 3 active and 2 canceled.
        val activeCount = subscriptions.filter { it.active }.size
        card.activeTab.text = card.context.getString(R.string.active_subscriptions, activeCount)
        card.cancelTab.text = card.context.getString(R.string.canceled_subscriptions, subscriptions.size - activeCount)
        card.activeTab.setOnClickListener { showTab(1, card, subscriptions, host) }
        card.cancelTab.setOnClickListener { showTab(2, card, subscriptions, host) }

        val avatarUrl = SamsungAccountManager.getInstance().photoUrl
        CountryResolver.loadImage(Glide.with(card.context), avatarUrl, PrefKey.AVATAR_FALLBACK.getInt(), null, false, true, card.avatar, {}, {})

        // A missing saved value gives null, which updateTabs draws as the active tab.
        val type = host.savedState.get("subscription_tab_key") as Int?
        updateTabs(type, card, subscriptions)
    }

    override fun unbind(host: CardHost, view: View) {
        val card = view as CardYourSubscriptions?
        card?.activeTab?.setOnClickListener(null)
        card?.cancelTab?.setOnClickListener(null)
        card?.recycler?.adapter = null
    }

    override fun release(host: CardHost, view: View) {
        val card = view as CardYourSubscriptions?
        card?.activeTab?.setOnClickListener(null)
        card?.cancelTab?.setOnClickListener(null)
        card?.recycler?.adapter = null
    }

    /** A row's cancel button asks to confirm the cancel of that subscription. */
    private fun handleClick(holder: RecyclerView.ViewHolder, subscription: Subscription) {
        // The dialog gets the subscription's id through its arguments bundle, under the key the
        // dialog itself names.
        val dialog = CancelSubscriptionDialogFragment(subscriptionRepository)
        dialog.arguments = Bundle().apply { putString(dialog.subscriptionIdKey, subscription.id) }
        // The row's context must resolve to a FragmentActivity, or this cast throws.
        dialog.show((AppUtils.findActivity(holder.itemView.context) as FragmentActivity).supportFragmentManager, dialog.logTag)
    }

    private fun showTab(type: Int, card: CardYourSubscriptions, subscriptions: List<Subscription>, host: CardHost) {
        // Saving the choice first lets a later bind restore the same tab.
        host.savedState["subscription_tab_key"] = type
        updateTabs(type, card, subscriptions)
    }

    /**
     * A type of 2 shows the canceled tab. Any other value, null included, shows the active tab.
     */
    fun updateTabs(type: Int?, card: CardYourSubscriptions, subscriptions: List<Subscription>) {
        // Tab 2 shows the canceled subscriptions, anything else the active ones
        val isCancel = type == 2
        // A background resource of 0 removes the selected-tab background.
        card.activeTab.setBackgroundResource(if (!isCancel) R.drawable.tab_selected_background else 0)
        card.activeTab.setTextColor(card.activeTab.context.getColor(if (!isCancel) R.color.dark_grey else R.color.unselected_grey))
        card.activeTab.accessibilityDelegate = AccessibilityToggleDelegate(!isCancel)
        card.cancelTab.setBackgroundResource(if (!isCancel) 0 else R.drawable.tab_selected_background)
        card.cancelTab.setTextColor(card.cancelTab.context.getColor(if (isCancel) R.color.dark_grey else R.color.unselected_grey))
        card.cancelTab.accessibilityDelegate = AccessibilityToggleDelegate(isCancel)

        // The empty-state and list branches below work on this filtered list only.
        val filtered = subscriptions.filter { if (isCancel) !it.active else it.active }
        if (filtered.isEmpty()) {
            card.emptyListLayout.visibility = View.VISIBLE
            card.recycler.visibility = View.GONE
            // For India users, the empty layout that was just made visible is hidden again, so
            // neither a list nor a message shows.
            if (LocaleCurrencySettings.isIndiaUser()) {
                card.findViewById<View>(R.id.empty_list_layout).visibility = View.GONE
            } else {
                card.findViewById<TextView>(R.id.empty_list_title).setText(if (isCancel) R.string.empty_canceled_subscriptions_title else R.string.empty_subscriptions_title)
                card.findViewById<TextView>(R.id.empty_list_message).setText(R.string.empty_subscriptions_message)
            }
        } else {
            card.emptyListLayout.visibility = View.GONE
            card.recycler.visibility = View.VISIBLE
            // The sort is applied before diffing, so row order, not just content, decides which
            // moves are dispatched.
            val sorted = filtered.sortedWith(SubscriptionTimeComparator(isCancel))
            // The diff is computed against the adapter's old list before it is replaced. It is
            // then dispatched after the assignment, so when the notifications arrive, the adapter
            // already reports the new list's size.
            val diff = DiffUtil.calculateDiff(SubscriptionDiffCallback(adapter.subscriptions, sorted))
            adapter.subscriptions = sorted
            diff.dispatchUpdatesTo(adapter)
        }
        // This event is logged each time the canceled tab is drawn, including when bind restores
        // it from saved state.
        if (isCancel) AnalyticsManager.logEvent(Event.CANCELED_SUBSCRIPTIONS_CHECKED, null)
    }
}
