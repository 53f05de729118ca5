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
 * The premium subscribe cards show their post's image, title, message and action. The action opens the post's
 * link, and shows only while a price in the user's currency grants premium (no ads).
 */
fun CardSubscribePremium.bind(post: Post, prices: List<PriceEntity>, binder: SubscribePremiumBinder) =
    bindPremiumCard(cardImage, cardText, cardMessage, cardActionBtn, post, prices)

fun CardSubscribePremiumGoal.bind(post: Post, prices: List<PriceEntity>, binder: SubscribePremiumBinder) =
    bindPremiumCard(cardImage, cardText, cardMessage, cardActionBtn, post, prices)

fun CardSubscribePremiumWide.bind(post: Post, prices: List<PriceEntity>, binder: SubscribePremiumBinder) =
    bindPremiumCard(cardImage, cardText, cardMessage, cardActionBtn, post, prices)

private fun bindPremiumCard(image: ImageView, title: TextView, message: TextView, action: TextView, post: Post, prices: List<PriceEntity>) {
    // A local asset is shown before the remote one, as the other post cards do.
    Glide.with(image).load(if (TextUtils.isEmpty(post.assetPath)) post.assetUrl else post.assetPath).into(image)
    title.text = post.title
    message.text = post.message
    action.text = post.action
    val url = post.actionUrl
    action.visibility = if (!TextUtils.isEmpty(url) && prices.any { it.allowNoAds }) View.VISIBLE else View.GONE
    action.setOnClickListener { LinkOpener.openUrl(it.context, url!!) }
}
