/*
 * A rounded card that hosts the view of one bound ad and tracks that ad's on-screen and off-screen
 * time. bind clears any previous ad, gets a view from the handler, or from the ad when there is no
 * handler, and adds it; clear reverses this and returns the view to the handler. The window attach
 * and detach callbacks add up time in the ad's own fields. Once more than five seconds of visible
 * time has built up with no impression logged, they schedule a task for the ad.
 */
package com.samsung.sree.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.timepicker.e;
import com.samsung.sree.AdScheduler;
import com.samsung.sree.AppComponent;
import com.samsung.sree.R;
import com.samsung.sree.ui.Refreshable;

import gd.Ad;

import ne.AdHandler;
import ne.ViewTask;

import te.Clearable;

public class AdContainer extends CardView implements Refreshable, Clearable {
    /**
     * The view for ad; it is created in bind and given back to adListener in clear.
     */
    public View adView;
    public Ad ad;
    public AdHandler adListener;
    // While set, the carousel does not intercept touches on this card
    public boolean locked;

    @Keep
    public AdContainer(@NonNull Context context) {
        this(context, null);
    }

    public AdContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        setCardBackgroundColor(getContext().getColor(R.color.card_background));
        setPreventCornerOverlap(false);
        setRadius(getResources().getDimensionPixelSize(R.dimen.rounded_corner_radius));
        setCardElevation(0);
    }

    @Override
    public final void scheduleRefresh(int delay) {
        // Posts a refresh task for this card, to run after delay milliseconds on the view's
        // message queue.
        postDelayed(new ViewTask(this, 13), delay);
    }

    @Override
    public final void unlock(int delay) {
        // The delay is not used; the lock is released at once.
        locked = false;
    }

    @Override
    public final void clear() {
        // Does nothing when no ad is bound, so a second call, or a call on a fresh card, changes
        // nothing.
        if (ad != null) {
            ad.detachView(adView);
            removeAllViews();
            if (adListener != null) {
                adListener.releaseView(adView);
                adListener = null;
            }
            adView = null;
            ad = null;
            locked = false;
        }
    }

    public final void bind(Ad ad, AdHandler adListener) {
        clear();
        // A null or destroyed ad leaves the card empty after the clear above.
        if (ad == null || ad.destroyed) return;
        this.ad = ad;
        this.adListener = adListener;
        // When a handler is given, it creates the view and takes it back in clear; otherwise the
        // ad makes its own view.
        adView = adListener == null ? ad.createView(this) : adListener.createView(this, ad);
        ad.onViewAttached(adView);
        addView(adView);
    }

    public Ad getAd() {
        return ad;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ad != null) {
            // Add the time spent off screen since the last detach
            long now = ad.attachedAt = System.currentTimeMillis();
            long detachedAt = ad.detachedAt;
            if (detachedAt > 0L) {
                ad.hiddenTime = now - detachedAt + ad.hiddenTime;
            }
            ad.detachedAt = 0L;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (ad != null) {
            // Add the time spent on screen since the last attach
            long now = ad.detachedAt = System.currentTimeMillis();
            long visibleTime = ad.visibleTime = now - ad.attachedAt + ad.visibleTime;
            ad.attachedAt = 0L;
            if (!ad.impressionLogged && visibleTime > 5000L) {
                // With visibleTime over 5,000 ms and no impression logged, a task for the ad is
                // scheduled after 5,000 ms minus hiddenTime; e.g. 3,000 ms hidden gives a 2,000 ms
                // delay.
                long delay = 5000L - ad.hiddenTime;
                ((AdScheduler) AppComponent.getInstance().scheduler).schedule(delay, new e(ad, 20));
            }
        }
    }
}
