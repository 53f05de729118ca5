/*
 * Shows the home list of cards: three fixed cards plus one card per post, merged, sorted and
 * handed to GoalsAdapter, whose taps come back through onItemAction. The first launch goes to the
 * first-run screen instead, and this activity finishes. A goal number, taken from a data URI query
 * or an extra, opens that goal's details on top, both at creation and in onNewIntent; at creation
 * the list stays hidden until onResume. The cards list holds fixed and post cards together, and
 * postCards records which entries came from posts, so each new delivery replaces only those.
 */
package com.samsung.sree.app.ui.screens.goals

import analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cards.Card
import cards.CardFactory
import cards.CardType
import com.samsung.sree.R
import com.samsung.sree.app.db.entities.Post
import com.samsung.sree.app.ui.screens.fre.FirstRunTimeExperienceActivity
import com.samsung.sree.app.ui.screens.goaldetails.GoalDetailsActivity
import com.samsung.sree.app.ui.screens.managefaces.ManageFacesActivity
import com.samsung.sree.app.ui.screens.settings.SettingsActivity
import databinding.ActivityGoalsBinding
import goalslist.DividerDecoration
import a6.Goal
import goalslist.GoalsAdapter
import goalslist.ItemActionListener
import goalslist.SpacingDecoration
import posts.PostUtils
import scroll.ScrollHelper
import com.samsung.sree.app.db.AppRepository
import util.FirstRunState

class GoalsActivity : AppCompatActivity(), ItemActionListener {

    private val cards: MutableList<Card> = ArrayList()
    private val postCards: MutableList<Card> = ArrayList()
    private val adapter: GoalsAdapter = GoalsAdapter(this)
    private lateinit var binding: ActivityGoalsBinding
    private lateinit var scrollHelper: ScrollHelper
    private lateinit var cardFactory: CardFactory
    private lateinit var dividerDrawable: ColorDrawable

    /**
     * Returns -1 when no number is given. A data URI without the parameter also yields -1, even if
     * an extra is present. A non-numeric query value makes toInt throw NumberFormatException.
     */
    private fun getGoalNumber(intent: Intent): Int {
        // The goal number is read from the data URI's query when there is one, otherwise from the extras.
        return if (intent.data == null) {
            intent.getIntExtra(GOAL_NUMBER, -1)
        } else if (intent.data!!.getQueryParameter(GOAL_NUMBER) != null) {
            intent.data!!.getQueryParameter(GOAL_NUMBER)!!.toInt()
        } else {
            -1
        }
    }

    private fun openGoalDetails(goalNumber: Int, withAnimations: Boolean) {
        startActivity(GoalDetailsActivity.createIntent(this, goalNumber, withAnimations))
    }

    private fun loadCards() {
        cards.clear()
        // Each `!!` throws if the factory returns no card for that type. Orders 1 to 3 decide
        // where these cards fall among post cards when PostUtils.sortCards runs.
        cards.add(cardFactory.createCard(CardType.LEARN_ABOUT_APP, order = 1)!!)
        cards.add(cardFactory.createCard(CardType.WATCH_FACE_GIFTS, order = 2)!!)
        cards.add(cardFactory.createCard(CardType.ENDANGERED_ANIMALS, order = 3)!!)

        // The observer calls populateCards on each delivery, so post cards join the three fixed
        // cards only once the first delivery arrives.
        AppRepository.getInstance().getPostsMulti("WATCH_MAIN")
            .observe(this) { posts: List<Post>? -> this.populateCards(posts) }
    }

