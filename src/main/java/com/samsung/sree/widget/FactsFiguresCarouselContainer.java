/*
 * Horizontal stepped carousel of fact cards that lays the facts out in three consecutive copies
 * and starts at the middle copy. A single fact gets one centered card instead. setFacts ignores a
 * null or empty list and otherwise calls setViews. setViews rebuilds the cards, with an
 * AutoTransition, when the child count is not three per fact or the new list lacks a fact shown
 * before. Edge margins are derived from the screen width and the card width. Step changes away
 * from the current step are logged, and each scroll animation gets an extra listener.
 */
package com.samsung.sree.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.samsung.sree.analytics.Event;
import com.samsung.sree.db.ItemKey;

import app.ui2.AnimationCallbackAdapter;

import java.util.List;

import app.core4.AppUtils;

import analytics.AnalyticsManager;

import app.cards.support.FactCardView;

public class FactsFiguresCarouselContainer extends SteppedHorizontalScrollView {
    public final FrameLayout.LayoutParams firstParams;
    public final FrameLayout.LayoutParams lastParams;
    public final FrameLayout.LayoutParams middleParams;
    /**
     * Card width, taken from the maximum dialog width.
     */
    public final int itemWidth;
    public final AutoTransition transition = new AutoTransition();
    public final LinearLayout container;
    /**
     * The longer display side in landscape and the shorter in portrait, which is the current
     * screen width in pixels.
     */
    public final int screenSize;
    public List<ItemKey> facts;

    @Keep
    public FactsFiguresCarouselContainer(Context context) {
        this(context,null);
    }

    public FactsFiguresCarouselContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        contentLayout = container;
        gap = 8;
        LayoutParams params = (LayoutParams) this.generateDefaultLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        addView(container, params);

        itemWidth  = AppUtils.maxDialogWidth(this.getContext());
        screenSize = AppUtils.isLandscape(getContext())
                ? Math.max(getContext().getResources().getDisplayMetrics().widthPixels,getContext().getResources().getDisplayMetrics().heightPixels)
                : Math.min(getContext().getResources().getDisplayMetrics().widthPixels,getContext().getResources().getDisplayMetrics().heightPixels);

        firstParams = (FrameLayout.LayoutParams) this.generateDefaultLayoutParams();
        firstParams.setMarginStart(getDefaultMargin());
        firstParams.setMarginEnd(AppUtils.dpToPx(this.getContext(), 8));

        lastParams = (FrameLayout.LayoutParams) this.generateDefaultLayoutParams();
        lastParams.setMarginStart(AppUtils.dpToPx(this.getContext(), 8));
        lastParams.setMarginEnd(getDefaultMargin());

        middleParams = (FrameLayout.LayoutParams) this.generateDefaultLayoutParams();
        middleParams.leftMargin = AppUtils.dpToPx(this.getContext(), 8);
        middleParams.rightMargin = AppUtils.dpToPx(this.getContext(), 8);
    }

    /**
     * Centers an edge card on screen and adds the 8 dp card gap. Example: a 1080 px screen, an 800
     * px card and 8 dp = 24 px gives 140 + 24 = 164.
     */
    private int getDefaultMargin() {
        return (screenSize - itemWidth)/ 2 + AppUtils.dpToPx(this.getContext(), 8);
    }

    private void setViews(List<ItemKey> facts) {
        LinearLayout container = this.container;
        int currCount = container.getChildCount();
        int expectedCount = facts.size() *3;

        // On the first call there are no children and at least three are expected, so the left
        // side is already true and the previous list is never read.
        if ((currCount != expectedCount) || (! facts.containsAll(this.facts))) {
            TransitionManager.beginDelayedTransition(container, transition);
            container.removeAllViews();
            // One fact gets a single card of itemWidth with centering margins on both sides, and
            // no copies.
            if (facts.size() == 1) {
                FactCardView fv = new FactCardView(this.getContext());
                FrameLayout.LayoutParams params=(FrameLayout.LayoutParams) this.generateDefaultLayoutParams();
                params.width=itemWidth;
                params.rightMargin = getDefaultMargin();
                params.leftMargin = getDefaultMargin();
                container.addView(fv,params);
                fv.setFact(facts.get(0));
            } else {
                for(int i = 0; i < expectedCount; i++) {
                    FactCardView fv = new FactCardView(this.getContext());
                    if(i == 0){
                        container.addView(fv, firstParams);
                    }else if(i == expectedCount-1){
                        container.addView(fv, lastParams);
                    }else {
                        container.addView(fv, middleParams);
                    }
                    // Cards cycle through the list; 3 facts give the fact indices
                    // 0,1,2,0,1,2,0,1,2.
                    fv.setFact(facts.get(i % facts.size()));
                }
            }
            this.facts = facts;
            // Middle of the tripled row: 4 facts give 12 cards and step 6; 3 facts give 9 cards
            // and step 4 (4.5 truncated). A single fact's one card is step 0.
            currentStep = facts.size() == 1 ? 0 : (int) (facts.size() * 1.5);
        }
    }

    @Override
    public final ObjectAnimator createScrollAnimator(int from, int to) {
        ObjectAnimator a = super.createScrollAnimator(from, to);
        a.addListener(new AnimationCallbackAdapter(this, from, 2));
        return a;
    }

    @Override
    public final void scrollToStep(int step, int duration) {
        // A scroll to the current step is not logged as a user scroll.
        if (currentStep != step) {
            AnalyticsManager.logEvent(Event.USER_FF_SCROLLED, null);
        }
        super.scrollToStep(step, duration);
    }

    /**
     * Returns null until a non-empty list has been set.
     */
    public List<ItemKey> getFactsFigures() {
        return facts;
    }

    public void setFacts(List<ItemKey> facts) {
        // A null or empty list leaves the current cards and step untouched.
        if ((facts != null) && (facts.size() > 0)) {
            setViews(facts);
        }
    }
}
