/*
 * Shows the detail screen for one goal, chosen by a goal_details URI that carries the goal number
 * and a "main" flag. parseIntent checks the URI and fills goalId and fromMain. onCreate then
 * builds the card list from GoalDetailsViewModel and swaps the facts and stats cards between
 * carousel and single forms when the column count differs from the one the view model last
 * recorded. The view model outlives configuration changes, which is why that recorded value is
 * compared. onNewIntent selects another goal in the same screen. Up navigation returns to the main
 * goals tab only when fromMain is set, and every finish plays a slide animation.
 */
package com.samsung.sree.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.sree.R;
import com.samsung.sree.analytics.Event;
import com.samsung.sree.analytics.EventParam;
import com.samsung.sree.cards.CardCarouselFactsFigures;
import com.samsung.sree.stats.presentation.cards.global.CardStatSingle;
import com.samsung.sree.stats.presentation.cards.global.CardStatsCarousel;
import com.samsung.sree.widget.CardContainer;

import app.features.HeaderView;

import app.ui2.GoalDetailsObserver;
import app.ui2.ListObserver;

import app.activity.injection.InjectedActivity;

import java.util.Iterator;
import java.util.LinkedList;

import app.settings.RemoteConfig;

import app.core4.LiveDataUtils;
import app.core4.UriUtils;
import app.core4.AppUtils;

import ads.AdsLoader;

import app.feed.GoalDetailsViewModel;

import app.stats.click.StatsCardBinder;
import app.stats.click.DonationStatsLiveData;

import analytics.AnalyticsManager;

@SuppressWarnings({"ConstantConditions"})
public class GoalDetailsActivity extends InjectedActivity {
    // parseIntent compares incoming URIs with this base.
    public final static Uri goalDetailsUri = UriUtils.buildGlobalGoalsUri("goal_details");
    public GoalDetailsViewModel viewModel;
    public CardContainer cardContainer;
    public HeaderView helper;
    // From the URI's "main" parameter. It decides whether Up also opens the main goals tab.
    public boolean fromMain;
    public int goalId;

    public GoalDetailsActivity() {
        super(2);
    }

    // Example: buildUri(3, false) appends "goal=3" and "main=false" to goalDetailsUri.
    public static Uri buildUri(int goal, boolean fromMain) {
        return goalDetailsUri.buildUpon().appendQueryParameter("goal", Integer.toString(goal)).appendQueryParameter("main", Boolean.toString(fromMain)).build();
    }

    // Returns false, leaving goalId and fromMain unchanged, when the URI does not match, has no
    // goal, or the goal fails isValidGoalNumber.
    public final boolean parseIntent(Intent i) {
        Uri uri = i.getData();
        if (!UriUtils.isSameUri(goalDetailsUri, uri))
            return false;

        String s = uri.getQueryParameter("goal");
        if (s == null)
            return false;
        int goal = 0;
        // A non-numeric goal such as "abc" throws and leaves goal at 0, and an invalid number is
        // also reset to 0. The check below tests whatever value remains.
        try {
            goal = Integer.parseInt(s);
            if (!AppUtils.isValidGoalNumber(goal))
                goal = 0;
        } catch (Exception ex) {
            // ignore
        }
        if (!AppUtils.isValidGoalNumber(goal))
            return false;
        goalId = goal;
        // If the URI has no "main" parameter, it is read as true.
        fromMain = uri.getBooleanQueryParameter("main", true);
        return true;
    }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        // The intent is checked before the first-run redirect, so a bad link just closes the
        // screen.
        if (!parseIntent(getIntent())) {
            finish();
            return;
        }
        if (redirectToFreIfNeeded())
            return;
        setContentView(R.layout.common_card_list);