    private fun populateCards(posts: List<Post>?) {
        // Removal is by identity (===), so fixed cards always stay. For example, a first delivery
        // of 2 posts gives 5 cards; a second delivery of 1 post removes those 2 and leaves 4.
        cards.removeAll { card -> postCards.any { it === card } }
        postCards.clear()
        if (!posts.isNullOrEmpty()) {
            for (post in posts) {
                val postCard = cardFactory.createPostCard(post, 1, post.order)
                postCards.add(postCard)
                cards.add(postCard)
            }
        }

        PostUtils.sortCards(cards)
        // A copy is submitted, so later edits to cards do not change the list the adapter already
        // holds.
        adapter.submitList(ArrayList(cards))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On the first launch the flag is set before redirecting, so the next launch shows the
        // list. The return skips all setup below, leaving binding uninitialised.
        if (!FirstRunState.wasFirstRunShown()) {
            FirstRunState.setFirstRunShown(true)
            startActivity(FirstRunTimeExperienceActivity.companion.createIntent(this))
            finish()
            return
        }

        binding = ActivityGoalsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        cardFactory = CardFactory(this)
        binding.recycler.layoutManager = LinearLayoutManager(this)
        val goalNumber = getGoalNumber(getIntent())
        val withAnimations = getIntent().getBooleanExtra(WITH_ANIMATION, false)
        // With a goal number, the details open on top and the list is hidden. onResume shows it
        // again when this activity returns to the front.
        if (goalNumber != -1) {
            openGoalDetails(goalNumber, withAnimations)
            binding.recycler.visibility = View.GONE
        }
        loadCards()

        binding.recycler.adapter = adapter
        binding.recycler.swapAdapter(adapter, false)
        binding.recycler.isNestedScrollingEnabled = true

        scrollHelper = ScrollHelper(this)
        binding.recycler.addItemDecoration(SpacingDecoration(scrollHelper))
        dividerDrawable = ColorDrawable(ContextCompat.getColor(this, R.color.dividerColor))
        binding.recycler.addItemDecoration(DividerDecoration(dividerDrawable))
        // Active posts are only logged here, not shown; logPosts runs on each delivery.
        AppRepository.getInstance().getActivePostsMulti()
            .observe(this) { posts: List<Post> -> logPosts(posts) }
    }

    /**
     * A later launch delivered to this existing instance opens the requested goal. Unlike
     * onCreate, it does not hide the list.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent != null) {
            val goalNumber = getGoalNumber(intent)
            val withAnimations = intent.getBooleanExtra(WITH_ANIMATION, false)
            if (goalNumber != -1) {
                openGoalDetails(goalNumber, withAnimations)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.recycler.visibility = View.VISIBLE
        binding.recycler.requestFocus()
    }

    /**
     * GOAL_ITEM expects data to be the goal number as an Int; any other type makes the cast throw
     * ClassCastException. Other item types do nothing.
     */
    override fun onItemAction(screenItem: ItemActionListener.ItemType, data: Any?, withAnimations: Boolean) {
        if (screenItem == ItemActionListener.ItemType.GOAL_ITEM) {
            openGoalDetails(data as Int, withAnimations)
        } else if (screenItem == ItemActionListener.ItemType.BUTTON_MANAGE_FACES) {
            startActivity(ManageFacesActivity.launcher.createIntent(this))
        } else if (screenItem == ItemActionListener.ItemType.BUTTON_SETTINGS) {
            startActivity(SettingsActivity.launcher.createIntent(this))
        }
    }

    companion object FACTORY {
        /**
         * NEW_TASK together with CLEAR_TASK clears any activities already in the target task and
         * starts this one at its root.
         */
        fun createIntent(
            context: Context?,
            goal: Goal,
            withAnimations: Boolean = false
        ): Intent {
            val intent = Intent(context, GoalsActivity::class.java)
            intent.putExtra(GOAL_NUMBER, goal.number)
            intent.putExtra(WITH_ANIMATION, withAnimations)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }

        /** The list with one goal's details on top, from a watch face (a goal number 1 to 17; -1 opens the plain list). */
        fun createIntent(context: Context?, goalNumber: Int): Intent =
            Intent(context, GoalsActivity::class.java).putExtra(GOAL_NUMBER, goalNumber)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        /**
         * This key is shared by both factories, the extra lookup and the URI query lookup in
         * getGoalNumber.
         */
        private const val GOAL_NUMBER: String = "goal_number"
        private const val WITH_ANIMATION: String = "with_animation"
        private fun logPosts(posts: List<Post>) {
            AnalyticsLogger.logPosts(posts)
        }
    }
}
