/*
 * Drives the goal-details feed. The constructor registers the cards that don't depend on a goal
 * (lockscreen, facts and figures, stats, an ad slot) and creates an ad holder. selectGoal then
 * swaps in everything tied to one goal id: the server screen load observed through goalCards, a
 * post source filtered by goal and subscriptions, the goal-specific cards, and the trigger of
 * factsProvider, which its SourceMediator children share. selectGoal sets LiveData values with
 * setValue, so it must run on the main thread.
 */
package app.feed;

import android.app.Application;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.samsung.sree.R;
import com.samsung.sree.analytics.Event;
import com.samsung.sree.cards.CardBase;
import com.samsung.sree.cards.CardBaseWide;
import com.samsung.sree.cards.CardCarouselFactsFigures;
import com.samsung.sree.cards.CardCarouselGoal;
import com.samsung.sree.cards.CardTextPicNormal;
import com.samsung.sree.db.Screen;
import com.samsung.sree.server.ScreenLoader;
import com.samsung.sree.stats.presentation.cards.global.CardStatSingle;
import com.samsung.sree.stats.presentation.cards.global.CardStatsCarousel;
import com.samsung.sree.widget.CardGartaDexNoArrow;

import app.art.ArtRepository;
import app.cards.ActiveLiveData;
import app.cards.FeedCardBinder;
import app.cards.ChargeScreenCard;
import app.cards.EventStatsLiveData;
import app.cards.GoalCardBinder;
import app.cards.LockscreenCardBinder;
import app.cards.LockscreenLiveData;
import app.cards.LockscreenMode;
import app.cards.PriceLiveData;
import app.cards.SourceMediator;
import app.cards.SubscribeGoalCardBinder;
import app.cards.SwitchMapLiveData;
import app.core4.BundleUtils;
import app.core4.LocaleCurrencySettings;
import app.donations.DonationRepository2;
import app.donations.StatusCallback;
import app.dispatch2.WallpaperRepository;
import app.post.PostRepository;
import app.stats.click.DonationStatsLiveData;
import app.stats.click.StatsCardBinder;
import app.ui2.DispatchingObserver;
import ads.AdsRepositoryImpl;
import ads.AdsRepository;
import ads.model.FeedTab;

import java.util.LinkedList;

public class GoalDetailsViewModel extends BaseFeedViewModel implements ViewModelMarker {
    public final PostRepository screenCards;
    public final ScreenLoader serverApi;
    public final StatusCallback goalSource;
    public final ArtRepository ownerRepo;
    public final WallpaperRepository goalRepo;
    /**
     * This is the shared facts source: the single carousel card in a one-column layout, or the
     * three SourceMediator cards otherwise, read from it, and selectGoal drives it through its
     * trigger.
     */
    public final SwitchMapLiveData factsProvider;
    public final MediatorLiveData goalCards = new MediatorLiveData<>();
    public final AdsRepository featureFlags;
    public MutableLiveData selectedGoal;
    /**
     * It defaults to 0, so selectGoal(0) on a fresh instance returns early and loads nothing.
     */
    public int selectedGoalId;
    /**
     * Holds the three SourceMediator cards and is filled only by addFactFigures, which runs only
     * in multi-column layouts.
     */
    public final LinkedList factFigures = new LinkedList<>();
    public DonationStatsLiveData statsLayout;
    public boolean singleColumn;


