/*
 * Shows one goal's detail screen from the goal number that createIntent puts in the intent. It
 * observes all active posts, and on each change rebuilds the card column from a goal card plus one
 * card per post tied to that goal, sorted by PostUtils. The observer is bound to this activity's
 * lifecycle.
 */
package com.samsung.sree.app.ui.screens.goaldetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import cards.CardFactory
import cards.CardType
import com.samsung.sree.R
import com.samsung.sree.app.db.AppRepository
import posts.PostUtils

/** One goal on the watch: its card (a tap opens its quote and facts), then the server's posts about it. */
class GoalDetailsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag defaults to false, so an intent without it opens the screen with no enter
        // transition.
        if (!intent.getBooleanExtra(WITH_ANIMATION, false)) overridePendingTransition(0, 0)
        setContentView(R.layout.watch_activity_goal_details)
        // A missing extra gives goal 1, and out-of-range values are clamped: 0 becomes 1 and 20
        // becomes 17.
        val goalNumber = intent.getIntExtra(GOAL_NUMBER, 1).coerceIn(1, 17)
        val container = findViewById<LinearLayout>(R.id.card_container)
        val factory = CardFactory(this)
        AppRepository.getInstance().getActivePostsMulti().observe(this) { posts ->
            val cards = mutableListOf(factory.createGoalCard(CardType.GOAL_INFO, goalNumber, 0))
            // A post belongs here if its own goal number matches or if the goal is listed among
            // its tags.
            posts.filter { it.goalNum == goalNumber || goalNumber in it.goalTags }
                .forEach { cards.add(factory.createPostCard(it, goalNumber, it.order + 1)) }
            PostUtils.sortCards(cards)
            // The old views are removed first, so each update replaces the column instead of
            // appending to it.
            container.removeAllViews()
            cards.forEach { container.addView(it.view) }
        }
    }

    companion object {
        private const val GOAL_NUMBER = "goal_number"
        private const val WITH_ANIMATION = "with_animation"

        fun createIntent(context: Context, goalNumber: Int, withAnimations: Boolean): Intent =
            Intent(context, GoalDetailsActivity::class.java).putExtra(GOAL_NUMBER, goalNumber).putExtra(WITH_ANIMATION, withAnimations)
    }
}
