/*
 * Classifies a finished touch on the lock screen pager as a swipe in one of four directions and
 * acts on it. ACTION_DOWN stores the raw start point and ACTION_UP measures the distance and angle
 * travelled. The action then depends on the direction and the ViewPager's current page.
 */
package app.zen.ui

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.viewpager.widget.ViewPager
import analytics.AnalyticsManager
import app.permission.LockscreenNavigator
import app.ui.binding.ContentLayoutBinding
import com.samsung.sree.analytics.Event
import com.samsung.sree.lockscreen.presentation.LockscreenActivity
import kotlin.math.atan2
import kotlin.math.sqrt

class PagerSwipeTouchListener(activity: LockscreenActivity, private val navigator: LockscreenNavigator) : View.OnTouchListener {
    private var downX = 0f
    private var downY = 0f
    /**
     * Scaled touch slop from the activity's ViewConfiguration. A touch counts as a swipe only if
     * it travels more than twice this distance.
     */
    private val touchSlop: Float

    init {
        val vc = ViewConfiguration.get(activity)
        touchSlop = vc.scaledTouchSlop.toFloat()
    }

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                // Returning false leaves the event to the view's own handling, such as the pager's
                // paging.
                return false
            }

            MotionEvent.ACTION_UP -> {
                // Start minus end, so a positive dx means the finger moved left and a positive dy
                // means it moved up.
                val dx: Float = downX - event.getRawX()
                val dy: Float = downY - event.getRawY()
                val distance: Float = sqrt((dx * dx + dy * dy).toDouble()).toFloat()
                if (distance > 2 * touchSlop) {
                    val radius = atan2(dy.toDouble(), dx.toDouble())
                    val direction: SwipeDirection
                    // Within 45 degrees of the positive x axis is LEFT, beyond 135 degrees is
                    // RIGHT, 45 to 135 degrees is UP, and the rest is DOWN. A swipe from (500,
                    // 800) to (300, 790) gives dx 200 and dy 10, about 0.05 radians, so LEFT.
                    direction = if (radius <= Math.PI / 4 && radius >= -Math.PI / 4) {
                        SwipeDirection.LEFT
                    } else if ((radius >= 3 * Math.PI / 4) || (radius <= -3 * Math.PI / 4)) {
                        SwipeDirection.RIGHT
                    } else if (radius >= Math.PI / 4 && radius <= 3 * Math.PI / 4) {
                        SwipeDirection.UP
                    } else {
                        SwipeDirection.DOWN
                    }
                    val activity: LockscreenActivity = navigator.activity as LockscreenActivity
                    val binding: ContentLayoutBinding = navigator.binding as ContentLayoutBinding
                    // A right swipe on page 0 removes the cue and overlay and consumes the event.
                    // Every other case falls through and returns false.
                    if (direction == SwipeDirection.RIGHT && (binding.container as ViewPager).currentItem == 0) {
                        activity.removeCueAndOverlay()
                        return true
                    } else {
                        if (direction == SwipeDirection.LEFT && (binding.container as ViewPager).currentItem == 3) {
                            AnalyticsManager.logEvent(Event.USER_OVERLAY_SWIPED_3_TIMES, null)
                        } else if (direction == SwipeDirection.UP || direction == SwipeDirection.DOWN) {
                            activity.requestUnlock(null)
                        }
                    }
                }
            }
        }
        return false
    }
}
