/*
 * Shows a debug screen of post cards: the toolbar gets an up arrow and a title, and the card
 * container is bound to a DebugShowPostsViewModel whose cards LiveData refills it. Both buttons
 * use the same listener type with this activity and model, and differ only in the mode number they
 * pass.
 */
package com.samsung.sree.settings.settings_debug

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.debug.DebugPostSearchClickListener
import app.debug.DebugShowPostsViewModel
import com.samsung.sree.R
import com.samsung.sree.ui.AppBaseActivity
import com.samsung.sree.widget.CardContainer
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DebugShowPostsActivity : AppBaseActivity() {
    private lateinit var cardContainer: CardContainer

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.debug_show_post_activity)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // supportActionBar is non-null here only because setSupportActionBar ran just above, so
        // moving this line earlier would throw.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = "Find Post Cards"
        cardContainer = findViewById(R.id.card_container)
        val model = ViewModelProvider(this).get(
            DebugShowPostsViewModel::class.java
        )
        cardContainer.setModel(model)
        // The container already holds the model, and each new cards value replaces its cards while
        // this activity is started.
        model.cards.observe(this) { nonVideoAds -> cardContainer.setCards(nonVideoAds) }
        // 0 = search, 1 = show all
        findViewById<Button>(R.id.button_search)
            .setOnClickListener(DebugPostSearchClickListener(this, model, 0))
        findViewById<Button>(R.id.button_show_all)
            .setOnClickListener(DebugPostSearchClickListener(this, model, 1))
    }
}
