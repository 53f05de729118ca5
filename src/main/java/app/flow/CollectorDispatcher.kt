/*
 * Handles each value a flow emits, picking a branch by the integer kind and casting delegate and
 * host to the types that branch needs. Kind 12 turns a list of WatchFacePack into
 * WatchFacePackModel objects and forwards them to a delegate collector. Kind 13 writes a string
 * into a shared Ref holder. Kind 14 fills a preview pager adapter with a product's images and sets
 * the action buttons and info badge of StoreProductDetailsActivity. Every cast is unchecked, so
 * the creator must pair each kind with matching delegate and host objects.
 */
package app.flow

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import app.cards.TargetExtraClickListener
import app.core4.AppUtils
import app.core4.CurrencyFormats
import app.core4.DebouncedClickListener
import com.samsung.sree.server.WatchFacePackRepository as WatchFaceMapper
import app.payment5.DonationConfig
import app.store.model.StoreProductData
import app.store.model.UnlockActions
import app.store.model.WallpaperFilter
import app.store2.StoreRepository
import app.store3.PreviewPagerAdapter
import ui.adloading.SupportButtonClickListener
import ads.AdsRepositoryImpl
import com.samsung.sree.R
import com.samsung.sree.db.UnlockType
import com.samsung.sree.db.WatchFacePack
import com.samsung.sree.store.presentation.ui.StoreProductDetailsActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import watch.WatchFaceModel
import watch.WatchFacePackModel

/**
 * kind, delegate and host are fixed at construction, so one instance always runs the same branch
 * for every emitted value.
 */
class CollectorDispatcher(
    val kind: Int,
    val delegate: Any?,
    val host: Any?,
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // A kind other than 12, 13 or 14 ignores the value and raises no error.
        when (kind) {
            12 -> {
                // Each pack becomes exactly one model, in the same order, and the whole mapped
                // list is emitted to the delegate once.
                val models = (value as List<WatchFacePack>).map { pack ->
                    host as WatchFaceMapper
                    // Copies each watch face field by field, so later changes to the database
                    // entity do not reach the model.
                    val downloadedWatchfaces = pack.watchfaces.map {
                        WatchFaceModel(
                            id = it.id,
                            name = it.name,
                            iconUrl = it.iconUrl,
                            isLocked = it.isLocked,
                            unlockAction = it.unlockAction,
                            isSoldOut = it.isSoldOut
                        )
                    }
                    WatchFacePackModel(pack.packId, pack.title, pack.storeUrl, downloadedWatchfaces)
                }
                (delegate as FlowCollector<Any?>).emit(models)
            }
            // The emitted string, possibly null, replaces the Ref's element, so whoever holds that
            // Ref reads the latest value.
            13 -> {
                (delegate as Ref.ObjectRef<String?>).element = value as String?
                (host as DonationConfig).amount
            }
            14 -> {
                val details = value as StoreProductData
                val items = details.product.previewImages
                val adapter = delegate as PreviewPagerAdapter
                // Items are assigned before pageCount() is read, so repeatCount reflects the new
                // image list and not the old one.
                adapter.items = items
                adapter.repeatCount = adapter.pageCount()
                adapter.notifyDataSetChanged()
                val activity = host as StoreProductDetailsActivity
                val action = activity.actionButton!!
                val product = details.product
                val unlockType = activity.unlockType
                val unlockOptions = details.actions
                action.visibility = View.VISIBLE
                // Owned is checked before sold out, so a product that is both owned and sold out
                // still shows an enabled Manage button.
                if (product.owned) {
                    action.isEnabled = true
                    action.text = activity.getString(R.string.manage)
                    action.setOnClickListener(DebouncedClickListener(TargetExtraClickListener(27, activity, details)))
                } else if (product.soldOut) {
                    action.isEnabled = false
                    action.setText(R.string.sold_out)
                } else {
                    action.isEnabled = true
                    val unlock: UnlockActions? =
                        (activity.storeRepository as StoreRepository).findUnlockAction(unlockOptions, unlockType)
                    if (unlock != null) {
                        val hideAds = (activity.adsRepository as AdsRepositoryImpl).shouldHideAds()
                        val type = unlock.type
                        // The button stays hidden only when ads are hidden and the unlock type is
                        // WATCH_ADS; with hideAds true and FREEBIE, it still shows the "get it"
                        // label.
                        if (!hideAds || type != UnlockType.WATCH_ADS) {
                            val label = when (type) {
                                UnlockType.FREEBIE -> action.context.getString(R.string.get_it)
                                UnlockType.DIRECT_DONATION -> {
                                    val format = action.context.getString(R.string.donate_amount)
                                    // Uses the first price point, or 0 when the list is null or
                                    // empty, and formats it with the unlock's currency.
                                    val amount = unlock.pricePoints?.let { it.firstOrNull() as Int? } ?: 0
                                    String.format(format, CurrencyFormats.format(amount.toDouble(), unlock.currency))
                                }
                                UnlockType.WATCH_ADS -> action.context.getString(R.string.watch_ads)
                                UnlockType.SUBSCRIPTION -> action.context.getString(R.string.subscribe_button)
                                else -> throw NoWhenBranchMatchedException()
                            }
                            action.text = label
                            action.setOnClickListener(DebouncedClickListener(TargetExtraClickListener(28, unlock, activity)))
                        } else {
                            action.visibility = View.GONE
                        }
                    } else {
                        // Without a matching unlock action there is nothing to offer, so the
                        // button is removed from the layout.
                        action.visibility = View.GONE
                    }
                }
                // The lookup runs again outside the else branch, so the badge logic has an unlock
                // action for owned and sold-out products as well.
                val unlock: UnlockActions? =
                    (activity.storeRepository as StoreRepository).findUnlockAction(unlockOptions, unlockType)
                val infoImage = activity.infoImage!!
                val owned = product.owned
                // The owned icon comes first, and its drawable is chosen by whether the current
                // theme is dark.
                if (owned) {
                    infoImage.visibility = View.VISIBLE
                    infoImage.setImageDrawable(
                        if (AppUtils.isDarkTheme(infoImage.context))
                            AppCompatResources.getDrawable(infoImage.context, R.drawable.ic_owned_dark)
                        else
                            AppCompatResources.getDrawable(infoImage.context, R.drawable.ic_owned_light)
                    )
                } else if (!unlock?.pricePoints.isNullOrEmpty() && unlock?.pricePoints!![0] != 0) {
                    // Paid items show no info badge.
                    infoImage.visibility = View.GONE
                } else if (unlock?.type != UnlockType.WATCH_ADS) {
                    // This branch is also taken when unlock is null, because a null type is not
                    // equal to WATCH_ADS.
                    infoImage.visibility = View.VISIBLE
                    infoImage.setImageResource(AppUtils.infoIconRes())
                } else {
                    infoImage.visibility = View.GONE
                }
                val isWatchFace = product.rewardType == WallpaperFilter.WATCHFACE
                // The second button appears only for an owned product whose reward is a watch
                // face, and it is hidden in every other case.
                if (owned && isWatchFace) {
                    val action2 = activity.action2Button!!
                    action2.visibility = View.VISIBLE
                    action2.setOnClickListener(DebouncedClickListener(SupportButtonClickListener(action2, 1)))
                } else {
                    activity.action2Button!!.visibility = View.GONE
                }
            }
        }
    }
}
