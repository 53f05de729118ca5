/*
 * Shows a topic landing page named by a link. readTopicIntent takes the page id and its options
 * from the intent data. onCreate then either leaves early (bad link, first-run flow not yet shown,
 * server maintenance) or builds the header, card list and bottom navigation and binds them to a
 * TopicLandingViewModel kept across recreation. The current id, each view model stream and the ad
 * manager's onboarding state each feed their own TopicObserver, told apart by an integer tag. The
 * page is loaded only on a fresh creation or a new intent; a recreated activity reuses the
 * retained view model and only rearranges its carousels when the orientation changed.
 */
package com.samsung.sree.ui;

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
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.sree.ActionBarHeader;
import com.samsung.sree.App;
import app.di.PrefKey;
import com.samsung.sree.R;
import com.samsung.sree.analytics.Event;
import com.samsung.sree.analytics.EventParam;
import com.samsung.sree.cards.CardCarouselFactsFigures;
import com.samsung.sree.db.AdManager;
import com.samsung.sree.db.TopicPage;
import com.samsung.sree.server.ServerManager;
import com.samsung.sree.widget.AdCarouselContainer;
import com.samsung.sree.widget.BottomNavigationView;
import com.samsung.sree.widget.CardContainer;

import ads.AdConfig;
import ads.AdPlacement;
import ads.AdTimingConfig;
import carousel.AdCarouselBinder;
import analytics.AnalyticsManager;
import app.core4.AppUtils;
import util.DataLoader;
import app.core4.UriUtils;
import viewmodel.TopicLandingViewModel;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class EvneBexPageActivity extends BaseContentActivity {

    /**
     * Three link forms open this page, and readTopicIntent checks the intent data against each.
     * TOPIC_SHORT_URI also serves as the prefix for short links that carry the topic as one extra
     * path segment.
     */
    public static final Uri PAGE_URI = UriUtils.forPath("page");
    public static final Uri TOPIC_URI = UriUtils.forPath("topic");
    public static final Uri TOPIC_SHORT_URI = UriUtils.forPath("t");

    /**
     * Text views of the inflated big header; onCreate clears all four so they start empty.
     */
    public TextView bigHeaderTitle;
    public TextView bigHeaderSubtitle;
    public TextView bigHeaderMessage;
    public TextView bigHeaderMaker;

    public LinearLayout progressArea;
    public CardContainer cardContainer;
    public BottomNavigationView bottomNavigationView;

    public TopicLandingViewModel viewModel;

    public ActionBarHeader adWallAdapter;

    public String contentId;

    public String topCardId;

    /**
     * This flag and reloadPending are set to true together whenever a page load is requested, in
     * onCreate on a fresh start and in onNewIntent.
     */
    public boolean initialLoad = false;

    public boolean reloadPending = false;

    /**
     * Page id taken from the link; it is passed to loadPage and sent with the entered and scroll
     * analytics events.
     */
    public String pageId;

    /**
     * Value of the ref query parameter; "dls" is the only value that allows the app-open ad in
     * onCreate.
     */
    public String referrer;

    public boolean hidable = false;

    @Override
    public final void finish() {
        // Every close of this screen, the home button included, goes through here, so each one
        // plays the start-to-end slide.
        super.finish();
        overridePendingTransition(R.anim.slide_in_start_to_end, R.anim.slide_out_start_to_end);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The link is parsed first because the ad check reads referrer and the load uses pageId,
        // topCardId, hidable and contentId. Each early exit returns before setContentView, so no
        // views are set up on those paths.
        if (!readTopicIntent(getIntent())) {
            finish();
            return;
        }

        if (!PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.getBoolean()) {
            // This activity's intent is passed on to the first-run flow, and this instance closes.
            FirstRunTimeExpActivity.launch(this, getIntent(), true);
            finish();
            return;
        }

        if (ServerManager.getInstance().maintenance.isActive()) {
            Intent maintenance = new Intent(this, ServerMaintenanceActivity.class);
            maintenance.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.startActivityWithTransition(this, R.anim.slide_in_end_to_start, maintenance, R.anim.slide_out_end_to_start);
            finish();
            return;
        }

        // Show an app-open ad when the page is opened from the wallpaper, at most once per interval
        AdTimingConfig config = AdConfig.getInstance().timing;
        // A null interval skips the whole block, so no app-open ad is shown.
        Long intervalSeconds = config.tlpAppOpenIntervalSeconds;
        if (intervalSeconds != null) {
            long interval = intervalSeconds;
            // The test-ads preference shortens the interval to 60 seconds.
            if (PrefKey.DEBUG_TEST_ADS.getBoolean()) {
                interval = 60;
            }
            // Times are seconds of uptime from elapsedRealtime, not wall-clock time. Example:
            // interval 3600, last impression 1000, now 4000: 4000 >= 4600 is false, so no ad is
            // shown until now reaches 4600.
            long now = SystemClock.elapsedRealtime() / 1000;
            long lastImpression = PrefKey.TLP_APP_OPEN_ADS_LAST_IMPRESSION.getLong();
            // A stored time beyond the current uptime is from before a reboot
            boolean noResent = now < lastImpression || now >= lastImpression + interval;
            final boolean canShowFullscreenAd = TextUtils.equals(referrer, "dls") && config.tlpAppOpenEnabled && noResent;
            if (canShowFullscreenAd) {
                // The impression time is stored only when the ad is actually started, so pages
                // opened without the "dls" referrer never restart the interval.
                AdLoadingActivity.start(this, AdPlacement.TOPIC_PAGE_APP_OPEN, "dls");
                PrefKey.TLP_APP_OPEN_ADS_LAST_IMPRESSION.setLong(now);
            }
        }

        setContentView(R.layout.activity_topic_landing_page);
        setupRootView(findViewById(R.id.root), false);
        setupBaseViews();
        // The header must be inflated before its text views can be looked up, and its saved state
        // is restored only once it exists.
        adWallAdapter = new ActionBarHeader(this, getString(R.string.ad_wall_title));
        final View bigHeader = adWallAdapter.inflateHeader(R.layout.tlp_header, false);
        this.bigHeaderTitle = bigHeaderTitle = bigHeader.findViewById(R.id.big_header_title);
        this.bigHeaderSubtitle = bigHeaderSubtitle = bigHeader.findViewById(R.id.big_header_subtitle);
        this.bigHeaderMessage = bigHeaderMessage = bigHeader.findViewById(R.id.big_header_message);
        this.bigHeaderMaker = bigHeaderMaker = bigHeader.findViewById(R.id.big_header_maker);
        bigHeaderTitle.setText(null);
        bigHeaderSubtitle.setText(null);
        bigHeaderMessage.setText(null);
        bigHeaderMaker.setText(null);
        adWallAdapter.restoreState(savedInstanceState);
        progressArea = findViewById(R.id.progress_area);
        cardContainer = findViewById(R.id.card_container);

        bottomNavigationView = findViewById(R.id.bottom_navigation_view);
        bottomNavigationView.setListener(this);

        // Each source gets a TopicObserver with its own tag: 0 current id, 1 onboarding, 2 page
        // list, 3 cards, 4 page, 5 summary, 6 loading.
        currentId.observe(this, new TopicObserver(this, 0));
        // ViewModelProvider returns the same TopicLandingViewModel after a configuration change,
        // which is why the block below can find an existing pageConfig.
        viewModel = new ViewModelProvider(this).get(TopicLandingViewModel.class);
        viewModel.pageList.observe(this, new TopicObserver(this, 2));
        cardContainer.setModel(viewModel);
        viewModel.cards.observe(this, new TopicObserver(this, 3));

        // Rearrange the carousels and card positions when the orientation changed
        final TopicLandingViewModel model = viewModel;
        // The rearranging runs only when the stored orientation differs from the current one.
        // Storing the new orientation at the end stops a later recreation in the same orientation
        // from repeating it.
        if (model.pageConfig != null) {
            int orientation = AppUtils.getOrientation(App.context);
            if (orientation != model.orientation) {
                for (String type : (HashSet<String>) model.carouselTypes) {
                    if (type.equals("ad_carousel")) {
                        AdPlacement[] placements = TopicLandingViewModel.AD_CAROUSEL_PLACEMENTS;
                        // In orientation 1 the separate ad cards are removed and replaced by one
                        // carousel card at adCarouselAnchor. In any other orientation the carousel
                        // card is removed and the separate ad cards are added back.
                        if (orientation == 1) {
                            for (AdPlacement placement : placements) {
                                model.removeCard(placement.id);
                            }
                            model.addBoundCard(model.adCarouselAnchor, -1, type, AdCarouselContainer.class,
                                    new AdCarouselBinder(placements));
                        } else {
                            model.removeCard("ad_carousel");
                            model.addAdCards(placements);
                        }
                    } else if (type.equals("carousel_facts_figures")) {
                        if (orientation == 1) {
                            // Each facts card is keyed by its source's toString. Removing by that
                            // key and then clearing the list leaves only the single carousel card
                            // added next.
                            LinkedList sources = model.factsFiguresSources;
                            Iterator iterator = sources.iterator();
                            while (iterator.hasNext()) {
                                model.removeCard(((LiveData) iterator.next()).toString());
                            }
                            sources.clear();
                            model.addCard(model.factsFiguresAnchor, -1, type, model.factsFiguresData,
                                    CardCarouselFactsFigures.class);
                        } else {
                            model.removeCard("carousel_facts_figures");
                            model.addFactsFiguresCards();
                        }
                    }
                }
                // cardPositions is keyed by the orientation as a string, such as "1", and each
                // entry maps a card id to its target position.
                Map byOrientation = model.pageConfig.cardPositions;
                if (byOrientation != null) {
                    Map<String, Integer> positions = (Map<String, Integer>) byOrientation.get(String.valueOf(orientation));
                    if (positions != null) {
                        for (Map.Entry<String, Integer> entry : positions.entrySet()) {
                            model.moveCard(entry.getValue(), entry.getKey());
                        }
                    }
                }
                model.orientation = orientation;
            }
        }

        viewModel.page.observe(this, new TopicObserver(this, 4));
        viewModel.summary.observe(this, new TopicObserver(this, 5));
        viewModel.loading.observe(this, new TopicObserver(this, 6));

        // Only a fresh creation requests the page; after a recreation the retained view model
        // already has it.
        if (savedInstanceState == null) {
            initialLoad = true;
            reloadPending = true;
            viewModel.loadPage(pageId, topCardId, hidable, contentId);
        }

        DataLoader.observe(this, AdManager.getInstance().onboardingBuilt, new TopicObserver(this, 1));

        cardContainer.setOnBottomReachedListener(new com.applovin.impl.sdk.ad.g(19));
        Bundle params = new Bundle();
        // The entered event is logged on every creation, recreation included, because it sits
        // outside the savedInstanceState check.
        params.putString(EventParam.PAGE_ID.name(), pageId);
        AnalyticsManager.logEvent(Event.NAV_TOPIC_LANDING_PAGE_ENTERED, params);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.topic_landing_page_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        final RecyclerView cardRecyclerView = cardContainer;
        if (cardRecyclerView != null) {
            // Scroll depth is reported in tens, rounded down to an even number. A 730 px offset
            // over a 1000 px range gives 73, then 7, then 6, so 6 covers 60 to 79 percent; the
            // very bottom gives 10.
            int position = cardRecyclerView.computeVerticalScrollOffset();
            int vSpace = cardContainer.computeVerticalScrollExtent();
            // The scrollable range is the full content height minus the visible part, so the
            // offset equals it only at the bottom.
            int vRange = cardContainer.computeVerticalScrollRange() - vSpace;
            final int percent = (int) (position * 100f / vRange) / 10 / 2 * 2;
            Bundle params = new Bundle();
            params.putString(EventParam.PAGE_ID.name(), pageId);
            params.putInt(EventParam.SCROLL.name(), percent);
            AnalyticsManager.logEvent(Event.NAV_TOPIC_LANDING_PAGE_SCROLL, params);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new link for any later reader.
        setIntent(intent);
        if (!readTopicIntent(intent)) {
            finish(); // Incorrect topic intent, finish this activity.
            return;
        }
        // The same flags as a fresh onCreate mark a pending load of the new page id.
        initialLoad = true;
        reloadPending = true;
        // We keep adapter/controller etc untouched, just reload the page
        viewModel.pageLoaded = false;
        viewModel.loadPage(pageId, topCardId, hidable, contentId);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // Home closes the page through finish, which plays the exit slide. Every branch still
        // passes the item on to the base class.
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.action_share) {
            // share the page link to social media
            TopicPage page = (TopicPage) viewModel.page.getValue();
            // This is the same non-empty shareUrl test as in onPrepareOptionsMenu, so a tap before
            // the page has loaded does nothing.
            if (page != null && !TextUtils.isEmpty(page.shareUrl)) {
                String title = getString(R.string.share);
                String text = "";
                AppUtils.shareText(this, title, text, page.shareUrl);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        TopicPage p = (TopicPage) viewModel.page.getValue();
        // The share item stays hidden until a page with a share link has loaded.
        boolean shareEnabled = p != null && !TextUtils.isEmpty(p.shareUrl);
        menu.findItem(R.id.action_share).setVisible(shareEnabled);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the header state that onCreate passes back to restoreState.
        adWallAdapter.saveState(outState);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // The flag is applied again each time the window regains focus, so the content stays
            // laid out behind the status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public final AdPlacement[] getAdPlacements() {
        return new AdPlacement[]{AdPlacement.TOPIC_PAGE};
    }

    @Override
    public final String getPageTitle() {
        // Before the page has loaded, the title is empty.
        TopicPage p = (TopicPage) viewModel.page.getValue();
        if (p != null) {
            return p.title;
        }
        return "";
    }

    public final boolean readTopicIntent(Intent intent) {
        final Uri uri = intent.getData();
        String topicId = null;
        // Full links carry the page id in the pageId query parameter; short links carry it as the
        // last path segment.
        if (UriUtils.matches(TOPIC_URI, uri) || UriUtils.matches(TOPIC_SHORT_URI, uri) || UriUtils.matches(PAGE_URI, uri)) {
            topicId = uri.getQueryParameter("pageId");
            topCardId = uri.getQueryParameter("top_card");
            contentId = uri.getQueryParameter("id");
            hidable = uri.getBooleanQueryParameter("hidable", false);
            referrer = uri.getQueryParameter("ref");
        } else {
            // Accept a short link with exactly one segment, the topic, after the short link path
            final Uri shortUri = TOPIC_SHORT_URI;
            boolean isShortLink = shortUri == null && uri == null;
            if (shortUri != null && uri != null
                    && Objects.equals(shortUri.getScheme(), uri.getScheme())
                    && Objects.equals(shortUri.getAuthority(), uri.getAuthority())) {
                final List<String> segs = shortUri.getPathSegments();
                final List<String> relSegs = uri.getPathSegments();
                // Example: if the short link's segments are [t], a link with segments [t, oceans]
                // is exactly one longer and shares the prefix, so the topic id becomes oceans.
                // Links with segments [t] or [t, a, b] fail the length test.
                if (relSegs.size() == segs.size() + 1) {
                    isShortLink = true;
                    // Links start with the same segments as the short link
                    for (int i = 0; i < segs.size(); ++i) {
                        if (!Objects.equals(segs.get(i), relSegs.get(i))) {
                            isShortLink = false;
                            break;
                        }
                    }
                }
            }
            if (isShortLink) {
                topicId = uri.getLastPathSegment();
                topCardId = uri.getQueryParameter("top_card");
                contentId = uri.getQueryParameter("id");
                hidable = uri.getBooleanQueryParameter("hidable", false);
                referrer = uri.getQueryParameter("ref");
            }
        }
        // A missing or empty page id makes both callers finish the activity.
        if (TextUtils.isEmpty(topicId)) {
            return false;
        }
        this.pageId = topicId;
        referrer = uri.getQueryParameter("ref");
        // Each accepted link logs one source event: from the wallpaper for dls, from a post for
        // post, and a general one otherwise. Nothing is logged when there is no ref.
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

    public final String resolveStringResource(String topicName) {
        if (topicName == null) {
            return "";
        }
        // return resolved string resource or the original one
        if (topicName.matches("@string/.*")) {
            final String resName = topicName.replaceFirst("@string/", "");
            topicName = getString(getResources().getIdentifier(resName, "string", getPackageName()));
        }
        return topicName;
    }

}
