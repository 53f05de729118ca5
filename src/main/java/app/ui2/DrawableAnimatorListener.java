/*
 * Animator listener that acts only when an animation ends; start, repeat and cancel do nothing for
 * any kind. Kind 0 shows a drawable on an ImageView unless the source AnimatorSet is paused. Every
 * other kind starts a 1500 ms rotation animator whose start and end angles are both 0. The view
 * does not turn, so that animator works as a timer, and its AnimatorStateListener gets the
 * ActionDispatcher payload when it finishes.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.payments.core.ActionDispatcher;

import com.google.android.gms.internal.ads.AdLoadBackoff;

public final class DrawableAnimatorListener implements Animator.AnimatorListener {
    public final int kind;
    public final Object source;
    public final View targetView;
    public final Object payload;

    public DrawableAnimatorListener(Object source, View view, Object payload, int i) {
        this.kind = i;
        this.source = source;
        this.targetView = view;
        this.payload = payload;
    }

    private final void onPrimaryEvent(Animator animator) {
    }

    private final void onSecondaryEvent(Animator animator) {
    }

    private final void onTertiaryEvent(Animator animator) {
    }

    private final void onQuaternaryEvent(Animator animator) {
    }

    private final void onQuinaryEvent(Animator animator) {
    }

    private final void onSenaryEvent(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        switch (this.kind) {
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        Object obj = this.payload;
        View view = this.targetView;
        Object obj3 = this.source;
        switch (this.kind) {
            case 0:
                // When the set is paused, the drawable swap is skipped.
                if (!((AnimatorSet) obj3).isPaused()) {
                    ((ImageView) view).setImageDrawable((Drawable) obj);
                    return;
                }
                return;
            default:
                ((AdLoadBackoff) obj3).getClass();
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, "rotation", 0.0f, 0.0f);
                ofFloat.setDuration(1500L);
                ofFloat.addListener(new AnimatorStateListener((ActionDispatcher) obj, 4));
                ofFloat.start();
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
        }
    }
}
