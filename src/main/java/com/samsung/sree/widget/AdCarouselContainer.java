/*
 * Shows ads as a horizontal, paged row of AdContainer cards held in one LinearLayout. updateAds
 * compares the incoming list with the cards already shown. It releases and removes cards whose ad
 * has left the list, binds new cards for new ads, then reorders the row to match the list and
 * animates the change. onMeasure sizes every card to a share of the width and pads the first and
 * last cards so they can sit centred, while onInterceptTouchEvent turns a tap on an unlocked card
 * into a scroll to that card's page. pendingAds and adListener hold an update that is applied when
 * the view leaves the window.
 */
package com.samsung.sree.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.samsung.sree.ui.SteppedHorizontalScrollView;

import gd.Ad;
import gd.AdItem;

import java.util.ArrayList;
import java.util.List;

import app.core4.AppUtils;

import ne.AdHandler;

import te.Clearable;

public class AdCarouselContainer extends SteppedHorizontalScrollView implements Clearable {
    /**
     * Holds the cards in display order; the other methods cast every child to AdContainer without
     * checking.
     */
    public final LinearLayout container;
    /**
     * When non-null on detach, it is passed with adListener to updateAds, and then both fields are
     * cleared.
     */
    public List pendingAds;
    public AdHandler adListener;

    @Keep
    public AdCarouselContainer(Context context) {
        this(context, null);
    }

