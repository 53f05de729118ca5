/*
 * Hosts one native ad's view inside a rounded card and tracks how long the ad is on screen. bind
 * first releases any previous ad through reload. It then gets a view from the pool factory, or
 * from the ad itself, registers it with the ad and adds it. reload undoes those steps and returns
 * the view to the pool. Attaching and detaching the card add to the ad's hidden and visible times,
 * and after more than 5 seconds visible a task is scheduled for the ad.
 */
package com.samsung.sree.ads.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.AdViewPool;
import com.google.android.gms.common.api.internal.LooperExecutor;
import com.paypal.pyplcheckout.ui.feature.home.customviews.alertview.TargetRunnables;
import com.samsung.sree.R;

import app.core4.AppContainer;
import app.cards.support.ItemChangeListener;
import app.cards.support.Reloadable;
import app.dispatch3.RunnableTask;

import ads.loader.NativeAdBase;
import ads.model.AdViewCache;
import ads.model.NativeAdSlot;

public class AdContainer extends CardView implements ItemChangeListener, Reloadable {

    @Nullable
    public NativeAdSlot ad;
    @Nullable
    public View adView;
    @Nullable
    public AdViewCache adViewFactory;
    /**
     * When true, the carousel does not snap to this card on touch; onItemRemoved and reload clear
     * it.
     */
    public boolean isLocked;

    @Keep
    public AdContainer(@NonNull Context context) {
        this(context, null);
    }

    public AdContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // Card styling: the same padding on all sides from resources, rounded corners without
        // extra corner padding, and no elevation shadow.
        final int margin = getResources().getDimensionPixelSize(R.dimen.rounded_corner_content_margin);
        setCardBackgroundColor(getContext().getColor(R.color.card_background));
        setPreventCornerOverlap(false);
        setContentPadding(margin, margin, margin, margin);
        setRadius(getResources().getDimensionPixelSize(R.dimen.rounded_corner_radius));
        setCardElevation(0);
    }

    public NativeAdSlot getAd() {
        return ad;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ad != null) {
            // Resume visibility tracking and add up the time spent off screen
            NativeAdBase trackedAd = (NativeAdBase) ad;
            long now = trackedAd.attachedAt = System.currentTimeMillis();
            long detachedAt = trackedAd.detachedAt;
            // A detachedAt of 0 means the card was never detached or the gap is already counted.
            // For example, detaching at 10000 and attaching at 13000 adds 3000 ms to hiddenTime.
            if (detachedAt > 0L) {
                trackedAd.hiddenTime = now - detachedAt + trackedAd.hiddenTime;
            }
            trackedAd.detachedAt = 0L;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (ad != null) {
            // Add up the time on screen and schedule the report once it passed 5 seconds
            NativeAdBase trackedAd = (NativeAdBase) ad;
            long now = trackedAd.detachedAt = System.currentTimeMillis();
            long visibleTime = trackedAd.visibleTime = now - trackedAd.attachedAt + trackedAd.visibleTime;
            trackedAd.attachedAt = 0L;
            // Only while unreported. For example, attaching at 1000 and detaching at 7000, with
            // hiddenTime 3000 and no earlier visible time, gives visibleTime 6000 and a delay of
            // 5000 - 3000 = 2000 ms.
            if (!trackedAd.reported && visibleTime > 5000L) {
                long delay = 5000L - trackedAd.hiddenTime;
                ((LooperExecutor) AppContainer.getInstance().scheduler).executeDelayed(delay, new TargetRunnables(trackedAd, 24));
            }
        }
    }

    @Override
    public final void onItemAdded(int duration) {
        // Posts a task for this card on the view's handler after the given delay in milliseconds.
        postDelayed(new RunnableTask(this, 4), duration);
    }

    @Override
    public final void onItemRemoved(int duration) {
        this.isLocked = false;
    }

    @Override
    public final void reload() {
        // Does nothing when no ad is bound; the view is released from the ad before removal and
        // pooled only if it came through a factory.
        if (ad != null) {
            ((NativeAdBase) ad).releaseView(adView);
            removeAllViews();
            if (adViewFactory != null) {
                ((AdViewPool) adViewFactory).poolAd(adView);
                adViewFactory = null;
            }
            this.adView = null;
            ad = null;
            isLocked = false;
        }
    }

    public final void bind(
            @Nullable NativeAdSlot ad,
            AdViewCache adViewFactory
    ) {
        // Clears any earlier binding first, so a card never holds two ad views; a null or
        // destroyed ad leaves the card empty.
        reload();
        if (ad != null && !((NativeAdBase) ad).destroyed) {
            this.ad = ad;
            this.adViewFactory = adViewFactory;
            if (adViewFactory == null) {
                adView = ad.inflateView(this);
            } else {
                adView = ((AdViewPool) adViewFactory).adView(this, ad);
            }
            ((NativeAdBase) ad).registerView(adView);
            this.addView(adView);
        }
    }
}
