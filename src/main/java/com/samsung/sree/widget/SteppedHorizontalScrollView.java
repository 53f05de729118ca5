package com.samsung.sree.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Keep;

import app.core4.AppUtils;

import app.cards.support.GoalSavedState;
import app.cards.support.ItemChangeListener;

/**
 * Horizontal scroll view that snaps to steps with an animation
 *     and notifies the steps when they are entered or left.
 */
public abstract class SteppedHorizontalScrollView extends android.widget.HorizontalScrollView {
    public static final int DEFAULT_POSITION = 0;
    public final int maxFlingVelocity;
    public final int smallFlingThreshold;
    public final int largeFlingThreshold;
    public final Runnable snapRunnable;
    public int currentStep;
    public LinearLayout contentLayout;
    public boolean isAnimating;
    // Margin on each side of a step, in dp
    public int gap;

    /**
     * Creates the view without attributes.
     * @param context app context
     */
    @Keep
    public SteppedHorizontalScrollView(final Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Stepped horizontal scroll view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public SteppedHorizontalScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0, 0);

        this.setFillViewport(true);

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        // Thresholds are fixed fractions of the platform's maximum fling speed. For example, a
        // maximum of 8000 px/s gives 800 for a small fling and 5600 for a large one.
        smallFlingThreshold = (int) (maxFlingVelocity * 0.1);
        largeFlingThreshold = (int) (maxFlingVelocity * 0.7);
        // Snaps back to the current step when the finger is lifted without a fling
        snapRunnable = () -> scrollToStep(currentStep, maxFlingVelocity);

