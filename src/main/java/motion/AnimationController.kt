package motion

import android.graphics.RectF
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import app.animation.EndCallbackA
import app.animation.EndCallbackB
import app.animation.EndCallbackC
import app.animation.EndCallbackD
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
        springs += SpringAnimation(rect, RectProperty(this, this, 0) as FloatPropertyCompat<RectF>).addEndListener(EndCallbackA(this))
        springs += SpringAnimation(rect, RectProperty(this, this, 1) as FloatPropertyCompat<RectF>).addEndListener(EndCallbackB(this))
        springs += SpringAnimation(rect, RectProperty(this, this, 2) as FloatPropertyCompat<RectF>).addEndListener(EndCallbackC(this))
        springs += SpringAnimation(rect, RectProperty(this, this, 3) as FloatPropertyCompat<RectF>).addEndListener(EndCallbackD(this))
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