        boolean layoutChanged = true;
        helper = new HeaderView(this, "", true);
        helper.restoreState(state);
        cardContainer = findViewById(R.id.card_container);
        cardContainer.setOnBottomReachedListener(() -> {
        });
        // The view model survives rotation, so the card list and its singleColumn value may come
        // from before the configuration change.
        viewModel = new ViewModelProvider(this).get(GoalDetailsViewModel.class);
        viewModel.selectGoal(goalId);
        // Switch the facts and stats cards between the single- and multi-column layouts
        boolean singleColumn = getResources().getInteger(R.integer.card_container_columns) == 1;
        // Stats data is rebuilt only when it is missing or the column mode changed, because it is
        // built for one layout.
        if (viewModel.statsLayout == null || viewModel.singleColumn != singleColumn)
            viewModel.statsLayout = new DonationStatsLiveData(singleColumn);
        // The old mode must be read before singleColumn is overwritten below, or no change would
        // ever be seen.
        boolean wasSingleColumn = viewModel.singleColumn;
        if (!wasSingleColumn && singleColumn) {
            LinkedList factCards = viewModel.factFigures;
            Iterator iterator = factCards.iterator();
            while (iterator.hasNext()) {
                // Each fact card is removed under its LiveData's toString() key before the list is
                // cleared and replaced by one carousel card.
                viewModel.removeCard(((LiveData) iterator.next()).toString());
            }
            factCards.clear();
            viewModel.addCardWithoutController(30, -1, "carousel_facts_figures", viewModel.factsProvider, CardCarouselFactsFigures.class);
            viewModel.removeCard("stat_single");
            viewModel.addCard(46, -1, viewModel.statsLayout, new StatsCardBinder(1), CardStatsCarousel.class, "stats_carousel");
        } else if (wasSingleColumn && !singleColumn) {
            viewModel.removeCard("carousel_facts_figures");
            viewModel.addFactFigures();
            viewModel.removeCard("stats_carousel");
            viewModel.addCard(46, -1, viewModel.statsLayout, new StatsCardBinder(0), CardStatSingle.class, "stat_single");
        } else {
            // ListObserver is told whether cards were rearranged in this pass.
            layoutChanged = false;
        }
        // Records the mode now shown so the next re-creation can compare against it.
        viewModel.singleColumn = singleColumn;
        cardContainer.setModel(viewModel);
        viewModel.cards.observe(this, new ListObserver(1, this, layoutChanged));
        viewModel.goalCards.observe(this, new GoalDetailsObserver(this, 0));
        LiveDataUtils.bindObserver(this, AdsLoader.INSTANCE.getLastUpdateTime(), new GoalDetailsObserver(this, 1));
        String title = AppUtils.goalTitleShort(this, viewModel.selectedGoalId);
        helper.setTitle(title);
        applyWindowInsetsListener(getWindow().getDecorView());
    }


    @Override
    public final void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        helper.saveState(state);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // The layout-fullscreen flag is set again each time the window regains focus.
        if (hasFocus)
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    // The same screen switches to the new goal without rebuilding the layout. A bad link finishes
    // it.
    @Override
    public final void onNewIntent(Intent i) {
        super.onNewIntent(i);
        setIntent(i);
        if (!parseIntent(i)) {
            finish();
            return;
        }
        viewModel.selectGoal(goalId);
        String title = AppUtils.goalTitleShort(this, viewModel.selectedGoalId);
        helper.setTitle(title);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // viewModel is null when onCreate returned early after a bad intent or a first-run
        // redirect.
        if (viewModel != null) {
            viewModel.statsLayout.postNextCard();
        }
    }

    public static void open(Context context, int goal, boolean mainTaskShade) {
        // The URI is always built with fromMain false, so Up from a screen opened this way only
        // finishes it.
        Uri uri = buildUri(goal, false);

        if (mainTaskShade)
            AppUtils.startActivityWithTransition(context, R.anim.slide_in_start_to_end, UriUtils.buildViewIntent(uri), R.anim.slide_out_start_to_end);
        else
            AppUtils.startActivitySlide(context, UriUtils.buildViewIntent(uri));
        // Logs entry to goal details, with the goal number as a string parameter.
        Bundle bundle = new Bundle();
        bundle.putString(EventParam.GOAL_NUMBER_STRING.name(), String.valueOf(goal));
        AnalyticsManager.logEvent(Event.NAV_GOAL_DETAILS_ENTERED, bundle);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.goal_details_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // If the screen was opened from the main screen, the goals tab is started before this
            // screen finishes.
            if (fromMain)
                MainActivity.startMainTab(this, "goals", true, false);
            finish();
            return true;
        } else if (id == R.id.action_share) {
            AppUtils.shareText(this, getString(R.string.share), getString(AppUtils.goalNumberTitleRes(viewModel.selectedGoalId)), RemoteConfig.getGoalInfo(viewModel.selectedGoalId));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void finish() {
        // Every finish, including those after a bad intent, plays the slide-out animation.
        super.finish();
        overridePendingTransition(R.anim.slide_in_start_to_end, R.anim.slide_out_start_to_end);
    }
}
