package app.cards

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import app.payments.core.ActionDispatcher
import app.viewstack.ViewStackHolder
import kotlin.jvm.internal.Ref

/**
 * kind 0 sets the shared BooleanRef on start and runs the state's end action when it ends; any
 * other kind removes the animated view from the holder's container.
 */
class AnimationCallbacks(
    private val kind: Int,
    private val target: Any?,
    private val callback: Any?,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> (target as Ref.BooleanRef).element = true
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val dispatcher = (callback as AnimationState).onEndAction as ActionDispatcher?
                if (dispatcher != null) {
                    dispatcher.invoke()
                }
            }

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
