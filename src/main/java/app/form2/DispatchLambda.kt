/*
 * Turns one integer kind and one captured target into one of several small callbacks behind a
 * single-argument function. Each branch casts the target, and often the argument, to its own type,
 * then either does a side effect and returns Unit or returns a computed value. Kinds without a
 * branch return null. The caller must pair each kind with a target of the type that branch
 * expects, or the call throws ClassCastException.
 */
package app.form2

import android.view.View
import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Dp
import androidx.navigation.PopUpToBuilder
import com.samsung.sree.R
import com.samsung.sree.db.Notification2
import com.samsung.sree.store.presentation.ui.StoreProductDetailsActivity
import kotlinx.serialization.InternalSerializationApi
import ads.model.NativeAdSlot
import app.ui2.ThanksForWatchingDialog
import app.store3.StoreDepartmentFragment
import store.ProductDetailViewModel
import navigation.BottomNavItem
import app.notifications.NotificationsRepository
import app.store.ZenEarningsLiveData
import app.di.PrefKey
import app.cards.RedeemState
import navigation.bottombar.SelectedTab
import app.topic.EvneBexBaseActivity
import app.ui4.WatchFaceActions
import app.ui4.WatchFaceDetailsFragment
import app.ui4.WatchFaceManagerFragment
import kotlinx.coroutines.channels.SendChannel

/**
 * Construction checks nothing: a mismatched target and kind fail only when invoked.
 */
@OptIn(InternalSerializationApi::class)
class DispatchLambda(val target: Any?, val kind: Int) : Function1<Any?, Any?> {

