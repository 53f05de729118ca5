/*
 * Lock screen activity built on BaseLockActivity that shows a card for an Art taken from the
 * shared ad queue, plus banner ads, over a background coloured by goal. onCreate wires an AdLoader
 * that holds this activity only weakly, then calls s(), which rotates to the next queued Art,
 * recolours the background and, when a load is due, posts reloadRunnable on the app scheduler.
 * onResume clears and reloads banners when any banner has lost its ad or the load timeout has
 * passed, unless s() has just set skipNextReload; onPause and onDestroy pause, cancel and release
 * what resume and loading started. Taps inside the fallback card open its click target through
 * runAfterUnlock.
 */
package com.samsung.sree.lockscreen;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import loading.LoadingState;

import com.samsung.sree.R;
import com.samsung.sree.ads.AdType;
import com.samsung.sree.analytics.Event;
import com.samsung.sree.AdScheduler;
import com.samsung.sree.AppComponent;
import com.samsung.sree.db.AdManager;
import com.samsung.sree.db.AdQueue;
import com.samsung.sree.db.Art;
import com.samsung.sree.db.ConfigKey;
import com.samsung.sree.widget.AdCarouselContainer;
import com.samsung.sree.widget.ChargescreenBannerCarousel;

import advertising.AdActivityTracker;
import advertising.AdSettings;
import advertising.NativeAdRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import actions.ActionRunnable;

import tracking.Analytics;

import app.core4.AppUtils;
import app.core4.NetworkUtils;

import rendering.AdViewFactory;

import screen.ActivityTask;
import screen.AdLoader;
import screen.AdViewHolder;
import screen.AdViewListener;
import screen.BaseLockActivity;

import banner.BannerAdView;

public class ChargescreenActivity extends BaseLockActivity {
    /**
     * Set by s() so the onResume that follows skips its timeout-based reload once; onResume clears
     * it every time it runs.
     */
    public boolean skipNextReload;
    /**
     * Posted one second later on the app scheduler by s() and onResume, and cancelled in
     * onDestroy.
     */
    public final ActivityTask reloadRunnable = new ActivityTask(this, 0);
    /**
     * True from onResume until the next onPause.
     */
    public boolean resumed = false;
    public AdViewHolder adViewHolder;
    /**
     * Art taken from the ad queue by s(); null when the queue is empty, and then showAdView does
     * nothing.
     */
    public Art currentAd;
    public AdLoader adLoader;
    public FrameLayout adContainer;
    public ChargescreenBannerCarousel bannerCarousel;
    public BannerAdView bannerHolder;
    public AdCarouselContainer adCarousel;
    public static final int DEFAULT_FLAG = 0;

