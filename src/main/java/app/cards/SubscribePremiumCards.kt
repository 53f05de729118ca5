package app.cards

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.link.LinkOpener
import com.bumptech.glide.Glide
import com.samsung.sree.cards.CardSubscribePremium
import com.samsung.sree.cards.CardSubscribePremiumGoal
import com.samsung.sree.cards.CardSubscribePremiumWide
import donation.model.PriceEntity
import post.entity.Post

/**
 * The premium subscribe cards show their post's image, title, message and action, which shows only while a price in
 * the user's currency grants premium (no ads). The regular and wide cards' action opens the subscribe page with the
 * lowest such price (PremiumSubscriptionClickListener); the goal card's opens the post's link.
 */
fun CardSubscribePremium.bind(post: Post, prices: List<PriceEntity>, binder: SubscribePremiumBinder) {
    val price = bindPremiumCard(cardImage, cardText, cardMessage, cardActionBtn, post, prices) ?: return
    cardActionBtn.setOnClickListener(PremiumSubscriptionClickListener(binder, price.amount, price.currency, this, 0))
}

fun CardSubscribePremiumGoal.bind(post: Post, prices: List<PriceEntity>, binder: SubscribePremiumBinder) {
    val url = post.actionUrl
    if (bindPremiumCard(cardImage, cardText, cardMessage, cardActionBtn, post, prices) == null || TextUtils.isEmpty(url)) {
        cardActionBtn.visibility = View.GONE
    } else {
        cardActionBtn.setOnClickListener { LinkOpener.openUrl(it.context, url!!) }
    }
}

fun CardSubscribePremiumWide.bind(post: Post, prices: List<PriceEntity>, binder: SubscribePremiumBinder) {
    val price = bindPremiumCard(cardImage, cardText, cardMessage, cardActionBtn, post, prices) ?: return
    cardActionBtn.setOnClickListener(PremiumSubscriptionClickListener(binder, price.amount, price.currency, this, 1))
}

/** Fills the card and returns the lowest premium price, or null (the action is then hidden). */
private fun bindPremiumCard(image: ImageView, title: TextView, message: TextView, action: TextView, post: Post, prices: List<PriceEntity>): PriceEntity? {
    // A local asset is shown before the remote one, as the other post cards do.
    Glide.with(image).load(if (TextUtils.isEmpty(post.assetPath)) post.assetUrl else post.assetPath).into(image)
    title.text = post.title
    message.text = post.message
    action.text = post.action
    val price = prices.filter { it.allowNoAds }.minByOrNull { it.amount }
    action.visibility = if (price != null) View.VISIBLE else View.GONE
    return price
}
