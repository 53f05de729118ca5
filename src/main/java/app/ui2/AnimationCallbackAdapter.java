/*
 * Animator listener shared by three widgets, with mode deciding what the target view is. Mode 0
 * drives a RateBar: at start it dims the rate dialog's title, button and description, at end it
 * commits the rating and brings them back, and on cancel it snaps the stars to their final look.
 * Mode 1 swaps in a drawable resource once the animation ends. Every other mode keeps a looping
 * facts carousel inside its middle copy of items after a scroll ends. The value field is a rating,
 * a drawable resource or a carousel step, depending on mode.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.di.PrefKey;
import app.rating.RateBarListener;

import com.samsung.sree.ui.RateBar;
import com.samsung.sree.widget.FactsFiguresCarouselContainer;

import uikit.RateChangedListener;

public final class AnimationCallbackAdapter extends AnimatorListenerAdapter {
    public final int mode;
    public final View targetView;
    public final int value;

    public AnimationCallbackAdapter(View view, int i, int i2) {
        this.mode = i2;
        this.targetView = view;
        this.value = i;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            case 0:
                RateBar rateBar = (RateBar) this.targetView;
                // A cancel can leave stars mid-animation, so the icons are set for the target
                // value and every child is reset to full scale and opacity; each child must be an
                // ImageView or the cast throws ClassCastException.
                RateBar.applyIcons(rateBar, this.value);
                int childCount = rateBar.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    ImageView imageView = (ImageView) rateBar.getChildAt(i);
                    imageView.setScaleX(1.0f);
                    imageView.setScaleY(1.0f);
                    imageView.setAlpha(1.0f);
                }
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                final RateBar rateBar = (RateBar) this.targetView;
                // Dropping the finished set leaves DismissListener nothing to cancel if the dialog
                // closes later.
                rateBar.animatorSet = null;
                rateBar.rating = this.value;
                RateChangedListener autocompleteResultEvent = rateBar.rateChangedListener;
                if (autocompleteResultEvent != null) {
                    final RateDialogFragment rateDialogFragment = (RateDialogFragment) ((RateBarListener) autocompleteResultEvent).fragment;
                    // The fragment may have been detached while the animation ran; then the step
                    // change, the rated preference and the fade-in are all skipped.
                    if (rateDialogFragment.getActivity() != null && rateDialogFragment.getContext() != null) {
                        final int i = this.value;
                        rateDialogFragment.showRateStep(i);
                        PrefKey.PREF_RATED.setBoolean(true);
                        rateDialogFragment.title.animate().alpha(1.0f).start();
                        rateDialogFragment.button.animate().alpha(1.0f).start();
                        rateDialogFragment.rateDesc.animate().alpha(1.0f).start();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ((AppCompatImageView) this.targetView).setImageResource(this.value);
                return;
            default:
                FactsFiguresCarouselContainer factsFiguresCarouselContainer = (FactsFiguresCarouselContainer) this.targetView;
                int i2 = this.value;
                // Only steps outside the middle copy, which runs from size to 2*size-1, need a
                // jump. With 5 facts, step 11 maps to 11 % 5 + 5 = 6 and step 3 maps to 3 + 5 = 8;
                // step 7 is left alone. The facts list must be non-empty, because an empty list
                // sends every step here and the modulo by zero throws ArithmeticException.
                if (i2 >= factsFiguresCarouselContainer.facts.size() * 2 || i2 < factsFiguresCarouselContainer.facts.size()) {
                    // The step before the jump is kept and handed to the delayed runnable.
                    int i3 = factsFiguresCarouselContainer.currentStep;
                    int size = factsFiguresCarouselContainer.facts.size();
                    // Jump back into the middle copy of the looped items
                    factsFiguresCarouselContainer.getStep(factsFiguresCarouselContainer.currentStep = i2 % factsFiguresCarouselContainer.facts.size() + size).onItemAdded(0);
                    // scrollTo moves at once with no animation, so the jump to the matching
                    // position is not shown as a scroll.
                    factsFiguresCarouselContainer.scrollTo(factsFiguresCarouselContainer.computeScrollX(factsFiguresCarouselContainer.currentStep), 0);
                    // Runs 50 ms later with the pre-jump step.
                    factsFiguresCarouselContainer.postDelayed(new androidx.core.content.res.RunnableDispatcher(this, i3, 14), 50L);
                    return;
                }
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                // Controls drop to 0.1 alpha while the stars animate; the description is set at
                // once, while the title and button fade.
                RateChangedListener autocompleteResultEvent = ((RateBar) this.targetView).rateChangedListener;
                if (autocompleteResultEvent != null) {
                    RateDialogFragment rateDialogFragment = (RateDialogFragment) ((RateBarListener) autocompleteResultEvent).fragment;
                    rateDialogFragment.title.animate().alpha(0.1f).start();
                    rateDialogFragment.button.animate().alpha(0.1f).start();
                    rateDialogFragment.rateDesc.setAlpha(0.1f);
                    return;
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
