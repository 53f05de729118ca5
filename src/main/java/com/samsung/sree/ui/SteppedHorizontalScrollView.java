/*
 * Horizontal scroller that moves between equal-width pages held in a LinearLayout and settles on
 * one page at a time. Subclasses must set content, and padding if needed, before layout, because
 * onLayout dereferences content. onLayout then marks the current page selected and jumps to its
 * offset. A fling, or a finger lift followed by the delayed snap, leads to scrollToPage.
 * scrollToPage clamps the target, tells the old and new ScrollPage about the change and animates
 * scrollX over a duration derived from the fling speed; isSnapping blocks new snaps while it is
 * set, and currentPage survives saved state.
 */
package com.samsung.sree.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.Keep;

import animators.SnapAnimatorListener;
import app.core4.AppUtils;

public abstract class SteppedHorizontalScrollView extends HorizontalScrollView {
    public static final int DEFAULT_PAGE;

    public int padding;
    public final com.google.android.material.timepicker.e snapRunnable;
    public final int minFlingVelocity;
    public final int largeFlingVelocity;
    public final int maxFlingVelocity;
    public LinearLayout content;

    /**
     * While true, scrollToPage, fling and the touch-up snap all do nothing; scrollToPage sets it
     * when a snap starts.
     */
    public boolean isSnapping;

    /**
     * Logical page index: 0 is the leftmost page in LTR and the rightmost in RTL. It can exceed
     * the child count after children are removed, so readers clamp it first.
     */
    public int currentPage;

    @Keep
    public SteppedHorizontalScrollView(Context context) {
        this(context, null);
    }

    public SteppedHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        setFillViewport(true);
        this.maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        // Thresholds are fractions of the platform maximum fling speed: minimum 10%, large 70%.
        // With a maximum of 8000 px/s they are 800 and 5600.
        this.minFlingVelocity = (int) (maxFlingVelocity * .1);
        this.largeFlingVelocity = (int) (maxFlingVelocity * .7);
        this.snapRunnable = new com.google.android.material.timepicker.e(this, 16);
        this.isSnapping = false;
    }

    public final ScrollPage getPageView(int pageIndex) {
        ScrollPage scrollPage;
        // RTL lays children out right to left, so the logical index is mirrored: with 5 children,
        // page 0 maps to child 4.
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            scrollPage = (ScrollPage) content.getChildAt(content.getChildCount() - pageIndex - 1);
        } else {
            scrollPage = (ScrollPage) content.getChildAt(pageIndex);
        }
        return scrollPage;
    }

    public ObjectAnimator createScrollAnimator(int targetPage, int duration) {
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "scrollX",
                getScrollX(), getScrollXForPage(targetPage));
        animator.setInterpolator(new DecelerateInterpolator(0.8f));
        animator.setDuration(duration);
        animator.addListener(new SnapAnimatorListener(this, 2));
        return animator;
    }

    /**
     * Assumes every page is as wide as child 0 and has padding on both sides. With 300 px pages
     * and padding converting to 16 px, page 2 starts at (300 + 32) * 2 + 16 = 680.
     */
    public final int getScrollXForPage(int page) {
        final int pageWidth = content.getChildAt(0).getWidth();
        return (pageWidth + AppUtils.dpToPx(getContext(), padding) * 2) * page
                + AppUtils.dpToPx(getContext(), padding);
    }

    public void scrollToPage(int page, int velocity) {
        if (content.getChildCount() == 0 || isSnapping) {
            return;
        }
        isSnapping = true;
        // Out-of-range targets are clamped: with 5 children, page 7 becomes 4 and -1 becomes 0.
        page = page >= content.getChildCount() ? content.getChildCount() - 1 : page < 0 ? 0 : page;
        currentPage = currentPage >= content.getChildCount() ? content.getChildCount() - 1 : currentPage;

        // Duration is inversely proportional to speed: with a maximum of 8000, velocity 1000 gives
        // 800 ms and 4000 gives 200 ms. velocity must be non-zero.
        int duration = 100 * maxFlingVelocity / Math.abs(velocity);
        // The old page is deselected before currentPage changes, and the new page is selected
        // right after the animation starts, both using the same duration.
        getPageView(currentPage).onDeselected(duration);
        currentPage = page;

        ObjectAnimator animator = createScrollAnimator(page, duration);

        animator.start();

        getPageView(currentPage).onSelected(duration);

    }

    @Override
    public final void fling(int velocityY) {
        int absVer = Math.abs(velocityY);
        if (absVer > minFlingVelocity && !isSnapping) {
            // Cancels the delayed snap posted from onTouchEvent, so the fling, rather than the
            // nearest-page snap, picks the target.
            removeCallbacks(snapRunnable);
            // A fast fling moves two pages and passes a third of the speed, which lengthens the
            // animation: 6000 with a maximum of 8000 gives 100 * 8000 / 2000 = 400 ms.
            if (velocityY > largeFlingVelocity) {
                final int nextPage = currentPage + 2;
                scrollToPage(nextPage, velocityY / 3);
            } else if (velocityY > minFlingVelocity) {
                final int nextPage = currentPage + 1;
                scrollToPage(nextPage, velocityY);
            } else if (velocityY < -largeFlingVelocity) {
                final int nextPage = currentPage - 2;
                scrollToPage(nextPage, velocityY / 3);
            } else if (velocityY < -minFlingVelocity) {
                final int nextPage = currentPage - 1;
                scrollToPage(nextPage, velocityY);
            }
        }
    }

    public int getMaxScrollVelocity() {
        return maxFlingVelocity;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (content.getChildCount() != 0) {
            // Resets page 0 and selects the current page with zero duration, then jumps without
            // animation, so the selection and position hold after any relayout or restore.
            getPageView(0).onDeselected(0);
            currentPage = currentPage >= content.getChildCount() ? content.getChildCount() - 1 :
                    currentPage;
            getPageView(currentPage).onSelected(0);
            scrollTo(getScrollXForPage(currentPage), 0);
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Only the index is restored here; the next onLayout scrolls to it.
        currentPage = ss.currentPage;
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();

        SavedState ss = new SavedState(parcelable);
        ss.currentPage = currentPage;

        return ss;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Snap to the nearest page shortly after the finger is lifted.
        if (ev.getAction() == MotionEvent.ACTION_UP && !isSnapping) {
            // super.onTouchEvent runs after this post and may call fling, which removes the
            // pending snap when the lift was fast enough.
            postDelayed(snapRunnable, 70);
        }
        return super.onTouchEvent(ev);
    }

    static {
        DEFAULT_PAGE = 0;
    }
}
