/*
 * Shows a list of native ads as a horizontally stepping carousel of cards, with one AdContainer
 * per ad inside a single horizontal row. updateAds compares the new list with the cards already
 * shown. It releases dropped cards, creates cards for new ads and reorders the row to match the
 * list, all under one automatic transition. onMeasure gives every card the same width, shrinking
 * it when a card reports a too-small height, and adds extra margins so the first and last cards
 * can sit centered. A tap or lift over an unlocked card is intercepted and snaps the carousel to
 * that card's step.
 */
package com.samsung.sree.ads.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.samsung.sree.widget.SteppedHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

import app.cards.support.Reloadable;
import app.core4.AppUtils;

import ads.model.AdSlot;
import ads.model.AdViewCache;
import ads.model.NativeAdSlot;

public class AdCarouselContainer extends SteppedHorizontalScrollView implements Reloadable {

    /**
     * Ad list and factory queued for onDetachedFromWindow; both are cleared once applied.
     */
    public List pendingAds;
    public AdViewCache pendingListener;
    /**
     * Row whose children every method here casts to AdContainer, so no other view type may be
     * added to it.
     */
    public final LinearLayout adsLayout;

    @Keep
    public AdCarouselContainer(Context context) {
        this(context, null);
    }

    public AdCarouselContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the row to at least the viewport width when the cards are narrower, so the
        // centering gravity takes effect.
        setFillViewport(true);
        adsLayout = new LinearLayout(context);
        adsLayout.setOrientation(LinearLayout.HORIZONTAL);
        adsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The row is also stored in the inherited contentLayout field, so the base class works on
        // the same children this class manages.
        contentLayout = adsLayout;
        gap = 5;
        FrameLayout.LayoutParams lp = generateDefaultLayoutParams();
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        addView(adsLayout, lp);
    }

    @Override
    public final void reload() {
        // Each card releases its ad and view before the row drops all of them.
        ViewGroup adsContainer = this.adsLayout;
        for (int i = 0; i < adsContainer.getChildCount(); i++) {
            AdContainer adContainer = (AdContainer) adsContainer.getChildAt(i);
            adContainer.reload();
        }
        adsContainer.removeAllViews();
    }

    /**
     * Replaces the shown ads with the given list right away, whether or not the view is attached.
     */
    public final void setAds(
            List ads,
            AdViewCache adViewFactory
    ) {
        if (!isAttachedToWindow()) {
            updateAds(ads, adViewFactory);
        } else {
            updateAds(ads, adViewFactory);
        }
    }

    public final void updateAds(List ads, AdViewCache listener) {
        TransitionSet transition = new AutoTransition();
        // Starting the delayed transition before any change lets AutoTransition animate the
        // removals, additions and reordering of the targeted cards together.
        TransitionManager.beginDelayedTransition(this, transition);
        ViewGroup adsContainer = this.adsLayout;
        int childCount = adsContainer.getChildCount();
        ArrayList removeList = new ArrayList<>();
        ArrayList childAds = new ArrayList<>(childCount);
        // Records each current card's ad by index before removals shift the indices.
        for (int i = 0; i < childCount; i++) {
            AdContainer childAt = (AdContainer) adsContainer.getChildAt(i);
            transition.addTarget(childAt);
            childAds.add(childAt.getAd());
        }
        // Walks backwards so that removing index i does not shift the children still to be
        // checked.
        for (int i = childCount - 1; i >= 0; i--) {
            AdSlot childAd = (AdSlot) childAds.get(i);
            if (!ads.contains(childAd)) {
                AdContainer childView = (AdContainer) adsContainer.getChildAt(i);
                removeList.add(childView);
                adsContainer.removeViewAt(i);
            }
        }
        // Cards are released only after they leave the row, which hands their ad views back for
        // reuse.
        for (int i = 0; i < removeList.size(); i++) {
            AdContainer adView = (AdContainer) removeList.get(i);
            adView.reload();
        }
        // New ads are those in the list that no card shows yet; each gets a fresh card appended at
        // the end, so every list item must be a NativeAdSlot.
        ArrayList newAds = new ArrayList<>(ads);
        newAds.removeAll(childAds);
        for (int i = 0; i < newAds.size(); i++) {
            NativeAdSlot newAd = (NativeAdSlot) newAds.get(i);
            AdContainer adContainer = new AdContainer(getContext());
            adContainer.bind(newAd, listener);
            adsContainer.addView(adContainer);
            transition.addTarget(adContainer);
        }
        int adsCount = ads.size();
        // bringChildToFront moves a child to the end of the row, so moving each card in list order
        // leaves the row in list order: row [B, A] with list [A, B] becomes [B, A], then [A, B].
        // The inner bound adsCount equals the child count when the list holds no duplicates.
        for (int i = 0; i < adsCount; i++) {
            NativeAdSlot ad = (NativeAdSlot) ads.get(i);
            for (int j = 0; j < adsCount; j++) {
                AdContainer adView = (AdContainer) adsContainer.getChildAt(j);
                if (adView.getAd() == ad) {
                    adsContainer.bringChildToFront(adView);
                    break;
                }
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Applies a queued ad list when the view leaves the window, then clears the queue so it is
        // applied once.
        if (pendingAds != null) {
            updateAds(pendingAds, pendingListener);
            pendingAds = null;
            pendingListener = null;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Converts the touch x from this view's coordinates to window coordinates so it can be
        // compared with each card's window position.
        float x = ev.getX();
        AdContainer child = null;
        {
            int[] coord = new int[2];
            getLocationInWindow(coord);
            x += coord[0];
            ViewGroup adsContainer = this.adsLayout;
            for (int i = 0; i < adsContainer.getChildCount(); i++) {
                View view = adsContainer.getChildAt(i);
                view.getLocationInWindow(coord);
                int left = coord[0];
                // The first card whose window span, from its left edge to left plus measured
                // width, contains the touch is chosen.
                if (x >= left && x <= left + view.getMeasuredWidth()) {
                    child = (AdContainer) view;
                    break;
                }
            }
        }
        boolean isFingerUpOrDown = ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_DOWN;
        // Moves and other actions, touches between cards and touches on locked cards fall back to
        // normal scrolling.
        if (child == null || child.isLocked || !isFingerUpOrDown) {
            return super.onInterceptTouchEvent(ev);
        }
        ViewGroup adsContainer = this.adsLayout;
        for (int i = 0; i < adsContainer.getChildCount(); i++) {
            View childAt = adsContainer.getChildAt(i);
            if (childAt == child) {
                // Snaps to the touched card's step at a third of the maximum fling velocity.
                scrollToStep(i, getMaxScrollVelocity() / 3);
                break;
            }
        }
        // Returning true intercepts the event, so it is not passed on to the touched card.
        return true;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup adsContainer = this.adsLayout;
        int childCount = adsContainer.getChildCount();
        if (childCount > 0) {
            int width = this.getWidth();
            int viewWidth;
            // With an UNSPECIFIED width, cards wrap their content and get no centering margins,
            // because the later checks need a positive width.
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.AT_MOST && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                viewWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
            } else {
                final float factor = 0.9f;
                viewWidth = MeasureSpec.getSize(widthMeasureSpec);
                // With more than one card, each starts at 80% of the available width; a single
                // card starts at the full width.
                if (childCount > 1) {
                    final float factor2 = 0.8f;
                    viewWidth = (int) (viewWidth * factor2);
                }
                // Shrink the width until the children fit; the attempts are shared by all children
                int attempts = 0;
                for (int i = 0; i < childCount; i++) {
                    View child = adsContainer.getChildAt(i);
                    boolean childWrapHeight = true;
                    // Each too-small result cuts the width by 10%, and every card keeps the width
                    // reached by earlier cards. For example, 1000 px with two cards starts at 800;
                    // one failed attempt gives 720, and the next card is measured at 720.
                    for (; attempts < 8 && childWrapHeight; attempts++) {
                        int widthSpec = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.getMode(widthMeasureSpec));
                        child.measure(widthSpec, heightMeasureSpec);
                        childWrapHeight = (MEASURED_STATE_TOO_SMALL == (child.getMeasuredHeightAndState() & MEASURED_STATE_TOO_SMALL));
                        if (childWrapHeight) {
                            viewWidth = (int) (viewWidth * factor);
                        }
                    }
                }
                width = MeasureSpec.getSize(widthMeasureSpec);
            }
            // Spacing of 5 dp on each side of every card.
            final int m = AppUtils.dpToPx(getContext(), 5);
            for (int i = 0; i < childCount; i++) {
                View child = adsContainer.getChildAt(i);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                lp.width = viewWidth;
                // The first card's start margin centers it: width 1000, card 800 and m 10 give
                // (1000 - 800) / 2 + 10 = 110. The last card gets the same end margin so it can
                // also reach the center. The viewWidth > 0 check skips the WRAP_CONTENT case.
                if (i == 0 && viewWidth > 0) {
                    lp.setMarginStart((width - viewWidth) / 2 + m);
                } else {
                    lp.setMarginStart(m);
                }
                if (i == childCount - 1 && viewWidth > 0) {
                    lp.setMarginEnd((width - viewWidth) / 2 + m);
                } else {
                    lp.setMarginEnd(m);
                }
                // Start and end margins are resolved to left and right for the current direction
                // before the row measures with them.
                lp.resolveLayoutDirection(this.getLayoutDirection());
            }
        }
        // Measures the row with the widths and margins just written into the children's layout
        // params.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
