package com.applovin.impl

import android.content.Context
import android.content.Intent
import android.view.View
import app.ads.carousel.CardBinder
import app.cards.CardBinder2
import app.cards.CardHost
import app.cards.CardPostBinder
import app.cards.GoalCardBinder
import app.store.model.StoreCollection
import com.samsung.sree.ui.GoalDetailsActivity
import domain.history.HistoryItem
import post.entity.Post

/**
 * Click actions of the cards, selected by [kind]: 3 opens a goal card's goal, 4 shares a donation
 * receipt's text, 5 follows a post header's action link (when it has one), 10 opens a store collection's link. The
 * other arguments are the binder and the card data of that kind.
 */
class u8_2(val kind: Int, val a: Any?, val b: Any?, val c: Any?, val d: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> {
                val goalNo = d as Int
                (a as GoalCardBinder).sendClickAnalytics("goal_$goalNo", null)
                GoalDetailsActivity.open(c as Context, goalNo, false)
            }
            4 -> {
                val item = b as HistoryItem
                val context = view.context
                (a as CardBinder2).sendShareAnalytics("donation_receipt", item.timestamp.toString())
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, (d as StringBuffer).toString())
                CardBinder2.startActivitySafely(context, Intent.createChooser(send, null))
            }
            5 -> {
                val post = d as Post
                val url = post.actionUrl ?: return
                (a as CardPostBinder).sendClickAnalytics(post.id, url)
                (c as CardHost).navigation.openUrl(view.context, url)
            }
            10 -> {
                val collection = b as StoreCollection
                (a as CardBinder).sendClickAnalytics(collection.id, collection.actionUrl)
                (c as CardHost).navigation.openUrl(view.context, collection.actionUrl)
            }
        }
    }
}
