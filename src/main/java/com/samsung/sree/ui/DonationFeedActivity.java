/*
 * Shows a feed of donations for one goal and search id, opened from a donation feed link in its
 * own scheme or in the sgg scheme. parseIntent validates the link and fills goal and id plus the
 * optional cta, cta_url and then values. onCreate sets up the header and card list, moves one card
 * to suit the column layout, and passes goal and id to the ViewModel on a first create.
 * onNewIntent reuses the instance, resetting scroll and header before setting the new goal and id.
 * Either path may first open an ad loading screen and may open a follow-up link.
 */
package com.samsung.sree.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.safedk.android.utils.Logger;
import com.samsung.android.sdk.samsungpay.v2.MultiTypeDispatcher;
import com.samsung.sree.R;
import com.samsung.sree.ads.presentation.ui.AdLoadingActivity;
import com.samsung.sree.widget.CardContainer;

import app.features.HeaderView;
import app.ui2.DonationFeedObserver;
import app.core4.LiveDataUtils;
import app.core4.UriUtils;
import app.core4.AppUtils;
import app.feed.DonationFeedViewModel;
import app.topic.EvneBexBaseActivity;
import app.link.LinkOpener;
import ads.model.AdPlacementSpec;
import navigation.bottombar.CallToAction;

public class DonationFeedActivity extends EvneBexBaseActivity {
    /**
     * SGG_FEED_URI is FEED_URI with its scheme replaced by sgg; parseIntent accepts both.
     */
    public final static Uri FEED_URI = UriUtils.buildGlobalGoalsUri("donation_feed");
    public final static Uri SGG_FEED_URI = FEED_URI.buildUpon().scheme("sgg").build();
    public ConstraintLayout header;
    public HeaderView headerAdapter;
    /**
     * Stays -1 until parseIntent stores a validated goal.
     */
    public int goal = -1;
    public String id;
    public String cta;
    public String ctaUrl;
    public String then;
    public CardContainer cardContainer;
    public DonationFeedViewModel viewModel;

    public DonationFeedActivity() {
        super(1);
    }

    /**
     * Builds a feed link with goal, id and ad chance as query parameters. For example, goal 3,
     * chance 50 and id "x" append ?goal=3&id=x&sgg_ad_show_chance=50 to FEED_URI.
     */
    public static Uri buildFeedUri(int goal, int sggAdShowChance, String id) {
        return FEED_URI.buildUpon()
                .appendQueryParameter("goal", Integer.toString(goal))
                .appendQueryParameter("id", id)
                .appendQueryParameter("sgg_ad_show_chance", Integer.toString(sggAdShowChance))
                .build();
    }

    /**
     * Same as buildFeedUri plus a then parameter. A then value suppresses the ad screen in
     * onCreate and onNewIntent, and a Global Goals URL there is opened after setup.
     */
    public static Uri buildFeedUriWithThen(int goal, int sggAdShowChance, String id, String then) {
        return FEED_URI.buildUpon()
                .appendQueryParameter("goal", Integer.toString(goal))
                .appendQueryParameter("id", id)
                .appendQueryParameter("sgg_ad_show_chance", Integer.toString(sggAdShowChance))
                .appendQueryParameter("then", then)
                .build();
    }

