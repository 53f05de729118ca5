/*
 * Runs the callbacks of Android animators, choosing what to do by an integer kind so that one
 * listener class can serve several targets. The target is cast to the type that the kind expects,
 * so a mismatch fails with ClassCastException. At animation end, kind 0 clears the header's
 * animator reference, kind 3 sets toolbar hover and touch eating from the final alpha, and kind 4
 * invokes an ActionDispatcher. At start, kinds outside 0 to 4 make the animated view visible.
 * Repeat and cancel do nothing for any kind.
 */
package app.ui2

import android.animation.Animator
import android.animation.ObjectAnimator
import app.features.HeaderView
import app.payments.core.ActionDispatcher
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import oneui.floatingtop.b0_2
import oneui.floatingtop.p
import oneui.floatingtop.w_2

/**
 * The kind value picks the branch in every callback, and target must be of the type that branch
 * casts it to.
 */
class AnimatorStateListener(val target: Any, val kind: Int) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: android.animation.Animator) {
        when (kind) {
            0,
            1 -> {
            }
            2,
            3 -> {
            }
        }
    }

    override fun onAnimationEnd(animator: android.animation.Animator) {
        when (kind) {
            0 -> {
                val header = target as HeaderView
                // Drops the header's reference to the finished animator, so the header no longer
                // points at a completed animation.
                header.runningAnimator = null
            }
            1 -> {
            }
            2 -> {
                val layout = target as b0_2
                val visibleState = w_2.STATE_NONE
                for (relativeContainer in layout.e) {
                    // Every non-null entry is rejected
                    if (relativeContainer != null) {
                        throw ClassCastException()
                    }
                    val alphaState = layout.alpha
                    val state = when {
                        alphaState == 0.0f -> w_2.STATE_HIDE
                        alphaState == 1.0f -> w_2.STATE_SHOW
                        else -> w_2.STATE_SHOW
                    }
                    if (state != visibleState) {
                        throw NullPointerException()
                    }
                }
            }
            3 -> {
                val layout = target as FloatingToolbarLayout
                val alphaState = layout.alpha
                // The alpha left by the animation decides the flag: any value other than exactly
                // 1.0, for example 0.0 after a fade-out, passes true, and a fully opaque toolbar
                // passes false.
                layout.toolbar?.seslSetEatingHover(alphaState != 1.0f)
                // The same flag is applied here, and a null result is skipped by the safe call.
                FloatingToolbarLayout.l(layout)?.seslSetEatingTouchOnly(alphaState != 1.0f)
            }
            4 -> {
                (target as ActionDispatcher).invoke()
            }
        }
    }

    override fun onAnimationStart(animator: android.animation.Animator) {
        when (kind) {
            0 -> {
            }
            1 -> {
                val header = target as p
                val floatingAware = p.a(header).floatingAware
                if (header.alpha == 0.0f) {
                    checkNotNull(floatingAware)
                    return
                }
                checkNotNull(floatingAware)
            }
            2,
            3 -> {
            }
            4 -> {
            }
            else -> {
                // In this branch target is itself an ObjectAnimator rather than a view. Its
                // animated object is shown before the animation runs, and a target that is not a
                // View is ignored.
                val view = (target as ObjectAnimator).target as? android.view.View
                if (view != null) {
                    view.visibility = android.view.View.VISIBLE
                    return
                }
            }
        }
    }

    override fun onAnimationCancel(animator: android.animation.Animator) {
        when (kind) {
            0,
            1 -> {
            }
            2,
            3 -> {
            }
        }
    }
}