    public GoalDetailsViewModel(Application app, SavedStateHandle state, PostRepository feed, StatusCallback goals, ScreenLoader remote, ArtRepository user, WallpaperRepository profile, AdsRepository factory) {
        super(state);
        ownerRepo = user;
        screenCards = feed;
        goalSource = goals;
        goalRepo = profile;
        featureFlags = factory;
        SkinStyleUtil.cycleSkinStyle();
        // It must be created before the column branch below, which hands it to the facts cards;
        // otherwise they would receive null.
        factsProvider = new SwitchMapLiveData();
        serverApi = remote;

        addCard(20, -1, new ActiveLiveData(), new LockscreenCardBinder(), CardBase.class, "enable_lockscreen");
        addCard(20, -1, new LockscreenLiveData(LockscreenMode.LOCKSCREEN_ON), new ChargeScreenCard(), CardBase.class, "enable_chargescreen");
        // Only a resource value of exactly 1 counts as single column; any other value takes the
        // multi-column branch.
        singleColumn = app.getResources().getInteger(R.integer.card_container_columns) == 1;
        statsLayout = new DonationStatsLiveData(singleColumn);

        if (singleColumn) {
            addCardWithoutController(30, -1, "carousel_facts_figures", factsProvider, CardCarouselFactsFigures.class);
            addCard(46, -1, statsLayout, new StatsCardBinder(1), CardStatsCarousel.class, "stats_carousel");
        } else {
            addFactFigures();
            addCard(46, -1, statsLayout, new StatsCardBinder(0), CardStatSingle.class, "stat_single");
        }
        addAdSlot(60, -1, "developed_by_un", CardBase.class, new FeedCardBinder(16));
        adSlotter = ((AdsRepositoryImpl) factory).createAdHolder(FeedTab.GOAL_DETAILS, 1);
    }

    public final void addFactFigures() {
        // Indices 0, 1 and 2 give three SourceMediators over the same factsProvider. Their random
        // first arguments can coincide with fixed ones such as 20 or 46.
        for (int index = 0; index < 3; index++) {
            SourceMediator carousel = new SourceMediator(factsProvider, index);
            factFigures.add(carousel);
            // each fact card gets a random order between 10 and 99
            addCardWithoutController(BundleUtils.getThreadRandom().nextInt(90) + 10, -1, carousel.toString(), carousel, CardGartaDexNoArrow.class);
        }
    }

    public final void selectGoal(int id) {
        // Selecting the same id again does nothing, so repeated calls neither reload the goal nor
        // register its cards again.
        if (selectedGoalId == id) {
            return;
        }
        selectedGoalId = id;
        // Clears the goal data, then detaches the previous load so that its later updates no
        // longer reach goalCards.
        goalCards.setValue(null);
        if (selectedGoal != null) {
            goalCards.removeSource(selectedGoal);
        }
        selectedGoal = this.serverApi.load(Screen.GOAL_DETAILS, selectedGoalId, null);
        goalCards.addSource(selectedGoal, new DispatchingObserver(this, 7));
        // Drops the current post source before installing one filtered by this goal id and the
        // subscription stream; the cast requires goalSource to be a DonationRepository2.
        removeFeedSource(cardFeed);
        cardFeed = null;
        setPostSource(screenCards.getPostsWithCondition(Screen.GOAL_DETAILS, selectedGoalId, ((DonationRepository2) goalSource).observeSubscriptions()));
        // A fresh LiveData holding the id feeds the goal info card.
        MutableLiveData<Integer> data = new MutableLiveData<>();
        data.setValue(id);
        addCard(0, -1, data, new GoalCardBinder(true), CardBaseWide.class, "goal_info");
        addCard(30, -1, new EventStatsLiveData(selectedGoalId, Event.GOAL_SUBSCRIBE_IN_GOAL_DETAILS, goalSource), new SubscribeGoalCardBinder(), CardBaseWide.class, "subscribe_specific_goal");
        if (!LocaleCurrencySettings.isIndiaUser()) {
            addCard(40, -1, new PriceLiveData(goalSource, Integer.valueOf(id)), new FeedCardBinder(22), CardTextPicNormal.class, "quick_goal_donate");
        }
        addCardWithoutController(100, -1, "carousel_goals_id", new MutableLiveData<>(Integer.valueOf(id)), CardCarouselGoal.class);

        MutableLiveData trigger = (MutableLiveData) factsProvider.trigger;
        // A new trigger is pushed only when none is set or it holds a different goal; after goal 3
        // then goal 5 it moves from 3 to 5. The stored value must be an Integer or the cast
        // throws.
        if (trigger.getValue() == null || ((Integer) trigger.getValue()).intValue() != id) {
            trigger.setValue(id);
        }
        // Screen setup and the refresh run last, after all goal cards and sources are in place.
        setScreen(Screen.GOAL_DETAILS, id, ownerRepo, goalRepo);
        scheduleRefresh();
    }
}
