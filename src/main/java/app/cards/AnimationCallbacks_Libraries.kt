package app.cards

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import app.viewstack.ViewStackHolder

/**
 * The kind of AnimationCallbacks that no file builds (its view-stack holder is not in the tree), moved here
 * unchanged; this file stays out of the build (README).
 */
class AnimationCallbacks_Libraries(
    private val kind: Int,
    private val target: Any?,
    private val callback: Any?,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            else -> {
                // A target that is not a View is left alone.
                val asView = (target as ObjectAnimator).target as? View
                if (asView != null) {
                    (callback as ViewStackHolder).container.removeView(asView)
                }
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
