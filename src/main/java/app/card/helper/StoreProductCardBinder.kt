package app.card.helper

import android.view.View
import androidx.core.view.isVisible
import ads.AdsRepository
import ads.AdsRepositoryImpl
import app.cards.TargetExtraClickListener
import app.cards.CardBinding
import app.cards.CardHost
import app.di.PrefKey
import app.store.model.StoreProductData
import app.store2.StoreRepository
import app.store2.UnlockRepository
import app.tasks.DispatchTask
import com.bumptech.glide.Glide
import com.samsung.sree.R
import com.samsung.sree.db.UnlockType
import com.samsung.sree.store.presentation.cards.CardStoreProduct
import com.samsung.sree.store.presentation.ui.StoreProductDetailsActivity

/**
 * Binds StoreProductData to a CardStoreProduct, the product card of the store lists and the feed: name, image, goals,
 * the edition or supply line and the description; the action unlocks the product (or manages it once owned), the
 * card and the info icon open its details. A product unlocked by watching ads shows the ads watched so far, unless
 * ads can't be watched now (DispatchTask kind 4 picks the message).
 */
class StoreProductCardBinder(
    val storeRepository: UnlockRepository,
    val adsRepository: AdsRepository,
) : CardBinding<View, Any?> {

    override fun bind(env: CardHost, card: View, data: Any?) {
        card as CardStoreProduct
        data as StoreProductData?
        if (data == null) return
        val product = data.product
        with(card) {
            goalPins.setGoals(product.goalTags)
            goalPins.isVisible = !product.owned
            nameView.text = product.name
            Glide.with(this).load(product.imageUrl).into(imageView)
            limitLayout.isVisible = true
            limitText.text = when {
                product.owned && product.maxTotalSupply > 0 && product.rewardNumber != null ->
                    context.getString(R.string.limited_edition, product.rewardNumber, product.maxTotalSupply)
                product.soldOut -> context.getString(R.string.sold_out)
                !product.owned && product.maxTotalSupply > 0 -> {
                    val left = product.maxTotalSupply - product.numberOfLockedItems
                    context.resources.getQuantityString(R.plurals.only_x_still_available, left, left)
                }
                else -> {
                    limitLayout.isVisible = false
                    ""
                }
            }
            descriptionView.text = when {
                product.owned -> product.descriptionOwned
                product.soldOut -> product.descriptionSoldOut
                else -> product.description
            }
            val details = StoreProductDetailsActivity.DETAILS_URI.buildUpon()
                .appendQueryParameter("id", product.id).build().toString()
            setOnClickListener { env.navigation.open(context, details) }
            infoIcon.setOnClickListener { env.navigation.open(context, details) }
            action2View.setOnClickListener { env.navigation.open(context, details) }
            val unlockAction = (storeRepository as StoreRepository).findUnlockAction(data.actions, UnlockType.WATCH_ADS)
            actionView.isEnabled = product.owned || !product.soldOut
            actionView.setText(if (product.owned) R.string.manage else R.string.store_action)
            actionView.setOnClickListener {
                val url = if (product.owned) product.manageActionUrl else unlockAction?.unlockActionUrl
                if (!url.isNullOrEmpty()) env.navigation.open(context, url)
            }
            if (unlockAction?.type == UnlockType.WATCH_ADS && !product.owned) {
                // the info icon of an ads product tells how watching ads unlocks it (TargetExtraClickListener kind 26)
                infoIcon.setOnClickListener(TargetExtraClickListener(26, this@StoreProductCardBinder, this))
                watchAdsProgress.isVisible = true
                updateAdsCounter(this)
                DispatchTask(4, this@StoreProductCardBinder, this, data)
                    .invoke(!(adsRepository as AdsRepositoryImpl).shouldHideAds())
            } else {
                watchAdsProgress.isVisible = false
            }
        }
    }

    /** The ads watched towards the reward, as a count and as the filled part of the bar. */
    fun updateAdsCounter(card: CardStoreProduct) {
        val max = PrefKey.AD_MAX_TO_REWARD.int
        val watched = PrefKey.WATCHED_REWARDED_VIDEO_COUNT.int
        card.adsCounter.text = "$watched/$max"
        card.progressBar.progress = if (max > 0) 100 * watched / max else 0
    }

    companion object {
        /** Ads can't be watched for this product now: the message replaces the description, the action is off. */
        @JvmStatic
        fun showUnavailable(card: CardStoreProduct, message: String) {
            card.descriptionView.text = message
            card.actionView.isEnabled = false
            card.actionView.setTextColor(card.context.getColor(R.color.grey))
            card.progressIndicator.visibility = View.GONE
            card.progressBar.visibility = View.GONE
            card.adsCounter.visibility = View.GONE
        }
    }
}
