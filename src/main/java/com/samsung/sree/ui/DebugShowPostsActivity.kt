/*
 * Debug screen that searches and lists post cards. It sets up a toolbar with up navigation and a
 * fixed title, then binds a CardContainer to a PostsViewModel. The model's posts are observed
 * through a LiveDataObserver that wraps a ShareChallengeObserver. The search and show-all buttons
 * each get a PostsClickListener, with codes 0 and 1, and both share the same view model instance.
 */
package com.samsung.sree.ui

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.samsung.sree.R
import com.samsung.sree.db.LiveDataObserver
import com.samsung.sree.widget.CardContainer
import observer.ShareChallengeObserver
import viewmodel.PostsViewModel

class DebugShowPostsActivity : BaseActivity() {

    lateinit var cardContainer: CardContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.debug_show_post_activity)

        // Set up the toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // setSupportActionBar has just installed the toolbar, so the action bar is present at this
        // point.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = "Find Post Cards"

        // Initialize the card container
        cardContainer = findViewById(R.id.card_container)
        // ViewModelProvider(this) scopes the model to this activity. The container, the posts
        // observer and both button listeners all get the same instance, and it survives
        // configuration changes.
        val cardContainerModel =
            ViewModelProvider(this).get(PostsViewModel::class.java)
        cardContainer.setModel(cardContainerModel)
        cardContainerModel.posts.observe(
            this,
            LiveDataObserver(
                ShareChallengeObserver(
                    this,
                    11
                ), 2
            )
        )

        // Set up button click listeners
        findViewById<Button>(R.id.button_search).setOnClickListener(PostsClickListener(this, cardContainerModel, 0))

        findViewById<Button>(R.id.button_show_all).setOnClickListener(PostsClickListener(this, cardContainerModel, 1))
    }

    companion object {
        const val DEBUG_FLAG = 0
    }
}
