/*
 * Shows a topic landing page opened from one of three link forms. parseIntent takes the page id
 * and options from the intent's link and rejects links without a page id. onCreate then wires the
 * ViewModel observers and rebuilds carousel cards when the retained ViewModel was laid out for
 * another column count. It may also show an app-open ad, builds the header and card list, and
 * starts the first load. onNewIntent parses the new link and reloads in place, and onDestroy
 * reports how far the list was scrolled.
 */
package com.samsung.sree.topic_landing.presentation.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.sdk.samsungpay.v2.MultiTypeDispatcher;
import com.samsung.sree.R;
import com.samsung.sree.ads.presentation.widget.AdCarouselContainer;
import com.samsung.sree.analytics.Event;
import com.samsung.sree.analytics.EventParam;
import com.samsung.sree.cards.CardCarouselFactsFigures;
import com.samsung.sree.topic_landing.domain.model.EvneBexPageModel;
import com.samsung.sree.widget.CardContainer;

import app.evnebex.EvneBexViewModel;
import app.features.HeaderView;
import app.topic.EvneBexBaseActivity;
import app.topic.EvneBexObserver;
import app.di.PrefKey;
import app.core4.LiveDataUtils;
import app.core4.UriUtils;
import app.core4.AppUtils;
import ads.AdsLoader;
import ads.model.AdPlacementSpec;
import ads.model.AdSettings;
import app.ads.carousel.CarouselPresenter;
import appopen.AppOpenAds;
import analytics.AnalyticsManager;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class EvneBexPageActivity extends EvneBexBaseActivity {
    /**
     * The three link forms accepted by parseIntent: PAGE_URI and TOPIC_URI carry a pageId query
     * parameter, and SHORT_TOPIC_URI is accepted either that way or with the page id as one extra
     * path segment.
     */
    public static final Uri PAGE_URI = UriUtils.buildGlobalGoalsUri("page");
    public static final Uri TOPIC_URI = UriUtils.buildGlobalGoalsUri("topic");
    public static final Uri SHORT_TOPIC_URI = UriUtils.buildGlobalGoalsUri("t");
    public String pageId;
    public String topCard;
    public String itemId;
    /**
     * Link options, filled by parseIntent and passed to loadPage; hidable is false when the
     * parameter is missing.
     */
    public boolean hidable = false;
    /**
     * Both flags are raised together before every fresh load, in onCreate and in onNewIntent; this
     * class never clears them.
     */
    public boolean reloadPending = false;
    public boolean scrollResetPending = false;
    public HeaderView headerAdapter;
    public EvneBexViewModel viewModel;
    public LinearLayout progressArea;
    public TextView bigHeaderTitle;
    public TextView bigHeaderSubtitle;
    public TextView bigHeaderMessage;
    public TextView bigHeaderMaker;
    public CardContainer cardContainer;
    public String referrer;

    public EvneBexPageActivity() {
        super(0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A link without a page id ends the activity before any view or ViewModel is set up.
        if (!parseIntent(intent)) {
            finish();
            return;
        }
        if (redirectToFreIfNeeded()) {
            return;
        }
        viewModel = new ViewModelProvider(this).get(EvneBexViewModel.class);
        viewModel.pageState.observe(this, new EvneBexObserver(this, 2));
        viewModel.cards.observe(this, new EvneBexObserver(this, 3));
        // A non-null pageModel means the ViewModel, which outlives recreation, already holds a
        // page whose cards were laid out for viewModel.columnCount.
        if (viewModel.pageModel != null) {
            int columns = getResources().getInteger(R.integer.card_container_columns);
            // Nothing is rebuilt when the column count is unchanged; columnCount is updated only
            // at the end of this block.
            if (columns != viewModel.columnCount) {
                // Rebuild the carousels for the new column count
                for (String carouselId : viewModel.addedCardIds) {
                    switch (carouselId) {
                        case "ad_carousel":
                            // With one column, the separate ad placement cards are removed and
                            // replaced by a single AdCarouselContainer slot at adCarouselOrder.
                            // With more columns, the single carousel card is removed and
                            // addAdCarousels adds the separate cards back.
                            if (columns == 1) {
                                for (AdPlacementSpec placement : EvneBexViewModel.defaultFilters) {
                                    viewModel.removeCard(placement.getName());
                                }
                                viewModel.addAdSlot(viewModel.adCarouselOrder, -1, carouselId,
                                        AdCarouselContainer.class,
                                        new CarouselPresenter(viewModel.featureFlags,
                                                EvneBexViewModel.defaultFilters));
                            } else {
                                viewModel.removeCard("ad_carousel");
                                viewModel.addAdCarousels(viewModel.featureFlags,
                                        EvneBexViewModel.defaultFilters);
                            }
                            break;
                        case "carousel_facts_figures":
                            if (columns == 1) {
                                // Each pending facts-and-figures source was added under its
                                // toString() id, so that string is used to remove it. The list is
                                // then emptied and one carousel card takes their place.
                                for (Object source : viewModel.pendingCards) {
                                    viewModel.removeCard(((LiveData) source).toString());
                                }
                                viewModel.pendingCards.clear();
                                viewModel.addCardWithoutController(viewModel.factsFiguresOrder, -1, carouselId,
                                        viewModel.factsFiguresState, CardCarouselFactsFigures.class);
                            } else {
                                viewModel.removeCard("carousel_facts_figures");
                                viewModel.addFactsFiguresCards();
                            }
                            break;
                        default:
                            break;
                    }
                }
                // After the swap, card positions are reapplied from the page's per-layout order
                // map, keyed by the column count as a string. For example, 2 columns reads key "2"
                // and moves each listed card id to its mapped value.
                if (viewModel.pageModel.getOrder() != null) {
                    Map<String, Integer> order =
                            (Map<String, Integer>) viewModel.pageModel.getOrder().get(String.valueOf(columns));
                    if (order != null) {
                        for (Map.Entry<String, Integer> entry : order.entrySet()) {
                            String key = entry.getKey();
                            viewModel.moveCard(entry.getValue().intValue(), key);
                        }
                    }
                }
                viewModel.columnCount = columns;
            }
        }
        viewModel.topCardState.observe(this, new EvneBexObserver(this, 4));
        viewModel.errorState.observe(this, new EvneBexObserver(this, 5));

        // Show an app-open ad when arriving from the wallpaper, at most once per interval
        if (!AdsLoader.INSTANCE.getActiveProviders().isEmpty()) {
            AdSettings settings = AdsLoader.getInstance().getSettings();
            Long interval = settings.getTlpShowOpenAppIntervalSeconds();
            if (interval != null) {
                // The debug test-ads flag shortens the interval to 60 seconds.
                long intervalSeconds = PrefKey.DEBUG_TEST_ADS.getBoolean() ? 60L : interval;
                // Seconds since boot. A timestamp beyond the current uptime was saved before a
                // reboot, so the interval counts as passed. Example: last 5000, interval 3600,
                // now 8600 → passes.
                long nowSeconds = SystemClock.elapsedRealtime() / 1000L;
                PrefKey lastImpression = PrefKey.TLP_APP_OPEN_ADS_LAST_IMPRESSION;
                boolean intervalPassed = nowSeconds < lastImpression.getLong() || nowSeconds >= lastImpression.getLong() + intervalSeconds;
                // The ad shows only for the wallpaper referrer "dls". The impression time is saved
                // before showing, so another open within the interval is skipped.
                if (TextUtils.equals(referrer, "dls") && settings.getAppOpenAdsEnabled() && intervalPassed) {
                    lastImpression.setLong(nowSeconds);
                    AppOpenAds.show(this, AdPlacementSpec.topiclandingpageAppopen, "dls");
                }
            }
        }

        setContentView(R.layout.activity_topic_landing_page);
        View decorView = getWindow().getDecorView();
        applyWindowInsetsListener(decorView);

        setupNavigationBanner();

        // The header's text views are cleared right after inflation, before restoreState, so no
        // text from the layout is shown.
        headerAdapter = new HeaderView(this, getString(R.string.ad_wall_title));
        View headerView = headerAdapter.createView(R.layout.tlp_header, false);
        bigHeaderTitle = headerView.findViewById(R.id.big_header_title);
        bigHeaderTitle.setText(null);
        bigHeaderSubtitle = headerView.findViewById(R.id.big_header_subtitle);
        bigHeaderSubtitle.setText(null);
        bigHeaderMessage = headerView.findViewById(R.id.big_header_message);
        bigHeaderMessage.setText(null);
        bigHeaderMaker = headerView.findViewById(R.id.big_header_maker);
        bigHeaderMaker.setText(null);
        headerAdapter.restoreState(savedInstanceState);

        progressArea = findViewById(R.id.progress_area);
        cardContainer = findViewById(R.id.card_container);
        cardContainer.setModel(viewModel);
        isLoading().observe(this, new EvneBexObserver(this, 0));
        // On recreation the retained ViewModel keeps its cards, so only a first create loads the
        // page.
        if (savedInstanceState == null) {
            reloadPending = true;
            scrollResetPending = true;
            viewModel.loadPage(this, pageId, topCard, itemId, hidable);
        }
        LiveDataUtils.bindObserver(this, AdsLoader.INSTANCE.getLastUpdateTime(), new EvneBexObserver(this, 1));
        cardContainer.setOnBottomReachedListener(new MultiTypeDispatcher(17));

        // The entered event is logged on every create that gets past parsing and the FRE check,
        // recreation included.
        Bundle params = new Bundle();
        params.putString(EventParam.PAGE_ID.name(), pageId);
        AnalyticsManager.logEvent(Event.NAV_TOPIC_LANDING_PAGE_ENTERED, params);
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_start_to_end, R.anim.slide_out_start_to_end);
    }

    /**
     * Reapplies the full-screen layout flag each time the window regains focus.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Returns false when the link matches none of the three forms or carries an empty page id;
     * topCard, itemId, hidable and referrer may already be overwritten by then. Example:
     * SHORT_TOPIC_URI plus the segment abc and ?ref=post gives pageId "abc" and referrer "post",
     * and logs the from-post event.
     */
    public final boolean parseIntent(Intent intent) {
        String localPageId;
        Uri uri = intent.getData();
        if (UriUtils.isSameUri(TOPIC_URI, uri) || UriUtils.isSameUri(SHORT_TOPIC_URI, uri)) {
            localPageId = uri.getQueryParameter("pageId");
            topCard = uri.getQueryParameter("top_card");
            itemId = uri.getQueryParameter("id");
            hidable = uri.getBooleanQueryParameter("hidable", false);
            referrer = uri.getQueryParameter("ref");
        } else if (UriUtils.isSameUri(PAGE_URI, uri)) {
            localPageId = uri.getQueryParameter("pageId");
            topCard = uri.getQueryParameter("top_card");
            itemId = uri.getQueryParameter("id");
            hidable = uri.getBooleanQueryParameter("hidable", false);
            referrer = uri.getQueryParameter("ref");
        } else if (isDirectChild(SHORT_TOPIC_URI, uri)) {
            // The page id is the last path segment of the short topic link
            localPageId = uri.getLastPathSegment();
            topCard = uri.getQueryParameter("top_card");
            itemId = uri.getQueryParameter("id");
            hidable = uri.getBooleanQueryParameter("hidable", false);
            referrer = uri.getQueryParameter("ref");
        } else {
            localPageId = null;
        }

        if (TextUtils.isEmpty(localPageId)) {
            return false;
        }

        pageId = localPageId;
        // referrer is read again from the link whichever branch matched. An absent ref leaves it
        // null and logs no navigation event.
        referrer = uri.getQueryParameter("ref");
        if (!TextUtils.isEmpty(referrer)) {
            if (referrer.equals("dls")) {
                AnalyticsManager.logEvent(Event.NAV_TOPIC_PAGE_FROM_WALLPAPER, null);
            } else if (referrer.equals("post")) {
                AnalyticsManager.logEvent(Event.NAV_TOPIC_PAGE_FROM_POST, null);
            } else {
                AnalyticsManager.logEvent(Event.NAV_TOPIC_PAGE, null);
            }
        }
        return true;
    }

    // True when child has the parent's scheme, authority and path plus exactly one more segment
    private static boolean isDirectChild(Uri parent, Uri child) {
        // Two nulls count as a match; a single null does not.
        if (parent == null || child == null) {
            return parent == null && child == null;
        }
        if (!Objects.equals(parent.getScheme(), child.getScheme())
                || !Objects.equals(parent.getAuthority(), child.getAuthority())) {
            return false;
        }
        List<String> parentSegments = parent.getPathSegments();
        List<String> childSegments = child.getPathSegments();
        // Example: parent segments [a] and child segments [a, b] have sizes 1 and 2 and an equal
        // first segment, so the result is true; a child with [a] or [a, b, c] fails here.
        if (childSegments.size() != parentSegments.size() + 1) {
            return false;
        }
        for (int i = 0; i < parentSegments.size(); i++) {
            if (!Objects.equals(parentSegments.get(i), childSegments.get(i))) {
                return false;
            }
        }
        return true;
    }

    public final String resolveString(String root) {
        if (root == null) {
            return "";
        }
        if (root.matches("@string/.*")) {
            String stringName = root.replaceFirst("@string/", "");
            return getString(getResources().getIdentifier(stringName, "string", getPackageName()));
        }
        return root;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.topic_landing_page_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Home closes the page, and share sends the page's share link only when it is non-empty;
        // both then return the superclass result.
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_share) {
            EvneBexPageModel pageModel = viewModel.pageModel;
            if (pageModel != null && !TextUtils.isEmpty(pageModel.getShareLink())) {
                AppUtils.shareText(this, getString(R.string.share), "", pageModel.getShareLink());
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        EvneBexPageModel pageModel = viewModel.pageModel;
        // Share stays hidden until the ViewModel holds a page with a non-empty share link.
        boolean enableShare = pageModel != null && !TextUtils.isEmpty(pageModel.getShareLink());
        if (menu.findItem(R.id.action_share) != null) {
            menu.findItem(R.id.action_share).setVisible(enableShare);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A new link that fails parsing closes this page instead of keeping the old content;
        // otherwise the same instance reloads with the new parameters.
        if (!parseIntent(intent)) {
            finish();
            return;
        }
        reloadPending = true;
        scrollResetPending = true;
        viewModel.loadPage(this, pageId, topCard, itemId, hidable);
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
        if (cardContainer != null) {
            // Scroll percentage over the scrollable distance. Example: offset 300, range 1300 and
            // extent 500 give 37.5, which becomes 37, then 3, then 1, then 2. When range equals
            // extent and offset is 0, 0/0 is NaN and the int cast yields 0.
            int offset = cardContainer.computeVerticalScrollOffset();
            int extent = cardContainer.computeVerticalScrollExtent();
            int range = cardContainer.computeVerticalScrollRange();
            float percentage = (100.0f * offset / (range - extent));
            // Scroll depth in steps of 20 percent, reported in tens
            int scroll = (int) percentage / 10 / 2 * 2;
            Bundle params = new Bundle();
            params.putString(EventParam.PAGE_ID.name(), pageId);
            params.putInt(EventParam.SCROLL.name(), scroll);
            AnalyticsManager.logEvent(Event.NAV_TOPIC_LANDING_PAGE_SCROLL, params);
        }
    }

    @Override
    public final String getAnalyticsScreen() {
        // Reports the page's button URL as the screen name, or "" before a page is loaded.
        EvneBexPageModel pageModel = viewModel.pageModel;
        if (pageModel != null) {
            return pageModel.getButtonUrl();
        }
        return "";
    }

    /**
     * The single banner placement for this page.
     */
    @Override
    public final AdPlacementSpec[] getTabs() {
        return new AdPlacementSpec[]{AdPlacementSpec.Companion.getTopiclandingpageBanner()};
    }
}
