/*
 * Shows a story as a card: the card inflates its own layout and hosts a vertical list driven by a
 * StoryAdapter. On reload it walks the adapter's items and marks only the ad entries for a fresh
 * load, redrawing just those rows.
 */
package com.samsung.sree.topic_landing.presentation.cards

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.cards.support.Reloadable
import com.samsung.sree.R
import com.samsung.sree.cards.CardView
import story.items.BodyAd
import story.items.StoryAdapter
import story.items.StoryItem

class CardStory @Keep constructor(context: Context) : CardView(context, null, 0), Reloadable {
    /**
     * Created with the card and attached to the list in init, so reload works on the same items
     * the list displays.
     */
    val adapter = StoryAdapter()

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.card_story, this, false)
        addView(view)
        val items = ViewBindings.findChildViewById<RecyclerView>(view, R.id.items)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.items))
        items.layoutManager = LinearLayoutManager(context)
        items.adapter = adapter
    }

    override fun reload() {
        // Mark every ad item (view type 2) for a fresh load and redraw it
        for ((index, item) in adapter.items.withIndex()) {
            if ((item as StoryItem).viewType == 2) {
                (item as BodyAd).recycle = true
                adapter.notifyItemChanged(index)
            }
        }
    }
}
