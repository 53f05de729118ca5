/*
 * Routes a single ValueAnimator update callback to one of several targets, chosen by the kind
 * number fixed at construction. The target is stored untyped and cast on every frame, so each kind
 * must be paired with a target of the matching type, or the cast fails on the first update.
 */
package androidx.appcompat.animation

import android.animation.ValueAnimator
import android.graphics.drawable.ClipDrawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.graphics.drawable.SeslRecoilDrawable
import app.connect.ClipDrawablePair
import com.google.android.material.appbar.CollapsingToolbarLayout2
import com.paypal.pyplcheckout.ui.animation.base.AnimationUtils
import i0.a_2
import i0.d
import i0.v_2
import app.widget.FadeState

class AnimatorUpdateDispatcher(val target: Any?, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when(kind) {
            0 -> SeslRecoilAnimator.a(target as SeslRecoilAnimator, animator)
            1 -> SeslRecoilDrawable.a(target as SeslRecoilDrawable, animator)
            2 -> AnimationUtils.d(target as View, animator)

            3 -> {
                val clipDrawablePair = target as ClipDrawablePair
                // Both clip drawables receive the same level so their revealed portions stay in
                // step; this branch needs the animator to produce Int values.
                val level = animator.animatedValue as Int
                (clipDrawablePair.start as ClipDrawable).level = level
                (clipDrawablePair.end as ClipDrawable).level = level
            }

            4 -> {
                val skinStyle = target as v_2
                if ((skinStyle.N ?: d.a) == a_2.ENABLED) {
                    skinStyle.invalidateSelf()
                } else {
                    skinStyle.q?.p(skinStyle.c_3.a())
                }
            }
            5 -> {
                val intValue = animator.animatedValue as Int
                (target as ImageView).imageAlpha = intValue
            }
            6 -> {
                val collapsingToolbarLayout2 = target as CollapsingToolbarLayout2
                collapsingToolbarLayout2.setScrimAlpha(animator.animatedValue as Int)
            }
            else -> {
                // Any kind outside 0 to 6 lands here and expects a Float fraction; for example 0.5
                // becomes 255 × 0.5 = 127.5, truncated to alpha 127, while progress keeps the raw
                // 0.5.
                val fadeState = target as FadeState
                val floatValue = animator.animatedValue as Float
                fadeState.view.setAlpha((255.0f * floatValue).toInt())
                fadeState.progress = floatValue
            }
        }
    }
}
