/*
 * Full-screen loading screen opened through an app URI that carries a goal number, an ad source
 * code and a target URI. Two seconds after resume it asks AdManager for the interstitial type
 * chosen by the ad source. A loaded interstitial is shown; a failure or missing network falls back
 * to the in-house ads screen when one is available, or else closes. A State value, kept across
 * pause, resume and saved instance state, decides whether pausing removes the pending task or
 * cancels an active load. The close button, ad close, fallback and in-house result all end in
 * finishWithResult, which opens the target without its ad parameters and finishes.
 */
package com.samsung.sree.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import app.core4.AppContainer;
import com.samsung.sree.FeatureFlag;
import com.samsung.sree.R;
import com.samsung.sree.ads.Ad;
import com.samsung.sree.ads.AdManager;
import com.samsung.sree.ads.AdType;
import com.samsung.sree.ads.InterstitialAd;
import com.samsung.sree.db.AppRepository;
import com.samsung.sree.lockscreen.LockScreenUtils;
import app.core4.AppUtils;
import com.samsung.sree.util.GoalNumbers;
import com.samsung.sree.util.Logger;
import app.core4.NetworkUtils;
import com.samsung.sree.util.RandomUtils;
import app.core4.UriUtils;

import java.lang.ref.WeakReference;

public class InterstitialLoadingActivity extends BaseActivity {
    /**
     * Base URI that readIntent matches and buildUri extends with query parameters.
     */
    public static final Uri interstitialUri = UriUtils.appUri("interstitial");
    /**
     * One single-element ad type array per ad source code; adTypesFor picks among them.
     */
    private static final AdType[] adTypesInHouse = {AdType.AD_INTERSTITIAL_1};
    private static final AdType[] adTypesAdColony = {AdType.AD_INTERSTITIAL_2};
    private static final AdType[] adTypesPostChallenge = {AdType.AD_INTERSTITIAL_3};
    private static final AdType[] adTypesPostChallengeAdColony = {AdType.AD_INTERSTITIAL_4};
    private static final AdType[] adTypesSplash = {AdType.AD_INTERSTITIAL_5};
    private static final AdType[] adTypesChallengeEnd = {AdType.AD_INTERSTITIAL_6};

    /**
     * These three are filled by readIntent from the launching URI. targetUri stays null when the
     * uri parameter is absent.
     */
    private String targetUri;
    private int adSource;
    private int goal;
    private InterstitialAd loadedAd;
    /**
     * Starts at TO_LOAD so the first onResume schedules loading; after recreation it is restored
     * from saved state.
     */
    private State state = State.TO_LOAD;
    /**
     * Callbacks are held as fields so each load passes the same instances; loadAd also calls
     * failCallback directly when offline.
     */
    private AdManager.AdLoadCallback loadCallback = this::onAdLoaded;
    private AdManager.AdFailCallback failCallback = this::showFallback;

    /**
     * A single instance, so onPause can remove exactly the Runnable that onResume posted.
     */
    private Runnable loadTask = this::loadAd;

