package motion

import android.graphics.RectF
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import app.animation.LeftEdgeEndListener
import app.animation.TopEdgeEndListener
import app.animation.RightEdgeEndListener
import app.animation.BottomEdgeEndListener
import app.animation.RectProperty

/**
 * Moves the four edges of [rect] on springs, one per edge (RectProperty, edges scaled by 100); every change of the
 * rect is told to [listeners], and once more when the last spring has come to rest.
 */
class AnimationController(val rect: RectF) {
    val listeners = ArrayList<() -> Unit>()
    val springs = ArrayList<SpringAnimation>()

    /** Builds the springs of the left, top, right and bottom edges. */
    @Suppress("UNCHECKED_CAST")
    fun prepare() {
        springs.clear()
        springs += SpringAnimation(rect, RectProperty(this, this, 0) as FloatPropertyCompat<RectF>).addEndListener(LeftEdgeEndListener(this))
        springs += SpringAnimation(rect, RectProperty(this, this, 1) as FloatPropertyCompat<RectF>).addEndListener(TopEdgeEndListener(this))
        springs += SpringAnimation(rect, RectProperty(this, this, 2) as FloatPropertyCompat<RectF>).addEndListener(RightEdgeEndListener(this))
        springs += SpringAnimation(rect, RectProperty(this, this, 3) as FloatPropertyCompat<RectF>).addEndListener(BottomEdgeEndListener(this))
    }

    companion object {
        @JvmStatic
        fun updateRect(controller: AnimationController, rect: RectF) {
            controller.listeners.forEach { it() }
        }

        @JvmStatic
        fun handleAnimationEnd(controller: AnimationController) {
            if (controller.springs.none { it.isRunning }) controller.listeners.forEach { it() }
        }
    }
}