    /**
     * Writes a log line, then starts the intent; a null intent is ignored.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (!parseIntent(intent)) {
            finish();
            return;
        }
        if (redirectToFreIfNeeded()) {
            return;
        }

        // The ad screen opens only on a first create, when the link asks for an ad and carries no
        // then link, so recreation does not show it again.
        if (savedInstanceState == null && UriUtils.shouldShowAd(intent.getData()) && then == null) {
            startActivityLogged(this, UriUtils.buildViewIntent(AdLoadingActivity.AD_URI));
        }

        setContentView(R.layout.activity_card_list_nav);
        View decorView = getWindow().getDecorView();
        applyWindowInsetsListener(decorView);

        setupNavigationBanner();

        headerAdapter = new HeaderView(this, null, 6);
        header = (ConstraintLayout) headerAdapter.createView(R.layout.donation_feed_header, false);
        headerAdapter.restoreState(savedInstanceState);

        cardContainer = findViewById(R.id.card_container);
        isLoading().observe(this, new DonationFeedObserver(this, 0));
        cardContainer.setOnBottomReachedListener(new MultiTypeDispatcher(18));

        viewModel = new ViewModelProvider(this).get(DonationFeedViewModel.class);
        viewModel.cards.observe(this, new DonationFeedObserver(this, 1));
        // viewModel.threeColumns outlives recreation, so the stats card moves only when the layout
        // switches between three columns and another count. It goes to 9 for three columns and
        // back to 70 otherwise.
        boolean threeColumns = getResources().getInteger(R.integer.card_container_columns) == 3;
        boolean wasThreeColumns = viewModel.threeColumns;
        // Move the donation stats card to fit the column layout
        if (!wasThreeColumns && threeColumns) {
            viewModel.moveCard(9, "stats_donate_base");
        } else if (wasThreeColumns && !threeColumns) {
            viewModel.moveCard(70, "stats_donate_base");
        }
        viewModel.threeColumns = threeColumns;
        // Goal and search query are set only on a first create; the retained ViewModel keeps them
        // across recreation.
        if (savedInstanceState == null) {
            viewModel.setGoal(goal);
            viewModel.setSearchQuery(id);
        }
        // A then link is opened only when it is a Global Goals URL; any other value is ignored.
        if (!TextUtils.isEmpty(then)) {
            if (UriUtils.isGlobalGoalsUrl(then)) {
                LinkOpener.INSTANCE.openUrl(this, then);
            }
        }

        viewModel.merged.observe(this, new DonationFeedObserver(this, 2));
        // An empty cta clears the route; otherwise a call-to-action state with that text is set.
        if (TextUtils.isEmpty(cta)) {
            setRoute(null);
        } else {
            setState(new CallToAction(cta));
        }

        viewModel.donationsQuery.observe(this, new DonationFeedObserver(this, 3));
        LiveDataUtils.bindObserver(this, adsRepository.getLastUpdateTime(), new DonationFeedObserver(this, 4));
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_start_to_end, R.anim.slide_out_start_to_end);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Returns false for a missing or unmatched link, an unusable goal or an empty id. A missing or
     * non-numeric goal throws NumberFormatException and, like an invalid number, falls back to 0,
     * which passes only if isValidGoalNumber accepts 0. Example: ?goal=abc&id=7 gives goal 0.
     */
    public final boolean parseIntent(Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) {
            return false;
        }
        if (!(UriUtils.isSameUri(FEED_URI, uri) || UriUtils.isSameUri(SGG_FEED_URI, uri))) {
            return false;
        }

        String goalStr = uri.getQueryParameter("goal");
        int loadedGoalNumber;
        try {
            loadedGoalNumber = Integer.parseInt(goalStr);
            if (!AppUtils.isValidGoalNumber(loadedGoalNumber)) {
                loadedGoalNumber = 0;
            }
        } catch (Exception ignored) {
            loadedGoalNumber = 0;
        }
        if (!AppUtils.isValidGoalNumber(loadedGoalNumber)) {
            return false;
        }
        goal = loadedGoalNumber;

        id = uri.getQueryParameter("id");
        if (id == null || id.isEmpty()) {
            return false;
        }

        // cta, cta_url and then are optional and stay null when absent; ctaUrl is only used as the
        // analytics screen.
        cta = uri.getQueryParameter("cta");
        ctaUrl = uri.getQueryParameter("cta_url");
        then = uri.getQueryParameter("then");
        return true;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A bad link, or views that were never set up because onCreate ended early, closes the
        // activity.
        if (!parseIntent(intent) || cardContainer == null || headerAdapter == null) {
            finish();
            return;
        }

        // Unlike onCreate there is no saved-state check, so each qualifying new link opens the ad
        // screen.
        if (UriUtils.shouldShowAd(intent.getData()) && then == null) {
            startActivityLogged(this, UriUtils.buildViewIntent(AdLoadingActivity.AD_URI));
        }

        // The list returns to the top, the app bar expands and the header image is cleared before
        // the new goal and id are applied.
        cardContainer.scrollToPosition(0);
        ((AppBarLayout) headerAdapter.getAppBar()).setExpanded(true, true);
        headerAdapter.setHeaderImage(null, true);
        if (TextUtils.isEmpty(cta)) {
            setRoute(null);
        } else {
            setState(new CallToAction(cta));
        }
        viewModel.setGoal(goal);
        viewModel.setSearchQuery(id);

        if (!TextUtils.isEmpty(then)) {
            if (UriUtils.isGlobalGoalsUrl(then)) {
                LinkOpener.INSTANCE.openUrl(this, then);
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Home opens the main screen built with "updates" before finishing, instead of only
        // closing this page.
        if (id == android.R.id.home) {
            startActivityLogged(this, UriUtils.buildViewIntent(MainActivity.buildMainUri("updates", false, false)));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        headerAdapter.saveState(outState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterInstance(this);
    }

    @Override
    public final AdPlacementSpec[] getTabs() {
        return new AdPlacementSpec[]{AdPlacementSpec.donationfeedBanner};
    }

    @Override
    public final String getAnalyticsScreen() {
        return ctaUrl;
    }
}