    /**
     * Returns false when the intent data does not match interstitialUri, and onCreate then
     * finishes. On a match it fills goal, adSource and targetUri.
     */
    private boolean readIntent(Intent intent) {
        Uri uri = intent.getData();
        if (UriUtils.matches(interstitialUri, uri)) {
            int goal = UriUtils.parseInt(uri.getQueryParameter("sgg_goal_no"));
            // Fall back to a random goal when the given one is invalid
            if (!GoalNumbers.isValid(goal))
                goal = RandomUtils.get().nextInt(17) + 1;
            // Defaults to 0, which adTypesFor maps to the in-house types, the same as source 1.
            int adSource = UriUtils.parseIntOrDefault(uri.getQueryParameter("sgg_ad_source"), 0);
            String target = uri.getQueryParameter("uri");
            this.adSource = adSource;
            this.targetUri = target;
            this.goal = goal;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Lays content out fullscreen and hides navigation. Sticky immersive mode lets the bars return
     * only briefly on a swipe.
     */
    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Sources 2 to 6 each select their own array. Source 1, 0 and any unknown code fall through to
     * the in-house array.
     */
    private static AdType[] adTypesFor(int adSrouce) {
        switch (adSrouce) {
            case 1:
            default:
                return adTypesInHouse;
            case 2:
                return adTypesAdColony;
            case 3:
                return adTypesPostChallenge;
            case 4:
                return adTypesPostChallengeAdColony;
            case 5:
                return adTypesSplash;
            case 6:
                return adTypesChallengeEnd;
        }
    }

    /**
     * Inverse of readIntent. For example, goal 3, source 2 and a target yield interstitialUri with
     * sgg_goal_no=3, sgg_ad_source=2 and uri set to the target's string form.
     */
    public static Uri buildUri(int goal, int adSource, Uri uri) {
        return interstitialUri.buildUpon()
                .appendQueryParameter("sgg_goal_no", Integer.toString(goal))
                .appendQueryParameter("sgg_ad_source", Integer.toString(adSource))
                .appendQueryParameter("uri", uri.toString())
                .build();
    }

    /**
     * A non-interstitial ad is only logged under the source's ad types.
     */
    private void onAdLoaded(Ad ad) {
        if (!(ad instanceof InterstitialAd)) {
            AdType[] adTypes = adTypesFor(adSource);
            Logger.warn(adTypes, "got wrong ad type " + ad);
        } else {
            // State becomes SHOWING before show, so an onPause while the ad is up does not cancel
            // it, because cancelLoading acts only in LOADING.
            state = State.SHOWING;
            loadedAd = (InterstitialAd) ad;
            // Closing the ad marks CLOSED and forwards to the target URI.
            loadedAd.setOnClosedListener(ad1 -> {
                state = State.CLOSED;
                finishWithResult();
            });
            loadedAd.markShown();
            loadedAd.show(this);
        }
    }

    /**
     * Reached through failCallback on load failure or missing network. It first cancels any active
     * load, then starts the in-house ads screen under request code 123 if inHouseAds has a next
     * entry, or else closes.
     */
    private void showFallback() {
        cancelLoading();
        if (AppRepository.getInstance().inHouseAds().getNext() != null) {
            state = State.SHOWING;
            startActivityForResult(new Intent(this, InHouseAdsActivity.class), 123);
        } else {
            state = State.CLOSED;
            finishWithResult();
        }
    }

    /**
     * Only LOADING has a request at AdManager to cancel. Resetting to TO_LOAD lets a later
     * onResume schedule a fresh load.
     */
    private void cancelLoading() {
        if (state == State.LOADING) {
            state = State.TO_LOAD;
            AdManager.getInstance().cancelLoading(adTypesFor(adSource));
        }
    }

    /**
     * Decides whether a navigation to uri should pass through this screen. It needs the
     * ENHANCED_ADS flag, a ready AdManager and a positive sgg_ad_show_chance percentage. For
     * example, a chance of 30 shows when nextInt(100) returns 0 to 29, about 30% of calls; 100 or
     * more always shows.
     */
    public static boolean shouldShowAd(Uri uri) {
        if (uri == null)
            return false;
        if (!FeatureFlag.ENHANCED_ADS.isEnabled() || !AdManager.getInstance().isReady())
            return false;
        int showChance = UriUtils.parseIntOrDefault(uri.getQueryParameter("sgg_ad_show_chance"), 0);
        if (showChance <= 0)
            return false;
        if (RandomUtils.get().nextInt(100) < showChance) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the ad source from the target. When the given goal is invalid, it reads the target's
     * goal parameter instead, defaulting to 0; readIntent later replaces a still-invalid goal with
     * a random one.
     */
    public static void launch(Context context, int goal, Uri target) {
        int adSource = UriUtils.parseIntOrDefault(target.getQueryParameter("sgg_ad_source"), 0);
        if (!GoalNumbers.isValid(goal)) {
            goal = UriUtils.parseIntOrDefault(target.getQueryParameter("goal"), 0);
        }
        Uri uri = InterstitialLoadingActivity.buildUri(goal, adSource, target);
        context.startActivity(UriUtils.viewIntent(uri));
    }

    /**
     * Strips the show chance, source and goal parameters, so the opened target no longer carries
     * the show chance that shouldShowAd reads. With a null or empty target it only finishes.
     */
    private void finishWithResult() {
        if (targetUri != null && !targetUri.isEmpty()) {
            Uri targetUri = Uri.parse(this.targetUri);
            targetUri = UriUtils.setQueryParameter(targetUri, "sgg_ad_show_chance", null);
            targetUri = UriUtils.setQueryParameter(targetUri, "sgg_ad_source", null);
            targetUri = UriUtils.setQueryParameter(targetUri, "sgg_goal_no", null);
            AppUtils.openUri(this, targetUri.toString());
        }
        finish();
    }

    /**
     * Runs from loadTask. State is set to LOADING first so that cancelLoading, including the one
     * inside showFallback, can cancel the request. Offline, it goes straight to the fallback
     * through failCallback.
     */
    void loadAd() {
        state = State.LOADING;
        if (NetworkUtils.isNetworkConnected()) {
            AdType[] adTypes = adTypesFor(adSource);
            AdManager.getInstance().load(adTypes, loadCallback, failCallback, new WeakReference<>(this));
        } else {
            failCallback.onFailed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 123 is the in-house ads screen started by showFallback; any result code then closes
        // this screen.
        if (requestCode == 123) {
            state = State.CLOSED;
            finishWithResult();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a non-matching intent targetUri is still null, so finishWithResult just finishes.
        if (!readIntent(getIntent())) {
            finishWithResult();
            return;
        }

        // Drops translucent status and draws a transparent status bar with no layout limits, so
        // the background extends behind the system bars.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        setContentView(R.layout.activity_interstitial_loading);
        // Background color comes from the goal, which readIntent has already made valid.
        int goalColor = getApplication().getColor(GoalNumbers.colorRes(goal));
        findViewById(R.id.root).setBackground(LockScreenUtils.createBackground(goalColor));
        // Cancels an active load before leaving for the target.
        findViewById(R.id.close_button).setOnClickListener(v -> {
            cancelLoading();
            finishWithResult();
        });
        ImageView logo = findViewById(R.id.logo);
        // The logo spins about its own center once every 3.6 seconds at constant speed; a repeat
        // count of -1 repeats it without end.
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(3600L);
        animation.setRepeatCount(-1);
        logo.startAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shown ad together with this activity.
        if (loadedAd != null) {
            loadedAd.destroy();
            loadedAd = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.debug(adTypesFor(adSource), "InterstitialLoading onPause() " + state);
        // Before loading starts, only the delayed loadTask needs removing. Otherwise cancelLoading
        // cancels an active load and does nothing while SHOWING or CLOSED.
        if (state == State.TO_LOAD) {
            AppContainer.getInstance().getMainHandler().removeCallbacks(loadTask);
        } else {
            cancelLoading();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the state saved in onSaveInstanceState; this runs before onResume reads it.
        state = (State) savedInstanceState.getSerializable("state");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug(adTypesFor(adSource), "InterstitialLoading onResume() " + state);
        if (state == State.TO_LOAD) {
            // Schedules loadTask after a 2000 ms delay; this handler takes the delay first and the
            // runnable second.
            AppContainer.getInstance().getMainHandler().postDelayed(2000, loadTask);
        }
        hideSystemUi();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("state", state);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Reapplies the immersive flags whenever the window regains focus.
        if (hasFocus) {
            hideSystemUi();
        }
    }

    /**
     * TO_LOAD means a load is pending or was reset, LOADING means a request is at AdManager,
     * SHOWING means an ad or the in-house screen is up, and CLOSED means finishing.
     */
    private enum State {
        TO_LOAD,
        LOADING,
        SHOWING,
        CLOSED,

    }
}
