/*
 * Binds one of three subscribe-premium card layouts, chosen by kind, to a Post plus a live list of
 * prices. Each bind builds a new DonationRepository2 on a fresh IO coroutine scope and keeps it in
 * viewModel. When the host has a lifecycle owner, the binder observes that repository's prices and
 * rebinds the layout on each emission. release drops the stored repository reference.
 */
package app.cards

import android.view.View
import androidx.lifecycle.Observer
import app.donations.DonationRepository2
import app.storage.PreferencesRepository
import app.storage.SyncEventBus
import com.samsung.sree.cards.CardSubscribePremium
import com.samsung.sree.cards.CardSubscribePremiumGoal
import com.samsung.sree.cards.CardSubscribePremiumWide
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.server.ServerClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import post.entity.Post

class SubscribePremiumBinder(val kind: Int): CardBinding<View, Any?> {
    /**
     * This field is shared by every bind of this binder instance. Each bind replaces it and
     * release sets it to null.
     */
    var viewModel: DonationRepository2? = null

    override fun bind(host: CardHost?, view: View, data: Any?) {
        // kind 0 expects CardSubscribePremium, 1 expects CardSubscribePremiumGoal and any other
        // value expects CardSubscribePremiumWide. A view of a different type throws
        // ClassCastException. The three branches are otherwise the same.
        when(kind){
            0 -> {
                val layout = view as CardSubscribePremium?
                val post = data as Post?
                if(layout != null){
                    val context = layout.context
                    // SupervisorJob means a failing child coroutine does not cancel its siblings
                    // in this scope.
                    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
                    val client = PreferencesRepository(context)
                    viewModel = DonationRepository2(
                        ServerClient.api,
                        SreeDatabase.getInstance().getAssetDao(),
                        SreeDatabase.getInstance().getPictureDao(),
                        client,
                        SyncEventBus(client),
                        scope
                    )
                }
                // Without a host or lifecycle owner, nothing is observed and the layout is not
                // filled. LiveData removes the observer when the owner is destroyed.
                if(host != null) {
                    val owner = host.lifecycleOwner
                    if(owner != null) {
                        viewModel?.observePrices()
                            ?.observe(owner, Observer {
                                // Each price emission rebinds the whole layout, and a null list is
                                // passed as empty. A null post throws here, on the first emission.
                                layout?.bind(post!!, it ?: emptyList(), this);
                            })
                    }
                }
            }
            1 -> {
                val layout = view as CardSubscribePremiumGoal?
                val post = data as Post?
                if(layout != null){
                    val context = layout.context
                    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
                    val client = PreferencesRepository(context)
                    viewModel = DonationRepository2(
                        ServerClient.api,
                        SreeDatabase.getInstance().getAssetDao(),
                        SreeDatabase.getInstance().getPictureDao(),
                        client,
                        SyncEventBus(client),
                        scope
                    )
                }
                if(host != null) {
                    val owner = host.lifecycleOwner
                    if(owner != null) {
                        viewModel?.observePrices()
                            ?.observe(owner, Observer {
                                layout?.bind(post!!, it ?: emptyList(), this);
                            })
                    }
                }
            }
            else -> {
                val layout = view as CardSubscribePremiumWide?
                val post = data as Post?
                if(layout != null){
                    val context = layout.context
                    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
                    val client = PreferencesRepository(context)
                    viewModel = DonationRepository2(
                        ServerClient.api,
                        SreeDatabase.getInstance().getAssetDao(),
                        SreeDatabase.getInstance().getPictureDao(),
                        client,
                        SyncEventBus(client),
                        scope
                    )
                }
                if(host != null) {
                    val owner = host.lifecycleOwner
                    if(owner != null) {
                        viewModel?.observePrices()
                            ?.observe(owner, Observer {
                                layout?.bind(post!!, it ?: emptyList(), this);
                            })
                    }
                }
            }
        }
    }

    /**
     * Each branch only checks the view type with a cast, which throws on a mismatch, and then
     * clears viewModel.
     */
    override fun release(host: CardHost?, view: View) {
        when(kind){
            0 -> {
                var layout = view as CardSubscribePremium
                viewModel = null
            }
            1 -> {
                var layout = view as CardSubscribePremiumGoal
                viewModel = null
            }
            else -> {
                var layout = view as CardSubscribePremiumWide
                viewModel = null
            }
        }
    }
}