    public AdCarouselContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setFillViewport(true);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // Centre gravity keeps a short row of cards in the middle of the view instead of at its
        // start.
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        content = container;
        padding = 5;
        LayoutParams params = generateDefaultLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        addView(container, params);
    }

    @Override
    public final void clear() {
        // Each card is cleared before removal so its ad detaches the view and the handler gets it
        // back; removeAllViews alone would not do that.
        for (int i = 0; i < container.getChildCount(); i++)
            ((AdContainer) container.getChildAt(i)).clear();
        container.removeAllViews();
    }

    public final void setAds(List ads, AdHandler adListener) {
        isAttachedToWindow();
        updateAds(ads, adListener);
    }

    public final void updateAds(List ads, final AdHandler adListener) {
        Transition transition = new AutoTransition();
        // Layout changes made after beginDelayedTransition are animated on the next frame, and the
        // addTarget calls below limit the animation to the cards.
        TransitionManager.beginDelayedTransition(this, transition);
        // Remove ads that are no longer in the list
        int current = container.getChildCount();
        List removeCandidates = new ArrayList();
        List currentAds = new ArrayList(current);
        // Snapshots the current ads first, so indexes in currentAds stay aligned with the children
        // while children are removed.
        for (int i = 0; i < current; i++) {
            AdContainer child = (AdContainer) container.getChildAt(i);
            transition.addTarget(child);
            currentAds.add(child.getAd());
        }
        // Walks backwards so that removing the child at i never shifts the children still to be
        // checked at lower indexes.
        for (int i = current - 1; i >= 0; i--) {
            AdItem currentAd = (AdItem) currentAds.get(i);
            if (!ads.contains(currentAd)) {
                removeCandidates.add((AdContainer) container.getChildAt(i));
                container.removeViewAt(i);
            }
        }
        // Removed cards are cleared only after the loop, once their views are out of the row.
        for (AdContainer adContainer : (List<AdContainer>) removeCandidates)
            adContainer.clear();
        // Add new ads to set
        List adsToAdd = new ArrayList(ads);
        // removeAll uses equals, so an ad already shown keeps its card and is not rebound; e.g.
        // shown [A, B] and new list [B, C] removes A, keeps B and adds a card for C.
        adsToAdd.removeAll(currentAds);
        for (Ad ad : (List<Ad>) adsToAdd) {
            AdContainer adContainer = new AdContainer(getContext());
            adContainer.bind(ad, adListener);
            container.addView(adContainer);
            transition.addTarget(adContainer);
        }
        // Re-arrange set
        int total = ads.size();
        // bringChildToFront moves a LinearLayout child to the end, so moving each ad's card in
        // list order leaves the row in list order; in the example, B and then C are moved last,
        // giving [B, C]. Cards are matched by reference, and only the first total children are
        // searched.
        for (int i = 0; i < total; i++) {
            Ad ad = (Ad) ads.get(i);
            for (int childId = 0; childId < total; childId++) {
                AdContainer child = (AdContainer) container.getChildAt(childId);
                if (child.getAd() == ad) {
                    container.bringChildToFront(child);
                    break;
                }
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Any pending update is applied once the view is off screen, then the pending state is
        // dropped so it runs once.
        if (pendingAds != null) {
            updateAds(pendingAds, adListener);
            pendingAds = null;
            adListener = null;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        float rawX = event.getX();
        AdContainer target = null;
        // Find the card that was touched
        int[] location = new int[2];
        getLocationInWindow(location);
        // event.getX is relative to this view, and adding this view's window x gives a window x
        // that can be compared with each card's window position.
        rawX += location[0];
        for (int childIndex = 0; childIndex < container.getChildCount(); childIndex++) {
            View child = container.getChildAt(childIndex);
            child.getLocationInWindow(location);
            // The first card whose window span contains that x, edges included, becomes the
            // target.
            if (rawX >= location[0] && rawX <= location[0] + child.getMeasuredWidth()) {
                target = (AdContainer) child;
                break;
            }
        }
        // Only down and up actions count as a tap here; moves fall through to the superclass, so
        // dragging still scrolls.
        boolean isClick = event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_DOWN;
        if (target != null && !target.locked && isClick) {
            // Scroll to the touched card
            for (int childIndex = 0; childIndex < container.getChildCount(); childIndex++) {
                View child = container.getChildAt(childIndex);
                if (child == target) {
                    // Scrolls to the card's index as a page at a third of the maximum velocity;
                    // returning true intercepts the event, so the card's own views stop receiving
                    // it.
                    scrollToPage(childIndex, getMaxScrollVelocity() / 3);
                    break;
                }
            }
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Resize all children so that the card next to the first and last one are
        // visible in the viewport, partially.
        int itemWidth;
        int containerWidth = getWidth();
        int count = container.getChildCount();
        if (count > 0) {
            // Card widths are computed only when the parent gives a bound; under UNSPECIFIED the
            // cards wrap their content and the margins below fall back to the plain gap.
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST
                    || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
                itemWidth = MeasureSpec.getSize(widthMeasureSpec);
                // With several cards, each takes 80 % of the width so its neighbours peek in; e.g.
                // a width of 1000 px gives 800. The int result is truncated.
                if (count > 1) itemWidth *= 0.8f;
                // Shrink the cards until they fit; at most eight measure passes for all children together
                int count2 = 0;
                for (int childIndex = 0; childIndex < count; childIndex++) {
                    View child = container.getChildAt(childIndex);
                    boolean doneMeasuring = false;
                    for (; count2 < 8 && !doneMeasuring; count2++) {
                        child.measure(
                                MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.getMode(widthMeasureSpec)), heightMeasureSpec);
                        doneMeasuring = ((child.getMeasuredHeightAndState()
                                & View.MEASURED_STATE_TOO_SMALL) == 0);
                        // A card that reports MEASURED_STATE_TOO_SMALL in its height triggers a 10
                        // % shrink for it and for every later card; e.g. 800 becomes 720, then
                        // 648.
                        if (!doneMeasuring) itemWidth *= 0.9f;
                    }
                }
                containerWidth = MeasureSpec.getSize(widthMeasureSpec);
            } else {
                itemWidth = LayoutParams.WRAP_CONTENT;
            }
            int gap = AppUtils.dpToPx(getContext(), 5);
            for (int childIndex = 0; childIndex < count; childIndex++) {
                View child = container.getChildAt(childIndex);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                params.width = itemWidth;
                if (childIndex == 0 && itemWidth > 0) {
                    // The first card's start margin adds half the free space so it can be centred;
                    // e.g. width 1000, item 800 and a 15 px gap give 100 + 15 = 115. The itemWidth
                    // > 0 check skips the WRAP_CONTENT case.
                    params.setMarginStart((containerWidth - itemWidth) / 2 + gap);
                } else {
                    params.setMarginStart(gap);
                }
                if (childIndex == count - 1 && itemWidth > 0) {
                    params.setMarginEnd((containerWidth - itemWidth) / 2 + gap);
                } else {
                    params.setMarginEnd(gap);
                }
                // Resolves start and end margins to left and right for the current direction, so
                // right-to-left layouts pad the correct sides.
                params.resolveLayoutDirection(getLayoutDirection());
            }
        }
        // The superclass then measures the row using the widths and margins just written into the
        // card params.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