    /**
     * Kind numbers are sparse, so values such as 1 to 3 or 7 to 11 reach the else branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                (target as FocusRequester).requestFocus()
                return Unit
            }
            4 -> {
                (p1 as androidx.compose.ui.graphics.GraphicsLayerScope)
                // GraphicsLayerScope is a Density, so toPx uses the layer's density, and the State
                // is read again on each layer update.
                @Suppress("UNCHECKED_CAST")
                p1.shadowElevation = p1.run { (target as State<Dp>).value.toPx() }
                return Unit
            }
            5 -> {
                (p1 as NativeAdSlot)
                // Kind 5 returns whatever the target slot's matches gives for the incoming slot.
                return (target as NativeAdSlot).matches(p1)
            }
            // Kind 6 ignores its argument and only calls loadPosts.
            6 -> {
                (target as ZenEarningsLiveData).loadPosts()
                return Unit
            }
            12 -> {
                (p1 as String?)
                // The PayPal order's id (app/fileshare/CreateOrderFunction) goes to the checkout flow; a null
                // string is ignored.
                if (p1 != null) {
                    // trySend never suspends, and its result is ignored, so a string is dropped if
                    // the channel is full or closed.
                    @Suppress("UNCHECKED_CAST")
                    (target as SendChannel<String>).trySend(p1)
                }
                return Unit
            }
            13 -> {
                (p1 as BottomNavItem)
                // Kind 13 publishes the selected tab first, then tells every active instance about
                // it.
                val thisActivity = target as EvneBexBaseActivity
                val tab = p1.tab
                thisActivity.updates.value = SelectedTab(tab)
                for (cb in thisActivity.activeInstances) {
                    // A null tab throws here when at least one active instance exists, after the
                    // selection state has already been set.
                    cb.onResult(tab!!, true)
                }
                return Unit
            }
            17 -> {
                @Suppress("UNCHECKED_CAST")
                (p1 as List<Notification2>?)
                // A null list gives null; otherwise each notification is converted in order, using
                // the extension from the NotificationsRepository scope.
                return p1?.map { with(NotificationsRepository) { it.toNotificationItem() } }
            }
            18 -> {
                (p1 as List<*>?)
                val thisFragment = target as StoreDepartmentFragment
                // Kind 18 needs a non-null list and a non-null cardContainer; the cards are
                // submitted before any empty-state work.
                thisFragment.cardContainer!!.submitCardsThrottled(p1!! as List<Any>)
                val viewModel: ProductDetailViewModel = thisFragment.viewModel
                // Accessibility follows the view model's cards value, not the list just submitted:
                // null or empty gives NO, anything else gives YES.
                val accessibilityVal = viewModel.cards.value as Collection<*>?
                thisFragment.cardContainer!!.importantForAccessibility =
                    if (accessibilityVal != null && !accessibilityVal.isEmpty()) View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    else View.IMPORTANT_FOR_ACCESSIBILITY_NO
                val productId = viewModel.productId
                if (productId != null) {
                    // The product id picks the empty state's icon and title: for example
                    // "watchfaces" shows only watch_icon with no_watchfaces_title. An id not
                    // listed here leaves the previous icons and title as they were.
                    when (productId) {
                        "all" -> {
                            thisFragment.emptyTabLayout!!.findViewById<View>(R.id.gift_icon).visibility = View.VISIBLE
                            thisFragment.emptyTabLayout!!.findViewById<View>(R.id.watch_icon).visibility = View.GONE
                            thisFragment.emptyTabLayout!!.findViewById<View>(R.id.collection_icon).visibility = View.GONE
                            thisFragment.emptyTabLayout!!.findViewById<TextView>(R.id.title).text = thisFragment.getString(R.string.no_my_gifts_title_all)
                        }
                        "my" -> {
                            thisFragment.emptyTabLayout!!.findViewById<View>(R.id.gift_icon).visibility = View.VISIBLE
                            thisFragment.emptyTabLayout!!.findViewById<View>(R.id.watch_icon).visibility = View.GONE
                            thisFragment.emptyTabLayout!!.findViewById<View>(R.id.collection_icon).visibility = View.GONE
                            thisFragment.emptyTabLayout!!.findViewById<TextView>(R.id.title).text = thisFragment.getString(R.string.no_my_gifts_title)
                        }
                        "watchfaces" -> {
                            thisFragment.emptyTabLayout!!.findViewById<TextView>(R.id.title).text = thisFragment.getString(R.string.no_watchfaces_title)
                            thisFragment.emptyTabLayout!!.findViewById<View>(R.id.gift_icon).visibility = View.GONE
                            thisFragment.emptyTabLayout!!.findViewById<View>(R.id.watch_icon).visibility = View.VISIBLE
                            thisFragment.emptyTabLayout!!.findViewById<View>(R.id.collection_icon).visibility = View.GONE
                        }
                        "wallpapers" -> {
                            thisFragment.emptyTabLayout!!.findViewById<TextView>(R.id.title).text = thisFragment.getString(R.string.no_wallpapers_title)
                            thisFragment.emptyTabLayout!!.findViewById<View>(R.id.gift_icon).visibility = View.VISIBLE
                            thisFragment.emptyTabLayout!!.findViewById<View>(R.id.watch_icon).visibility = View.GONE
                            thisFragment.emptyTabLayout!!.findViewById<View>(R.id.collection_icon).visibility = View.GONE
                        }
                        "collections" -> {
                            thisFragment.emptyTabLayout!!.findViewById<TextView>(R.id.title).text = thisFragment.getString(R.string.no_collections_title)
                            thisFragment.emptyTabLayout!!.findViewById<View>(R.id.gift_icon).visibility = View.GONE
                            thisFragment.emptyTabLayout!!.findViewById<View>(R.id.watch_icon).visibility = View.GONE
                            thisFragment.emptyTabLayout!!.findViewById<View>(R.id.collection_icon).visibility = View.VISIBLE
                        }
                    }
                }
                // Whether the empty layout shows depends only on the submitted list being empty,
                // whatever the product id.
                thisFragment.emptyTabLayout!!.visibility = if (p1.isEmpty()) View.VISIBLE else View.GONE
                return Unit
            }
            19 -> {
                (p1 as Long?)
                // The stored int is compared with an enum ordinal, so a match opens the ad reward
                // and any other value shows the dialog.
                val status = PrefKey.CAN_REDEEM_PRIZE_STATUS.getInt()
                val target1 = target as StoreProductDetailsActivity
                if (status == RedeemState.GET_REDEEM.ordinal) {
                    target1.openWatchAdReward()
                } else {
                    // This path needs a non-null Long argument.
                    ThanksForWatchingDialog.showNow(target1.supportFragmentManager, p1!!)
                }
                return Unit
            }
            23 -> {
                // A span equal to the column count makes the item fill a whole row.
                return androidx.compose.foundation.lazy.grid.GridItemSpan((target as WatchFaceDetailsFragment).getGridColumnCount())
            }
            24 -> {
                (p1 as Modifier)
                // The click handler is a new WatchFaceActions of kind 1 bound to the manager
                // fragment.
                return p1.clickable(onClick = WatchFaceActions((target as WatchFaceManagerFragment), 1))
            }
            25 -> {
                (p1 as androidx.navigation.PopUpToBuilder)
                // With inclusive set, popUpTo also removes the target destination itself.
                p1.inclusive = true
                return Unit
            }
            else -> {
                // Any other kind returns null.
                return null
            }
        }
    }

}