        isAnimating = false;
    }

    /**
     * Maps a logical step to a child. In RTL the children are mirrored, so with 5 children step 0
     * is child 4. Every child must implement ItemChangeListener or the cast fails.
     */
    public final ItemChangeListener getStep(int index) {
        ItemChangeListener step;
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            step = (ItemChangeListener) contentLayout.getChildAt(contentLayout.getChildCount() - index - 1);
        } else {
            step = (ItemChangeListener) contentLayout.getChildAt(index);
        }
        return step;
    }

    /**
     * Creates scrolling animation when snapping
     *
     * @param targetStep target step, that we're animating to
     * @return object animator for scrolling to next page
     */
    public ObjectAnimator createScrollAnimator(int targetStep, int duration) {
        int startY = this.getScrollX();
        int endY = computeScrollX(targetStep);
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "scrollX", new int[]{startY, endY});
        animator.setInterpolator(new DecelerateInterpolator(0.8f));
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
            }
        });
        return animator;
    }

    /**
     * Every step is assumed to be as wide as child 0, plus the gap on both sides. For example, a
     * 300 px page with an 8 dp gap at density 2 (16 px) puts step 2 at (300 + 32) * 2 + 16 = 680.
     */
    public final int computeScrollX(int step) {
        int pageWidth = contentLayout.getChildAt(0).getWidth();
        int scrollPoint = (pageWidth + AppUtils.dpToPx(getContext(), gap) * 2) * step + AppUtils.dpToPx(getContext(), gap);
        return scrollPoint;
    }

    /**
     * Scrolls to step with an animation whose duration depends on the velocity.
     *
     * @param step     The step to scroll to
     * @param duration Velocity from which the animation duration is derived
     */
    public void scrollToStep(int step, int duration) {
        // Requests are ignored while a snap is running. isAnimating is cleared only by the
        // animator's end listener.
        if (contentLayout.getChildCount() != 0 && !isAnimating) {
            isAnimating = true;
            int targetStep;
            // The target is clamped to the range 0 to childCount - 1.
            if (step >= contentLayout.getChildCount()) {
                targetStep = contentLayout.getChildCount() - 1;
            } else if (step < 0) {
                targetStep = 0;
            } else {
                targetStep = step;
            }

            // currentStep may point past the last child, for example after a restore or after
            // children were removed.
            currentStep = currentStep >= contentLayout.getChildCount() ? contentLayout.getChildCount() - 1 : currentStep;

            // The duration is inversely proportional to the velocity, and duration must be
            // nonzero. At maximum velocity the snap takes 100 ms; at 10% of it, 1000 ms. abs() is
            // needed because backward flings pass negative values.
            int animDuration = 100 * maxFlingVelocity / Math.abs(duration);

            // The old step is told it is left before currentStep changes. The new step is told it
            // is entered with the same duration, so its animation runs alongside the scroll.
            getStep(currentStep).onItemRemoved(animDuration);
            currentStep = targetStep;
            ObjectAnimator scrollAnimator = createScrollAnimator(targetStep, animDuration);
            scrollAnimator.start();
            getStep(targetStep).onItemAdded(animDuration);
        }
    }

    /**
     * Performs a fling with the magnitude of velocity given by snapping one or two steps
     *
     * @param velocityX the velocity with which the fling should be performed
     */
    @Override
    public final void fling(int velocityX) {
        // super.fling is never called, so there is no free scrolling. Slow flings do nothing here,
        // and the snap posted on finger lift returns to the current step.
        if (Math.abs(velocityX) > smallFlingThreshold) {
            if (isAnimating) {
                return;
            }

            // Cancels a pending snap-back so it cannot override this fling's target.
            removeCallbacks(snapRunnable);
            if (velocityX > largeFlingThreshold) {
                // A two-step jump gets a third of the velocity, so it runs three times longer: 300
                // ms at maximum speed.
                scrollToStep(currentStep + 2, velocityX / 3);
            } else if (velocityX > smallFlingThreshold) {
                scrollToStep(currentStep + 1, velocityX);
            } else if (velocityX < -largeFlingThreshold) {
                scrollToStep(currentStep - 2, velocityX / 3);
            } else if (velocityX < -smallFlingThreshold) {
                scrollToStep(currentStep - 1, velocityX);
            }
        }
    }

    /**
     * Returns the max velocity of snap scroll view
     *
     * @return max scroll velocity
     */
    public int getMaxScrollVelocity() {
        return maxFlingVelocity;
    }

    /**
     * Lays out the child views of the group and restores the current step
     *
     * @param changed if the view has changed
     * @param l       The left  position of the view
     * @param t       The top position of the view
     * @param r       The right position of the view
     * @param b       The bottom position of the view
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs on every layout pass. Step 0 is told it is left and the current step that it is
        // entered, both without animation, and then the view jumps straight to the step's
        // position.
        super.onLayout(changed, l, t, r, b);
        if (contentLayout.getChildCount() != 0) {
            getStep(0).onItemRemoved(0);
            int targetStep;
            // A restored step may exceed the current child count.
            if (currentStep >= contentLayout.getChildCount()) {
                targetStep = contentLayout.getChildCount() - 1;
            } else {
                targetStep = currentStep;
            }
            currentStep = targetStep;
            getStep(targetStep).onItemAdded(0);
            scrollTo(computeScrollX(currentStep), 0);
        }
    }

    /**
     * Restores the scroll position after a state change
     *
     * @param state The saved view posiotion
     */
    @Override
    public final void onRestoreInstanceState(final Parcelable state) {
        if (!(state instanceof GoalSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        final GoalSavedState ss = (GoalSavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Only the step index is restored. The scroll position is applied on the next onLayout.
        currentStep = ss.value;
    }

    /**
     * Memorizes the scroll position per state
     *
     * @return The saved view position
     */
    @Override
    public final Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final GoalSavedState ss = new GoalSavedState(superState);
        ss.value = currentStep;
        return ss;
    }

    /**
     * Detects the lifting of the finger and triggers the postDelayed runnable
     *
     * @param ev The motion event
     * @return whether the event was handled
     */
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && !isAnimating) {
            // The 70 ms delay gives a following fling() the chance to cancel this snap-back.
            postDelayed(snapRunnable, 70L);
        }
        return super.onTouchEvent(ev);
    }
}
