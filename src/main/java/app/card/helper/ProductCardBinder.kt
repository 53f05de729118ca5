/*
 * Binds store product data onto a product-details card: goal pins, name, a limited-supply line,
 * descriptions, labeled metadata and, when the product can be unlocked by watching ads, a
 * rewarded-video progress counter. bind casts the view and data, returns early on null data, then
 * fills each section in turn, setting visibility both ways because a card may be rebound.
 * updateAdsProgress reads the watched and required video counts from preferences. bind runs it
 * once, then again from an observer on the watched-count live data, tied to the host's lifecycle
 * owner.
 */
package app.card.helper

import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import app.cards.CardBinding
import app.cards.CardHost
import app.di.PrefKey
import app.store.model.StoreProductData
import app.store2.StoreRepository
import app.store2.UnlockRepository
import ads.AdsRepositoryImpl
import ads.AdsRepository
import com.samsung.sree.R
import com.samsung.sree.db.UnlockType
import com.samsung.sree.store.presentation.cards.CardStoreProductDetails

class ProductCardBinder(
    val storeRepository: UnlockRepository,
    private val adsRepository: AdsRepository,
) : CardBinding<View, Any?> {

    /**
     * Shared by every bind of this binder; each bind clears the owner's earlier observers before
     * adding its own, so one owner drives only the last bound card.
     */
    private val watchedVideosCount = PrefKey.WATCHED_REWARDED_VIDEO_COUNT.liveData

    override fun bind(env: CardHost, card: View, data: Any?) {
        // A wrong view or data type throws ClassCastException; null data returns here and leaves
        // the card's previous content in place.
        card as CardStoreProductDetails
        data as StoreProductData?
        if (data == null) return
        with(card) {
            goalPins.setGoals(data.product.goalTags)
            name.text = data.product.name

            // Shown first so that only the else branch has to hide it; otherwise an earlier hide
            // would persist on a rebound card.
            limitLayout.isVisible = true
            // Cases are tried in order, so an owned limited edition with a reward number wins even
            // if sold out. Example: maxTotalSupply 100 and numberOfLockedItems 30 give numInFresh
            // 70, which picks the plural form and fills it with 70.
            limit.text = when {
                data.product.owned && data.product.maxTotalSupply > 0 && data.product.rewardNumber != null -> context.getString(
                    R.string.limited_edition,
                    data.product.rewardNumber,
                    data.product.maxTotalSupply
                )

                data.product.soldOut -> context.getString(R.string.sold_out)
                !data.product.owned && data.product.maxTotalSupply > 0 -> {
                    val numInFresh =
                        data.product.maxTotalSupply - data.product.numberOfLockedItems
                    context.resources.getQuantityString(
                        R.plurals.only_x_still_available,
                        numInFresh,
                        numInFresh
                    )
                }

                else -> {
                    limitLayout.isVisible = false
                    ""
                }
            }

            // Sold out hides the first description and image and puts the sold-out text in the
            // second description's slot.
            if (data.product.soldOut) {
                descriptionLong1.isVisible = false
                undpImage.isVisible = false
                descriptionLong2.text = data.product.descriptionSoldOut
            } else {
                descriptionLong1.isVisible = true
                undpImage.isVisible = true
                descriptionLong1.text =
                    if (data.product.owned) data.product.descriptionOwned
                    else data.product.descriptionLong1
                descriptionLong2.text = data.product.descriptionLong2
            }

            // Throws ClassCastException if the repository is not a StoreRepository.
            val unlockAction = (storeRepository as StoreRepository).findUnlockAction(
                data.actions,
                UnlockType.WATCH_ADS
            )
            // Progress appears only for a watch-ads action on an unowned product while hasNoAds is
            // false; the adsRepository cast throws if it is not an AdsRepositoryImpl.
            if (unlockAction?.type == UnlockType.WATCH_ADS && !data.product.owned && !(adsRepository as AdsRepositoryImpl).hasNoAds()) {
                watchAdsProgress.isVisible = true
                // Fills the counter now, so it is correct even when the host has no lifecycle
                // owner to observe with.
                updateAdsProgress(this)
                // Refresh the counter whenever the watched video count changes, while the host's
                // screen lives; a rebind replaces the observer of the bind before.
                env.lifecycleOwner?.let { owner ->
                    watchedVideosCount.removeObservers(owner)
                    watchedVideosCount.observe(owner) { updateAdsProgress(this) }
                }
            } else {
                watchAdsProgress.isVisible = false
            }

            setLabeledText(collection, data.product.collection, R.string.collection)
            setLabeledText(creator, data.product.creator, R.string.created_by)
            setLabeledText(devices, data.product.supportedDevices, R.string.supported_devices)
            // Goal pins are shown only while the product is not owned.
            goalPins.isVisible = !data.product.owned
        }
    }


    /**
     * Hides the view when text is null or empty. Otherwise the view shows the label in bold, a
     * space and the text. The span is inclusive at its start and exclusive at its end, so the
     * space and text appended after it stay regular.
     */
    private fun setLabeledText(view: TextView, text: String?, @StringRes label: Int) {
        val visibility = if (text.isNullOrEmpty()) {
            View.GONE
        } else {
            view.text = SpannableStringBuilder().apply {
                append(view.context.getString(label), StyleSpan(Typeface.BOLD), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                append(" ")
                append(text)
            }
            View.VISIBLE
        }

        view.visibility = visibility
    }

    /**
     * Example: 3 watched of 5 gives "3/5" and progress 60. Integer division rounds down, so 2 of 3
     * gives 66. A maximum of zero gives 0, avoiding division by zero.
     */
    fun updateAdsProgress(details: CardStoreProductDetails) {
        details.adsCounter.text =
            "${PrefKey.WATCHED_REWARDED_VIDEO_COUNT.int}/${PrefKey.AD_MAX_TO_REWARD.int}"

        details.progressBar.progress = if (PrefKey.AD_MAX_TO_REWARD.int > 0) {
            (100 * PrefKey.WATCHED_REWARDED_VIDEO_COUNT.int) / PrefKey.AD_MAX_TO_REWARD.int
        } else {
            0
        }

        // Posts a BannerAdHolder to the progress bar's queue, with 0 for right-to-left layouts and
        // 1 otherwise.
        if (details.context?.resources?.configuration?.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            details.progressBar.post(BannerAdHolder(details, 0))
        } else {
            details.progressBar.post(BannerAdHolder(details, 1))
        }
    }
}
