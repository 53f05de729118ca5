/*
 * Shows the goals as a horizontally looping carousel whose first tile is the goal passed to bind.
 * The recycler, adapter and looping layout manager are set up once at construction. bind only
 * rewrites the adapter's goal list. On the first bind a host sees, it also smooth-scrolls back to
 * position 0 and records that in the host's env tags.
 */
package com.samsung.sree.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.Keep
import androidx.recyclerview.widget.LoopingLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.sree.R
import app.cards.CardBinding
import app.cards.CardHost
import app.cards.CenteringScroller
import app.cards.GoalsCarouselSpacing
import solvania.GoalTileAdapter

class CardCarouselGoal @Keep @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs),
    CardBinding<CardCarouselGoal, Int> {

    /**
     * The adapter is created on first access, which the init block triggers when it attaches the
     * adapter to the recycler.
     */
    private val goalsAdapterLazy = lazy { GoalTileAdapter() }

    private val goalsAdapter
        get(): GoalTileAdapter = goalsAdapterLazy.value

    private val goalsRecycler: RecyclerView

    init {
        LayoutInflater.from(context).inflate(R.layout.card_carousel_goals, this)
        goalsRecycler = findViewById(R.id.goals_recycler)
        goalsRecycler.setAdapter(goalsAdapter)
        goalsRecycler.setLayoutManager(LoopingLayoutManager(context, LinearLayout.HORIZONTAL, false))
        goalsRecycler.addItemDecoration(GoalsCarouselSpacing(context))
    }

    override fun bind(host: CardHost?, card: CardCarouselGoal, data: Int) {

        val defaultGoal = data
        val adapter = this.goalsAdapter
        val items = adapter.goalNumbers
        items.clear()
        // Goals from the default one to the last, then the ones before it
        (defaultGoal..GOALS_COUNT).toCollection(items)
        (CAROUSEL_FIRST_GOAL until defaultGoal).toCollection(items)
        adapter.notifyItemRangeChanged(0, GOALS_COUNT)

        if (host != null) {
            val envTags = host.envTags
            if (envTags != null) {
                // A missing key counts as true, so the first bind scrolls and then stores false.
                // Later binds sharing these env tags stay at the user's scroll position.
                val carouselInitialized =
                    envTags.getOrDefault(CAROUSEL_INITIALIZED_KEY, true) as Boolean

                if (carouselInitialized) {
                    val layoutManager = goalsRecycler.getLayoutManager()
                    if (layoutManager != null) {
                        val scroller =
                            CenteringScroller(context, 0)
                        scroller.setTargetPosition(DEFAULT_POSITION)
                        layoutManager.startSmoothScroll(scroller)
                    }
                    // Update env
                    envTags[CAROUSEL_INITIALIZED_KEY] = false
                }
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
        private const val GOALS_COUNT = 17
        private const val CAROUSEL_FIRST_GOAL = 1
        private const val CAROUSEL_INITIALIZED_KEY = "carousel_initialized_key"
    }
}