    /**
     * The click event is logged even for an empty URL, but only a non-empty one becomes a VIEW
     * intent, which is stored as launchIntent and handed to runAfterUnlock.
     */
    public final void openUrl(String str) {
        Analytics.logEvent(Event.NAV_CHARGESCREEN_CLICKED, null);
        if (!TextUtils.isEmpty(str)) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(str));
            launchIntent = i;
            runAfterUnlock(new ActionRunnable(9, this, i));
        }
    }

    /**
     * Rebuilds the card for currentAd: the previous header view is removed first so headers do not
     * pile up in headerContainer, adContainer is hidden, and the card container fades in from
     * alpha 0 to 1 over 1500 ms.
     */
    public final void showAdView() {
        if (currentAd != null) {
            if (adViewHolder != null && adViewHolder.headerView != null) {
                headerContainer.removeView(adViewHolder.headerView);
            }
            adViewHolder = AdViewFactory.create(this, currentAd);
            adViewHolder.listener = new AdViewListener(this);
            adViewContainer.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.GONE);

            adContainer.animate().cancel();
            adViewContainer.setAlpha(0.0f);
            adViewContainer.animate().cancel();
            adViewContainer.animate().alpha(1.0f).setDuration(1500).start();

            if (adViewHolder.headerView != null) {
                headerContainer.addView(adViewHolder.headerView);
            }
            if (adViewHolder.contentView != null) {
                // Only one content view is kept in the card container; older ones are cleared
                // before adding.
                adViewContainer.removeAllViews();
                adViewContainer.addView(adViewHolder.contentView);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adContainer = (FrameLayout) findViewById(R.id.ad_container);
        adCarousel = findViewById(R.id.ad_carousel_container);
        bannerCarousel = findViewById(R.id.chargescreen_carousel_container);
        com.zalbenix.utils.AppConsumers adQueueLoadedListener = new com.zalbenix.utils.AppConsumers(this, 5);
        WeakReference activityRef = new WeakReference<>(this);
        ActivityTask reloadNative = new ActivityTask(this, 1);
        // The loader reaches the activity only through the weak reference, so a pending load does
        // not keep a destroyed activity alive; it starts IDLE with an empty request list that
        // onDestroy later cancels.
        AdLoader loader = new AdLoader();
        loader.listener = adQueueLoadedListener;
        loader.activityRef = activityRef;
        loader.reloadCallback = reloadNative;
        loader.state = LoadingState.IDLE;
        loader.requests = new ArrayList<>();
        adLoader = loader;
        
        // s() must run after adLoader is set, because it reads adLoader.lastLoadTime and
        // refreshIntervalMs.
        s();
        // Tighten the layout margins on wide or short screens
        float ratio = ((float)getResources().getConfiguration().screenHeightDp) / getResources().getConfiguration().screenWidthDp;
        // Example: a 360 by 640 dp screen gives 640 / 360 ≈ 1.78, below 1.86, so the unlock area's
        // bottom margin drops to a third; a 360 by 760 dp screen gives about 2.11 and keeps it.
        if (ratio < 1.86F) {
            View unlockArea = findViewById(R.id.unlock_area);
            ViewGroup.LayoutParams p = unlockArea.getLayoutParams();
            if (p instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)p;
                mlp.bottomMargin = mlp.bottomMargin / 3;
            }
        }
        // Screens under 650 dp tall lose the clock's top margin and have the unlock margin cut to
        // a fifth; a screen that also passed the ratio check gets both cuts, for example 30 px
        // becomes 10 and then 2 with integer division.
        if (getResources().getConfiguration().screenHeightDp < 650) {
            View clockArea = findViewById(R.id.clock_area);
            ViewGroup.LayoutParams p = clockArea.getLayoutParams();
            if (p instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)p;
                mlp.topMargin = 0;
            }
            View unlockArea = findViewById(R.id.unlock_area);
            p = unlockArea.getLayoutParams();
            if (p instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)p;
                mlp.bottomMargin = mlp.bottomMargin / 5;
            }
        }
    }

    /**
     * Releases in this order: carousel banners, the standalone banner's ad, the pending reload on
     * the scheduler, every outstanding native ad request, then the ad carousel, which is nulled.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        bannerCarousel.clearBanners();
        if (bannerHolder != null) {
            if (bannerHolder.ad != null) {
                bannerHolder.ad.destroy();
            }
            bannerHolder.ad = null;
            bannerHolder = null;
        }
        ((AdScheduler) AppComponent.getInstance().scheduler).cancel(reloadRunnable);
        for (NativeAdRequest ad : adLoader.requests) {
            ad.cancel();
        }
        adCarousel.clear();
        adCarousel = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops the carousel animation and clears this activity from AdActivityTracker, undoing
        // what onResume sets.
        if (adViewHolder != null) {
            adViewHolder.pause();
        }
        resumed = false;
        bannerCarousel.animating = false;
        AdActivityTracker.getInstance().activity = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adViewHolder != null) {
            adViewHolder.resume();
        }
        resumed = true;
        boolean nullBanner = false;
        // If any carousel banner has lost its ad, all banners are cleared and a reload is posted
        // one second later; an empty carousel skips the check.
        if (!bannerCarousel.bannerViews.isEmpty()) {
            for (BannerAdView bannerHolder: bannerCarousel.bannerViews) {
                if (bannerHolder.ad != null) {
                    continue;
                }
                nullBanner = true;
                break;
            }
            if (nullBanner) {
                bannerCarousel.clearBanners();
                ((AdScheduler) AppComponent.getInstance().scheduler).postDelayed(1000L, reloadRunnable);
            }
        }
        bannerCarousel.animating = true;
        for (BannerAdView bannerHolder: bannerCarousel.bannerViews) {
            bannerHolder.resume();
        }

        if (bannerHolder != null) {
            bannerHolder.resume();
        }
        AdActivityTracker.getInstance().activity = this;

        // Example: with lastLoadTime at 10000 ms and a timeout of 60000 ms, a resume at 75000 ms
        // clears the banners and reloads, while one at 65000 ms, or the first one right after s(),
        // does not.
        long now = SystemClock.elapsedRealtime();
        if (adLoader.lastLoadTime + ConfigKey.CHARGESCREEN_AD_TIMEOUT_MS.getLong() < now && !skipNextReload) {
            bannerCarousel.clearBanners();

            adLoader.load(true);
        }
        // Cleared on every resume, so s() suppresses at most one reload.
        skipNextReload = false;
    }

    /**
     * True only when the current ad settings ask for a medium banner; while online, s() then
     * leaves the card hidden.
     */
    public static boolean isMediumBannerShown() {
        AdSettings instance = AdSettings.INSTANCE;
        return AdSettings.current().bannerConfig.type == AdType.BANNER_MEDIUM;
    }

    @Override
    public final int getAdPlacement() {
        return 2;
    }

    /**
     * Only the fallback card, Art id chargescreen_fallback, reacts; the tap must fall inside the
     * content view's global visible rect, edges included, and the second value of the click target
     * pair is opened as the URL.
     */
    @Override
    public final void handleTap(float x, float y) {
        if (adViewHolder != null && adViewHolder.contentView != null) {
            Art art = adViewHolder.art;
            if ("chargescreen_fallback".equals(art.id)) {
                Rect globalVisibleRect = new Rect();
                adViewHolder.contentView.getGlobalVisibleRect(globalVisibleRect);
                if (x >= globalVisibleRect.left && x <= globalVisibleRect.right && y >= globalVisibleRect.top && y <= globalVisibleRect.bottom) {
                    openUrl((String) AdViewHolder.getClickTarget(this, art, Boolean.TRUE).second);
                }
            }
        }
    }

    /**
     * Picks the next ad and restyles the screen; skipNextReload is set first so the onResume that
     * follows does not reload again.
     */
    @Override
    public final void s() {
        skipNextReload = true;
        AdManager.getInstance().refresh();
        AdQueue queue = AdManager.getInstance().adQueue;
        // Take the next ad from the queue in round-robin order
        if (queue.items.isEmpty()) {
            currentAd = null;
        } else {
            // Example: with 3 queued items and position 2, item 2 is shown and position wraps to
            // 0.
            currentAd = queue.items.get(queue.position);
            queue.position = (queue.position + 1) % queue.items.size();
        }
        // Falls back to the default goal when there is no ad or its goal number is not valid, so
        // the colour lookup always gets a goal.
        int goalNo = currentAd != null && AppUtils.isValidGoal(currentAd.goalNo) ? currentAd.goalNo : AppUtils.getDefaultGoal();
        int bgColor = getApplication().getColor(AppUtils.getGoalColor(goalNo));
        bannerCarousel.setGoalNo(goalNo);
        rootView.setBackground(AdViewHolder.createBackground(bgColor));
        long now = SystemClock.elapsedRealtime();
        // A load is due when the last one is older than the loader's refresh interval or
        // adContainer is not visible; the card is then shown at once when offline or when no
        // medium banner is configured, and reloadRunnable is posted one second later.
        if (adLoader.lastLoadTime + adLoader.refreshIntervalMs < now || adContainer.getVisibility() != View.VISIBLE) {
            bannerCarousel.clearBanners();
            if (!NetworkUtils.isNetworkConnected() || !isMediumBannerShown()) {
                showAdView();
            }
            ((AdScheduler) AppComponent.getInstance().scheduler).postDelayed(1000L, reloadRunnable);
        }
    }
}
