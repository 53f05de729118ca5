package com.applovin.impl

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import ads.AdsLoader
import app.cards.support.AlertDialogUtils
import app.debug.DebugFilterDialogListener
import app.di.PrefKey
import app.ads.carousel.CardBinder
import app.cards.FeedCardBinder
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
 * other arguments are the binder and the card data of that kind. 6 and 7 are the debug screen's ad config group and
 * UI AB group choosers (b the activity, c the one-element selection, d the UI AB group labels).
 */
class CardClickListeners(val kind: Int, val a: Any?, val b: Any?, val c: Any?, val d: Any?) : View.OnClickListener {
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
                (a as FeedCardBinder).sendShareAnalytics("donation_receipt", item.timestamp.toString())
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, (d as StringBuffer).toString())
                FeedCardBinder.startActivitySafely(context, Intent.createChooser(send, null))
            }
            5 -> {
                val post = d as Post
                val url = post.actionUrl ?: return
                (a as CardPostBinder).sendClickAnalytics(post.id, url)
                (c as CardHost).navigation.openUrl(view.context, url)
            }
            6 -> {
                val activity = b as Context
                val selected = c as IntArray
                val groups = arrayOf("(default)", "admob", "amazon", "applovin", "helium")
                val group = AdsLoader.config.abGroup
                // A group that is not listed preselects nothing; an empty one preselects "(default)".
                selected[0] = if (group.isEmpty()) 0 else groups.indexOf(group)
                val input = EditText(activity)
                AlertDialogUtils.createBuilder(activity).setTitle("Select group:").setView(input)
                    .setSingleChoiceItems(groups, selected[0]) { _, which -> selected[0] = which }
                    .setNegativeButton("Cancel", null)
                    .setPositiveButton("Apply", DebugFilterDialogListener(0, selected, input, groups, activity))
                    .create().show()
            }
            7 -> {
                val selected = c as IntArray
                val groups = d as Array<String?>
                // The last entry resets to the server's group, stored as -1.
                val stored = PrefKey.DEBUG_UI_AB_GROUP.int
                selected[0] = if (stored in 0 until groups.size - 1) stored else groups.size - 1
                AlertDialogUtils.createBuilder(b as Context).setTitle("Choose UI AB group")
                    .setSingleChoiceItems(groups, selected[0]) { _, which -> selected[0] = which }
                    .setNegativeButton("Cancel", null)
                    .setPositiveButton("Apply") { _, _ ->
                        PrefKey.DEBUG_UI_AB_GROUP.setInt(if (selected[0] == groups.size - 1) -1 else selected[0])
                    }
                    .create().show()
            }
            10 -> {
                val collection = b as StoreCollection
                (a as CardBinder).sendClickAnalytics(collection.id, collection.actionUrl)
                (c as CardHost).navigation.openUrl(view.context, collection.actionUrl)
            }
        }
    }
}
