/*
 * Shows cards in a horizontally looping, page-snapping RecyclerView that advances itself to the
 * next card while visible. A main-thread handler posts autoScrollRunnable 6 s after the view
 * becomes visible or after a touch is released. It also posts it 60 s after a drag settles on a
 * different card. Any pending run is removed on touch down or when visibility is lost. The visible
 * flag gates each run, and the snapped view recorded at each idle state tells a real page change
 * from a drag that returned to the same card.
 */
package com.samsung.sree.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LoopingLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.window.layout.WindowMetricsCalculator
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import analytics.AnalyticsManager
import app.cards.support.ZenSpacingDecoration
import app.core4.AppUtils

class ZenContainer(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs, 0) {

    @JvmField var visible = false
    var userScrolled = false
    private var snapView: View? = null
    private var dragging = false
    private val snapHelper = PagerSnapHelper()
    @JvmField val columns = getResources().getInteger(R.integer.card_container_columns)
    @JvmField val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Picks the child whose left edge is the nearest one to the right of the snapped card, then
     * scrolls by the snap helper's distance to it, so one run moves exactly one card. The runnable
     * does not post itself again.
     */
    @JvmField val autoScrollRunnable: Runnable = Runnable {
            if (!visible) return@Runnable
            val lm = this@ZenContainer.layoutManager ?: return@Runnable
            val current = snapHelper.findSnapView(lm) ?: return@Runnable
            val next = (0 until this@ZenContainer.childCount)
                .mapNotNull { this@ZenContainer.getChildAt(it) }
                .filter { it.left > current.left }
                .minByOrNull { it.left } ?: return@Runnable
            val distance = snapHelper.calculateDistanceToFinalSnap(lm, next) ?: return@Runnable
            this@ZenContainer.smoothScrollBy(distance[0], distance[1])
        }

    init {
        layoutManager = LoopingLayoutManager(context, RecyclerView.HORIZONTAL, false).apply {
            // With several columns, shift so that a card sits in the middle of the window
            val offset = if (columns == 1) {
                context.resources.getDimensionPixelSize(R.dimen.zen_card_horizontal_space)
            } else {
                val metrics = AppUtils.getActivity(this@ZenContainer.context)
                    .let { WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(it) }
                val windowWidth = metrics.bounds.width()
                val hspace = context.resources.getDimensionPixelSize(R.dimen.zen_card_horizontal_space)
                val cardWidth = context.resources.getDimensionPixelSize(R.dimen.zen_card_default_width)
                -(windowWidth / 2 - cardWidth / 2 - hspace)
            }
            setInitialOffset(offset)
        }
        setHasFixedSize(true)
        addItemDecoration(ZenSpacingDecoration(context, columns))
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = stable
        snapHelper.attachToRecyclerView(this)
    }

    override fun onScrollStateChanged(state: Int) {
        when (state) {
            SCROLL_STATE_DRAGGING -> {
                dragging = true
            }

            // Only a settle that followed a user drag reschedules and counts as a user scroll;
            // settles caused by auto-scroll leave dragging false.
            SCROLL_STATE_IDLE -> {
                val lm = layoutManager
                val snapView = snapHelper.findSnapView(lm)
                if (dragging) {
                    dragging = false
                    if (snapView != this.snapView) {
                        handler.apply {
                            removeCallbacks(autoScrollRunnable)
                            postDelayed(autoScrollRunnable, ANIMATE_DELAY)
                        }

                        // The analytics event is logged at most once per container instance.
                        if (!userScrolled) {
                            userScrolled = true
                            AnalyticsManager.logEvent(Event.ZEN_USER_SCROLLED, null)
                        }
                    }

                }
                this.snapView = snapView
            }
        }
    }


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Super runs first, so normal scroll handling and its return value are kept.
        val r = super.onTouchEvent(event)
        when (event?.action) {
            // Cancels any pending auto-scroll while the finger is down.
            MotionEvent.ACTION_DOWN -> {
                handler.also {
                    it.removeCallbacks(autoScrollRunnable)
                }
            }

            MotionEvent.ACTION_UP -> {
                handler.postDelayed(autoScrollRunnable, ANIMATE_DELAY_ON_TOUCH)
            }
        }
        return r
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        // Acts only on a real change, so repeated callbacks with the same value do not restart the
        // timer.
        if (visible != isVisible) {
            visible = isVisible
            handler.removeCallbacks(autoScrollRunnable)
            if (visible)
                handler.postDelayed(autoScrollRunnable, ANIMATE_DELAY_ON_TOUCH)
        }
    }

    companion object {
        private const val ANIMATE_DELAY_ON_TOUCH = 6000L
        private const val ANIMATE_DELAY = 60000L
        const val stable = false
    }
}
