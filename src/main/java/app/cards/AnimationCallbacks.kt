/*
 * Animator listener whose work is chosen by kind; only kind 0 acts, and every other kind ignores
 * all four callbacks. Target and callback are cast inside the callbacks, so a wrong type for kind
 * 0 fails when the animation starts or ends, not when the listener is built.
 */
package app.cards

import android.animation.Animator
import app.payments.core.ActionDispatcher
import kotlin.jvm.internal.Ref

/**
 * kind 0 sets the shared BooleanRef on start and runs the state's end action when it ends.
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
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
