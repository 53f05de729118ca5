/*
 * Subscribe screen with a header whose title and message follow the billing subscription data, and
 * a card list from a SubscriptionsViewModel shared with the activity. onCreate fetches the model;
 * on a fresh entry it invalidates card feeds, loads the subscriptions screen and counts the entry.
 * The tab is marked visited on every creation. onCreateView swaps the single stat card and the
 * stats carousel when the width class changed, stores the new layout in the model, and wires
 * observers for loading, cards and subscriptions.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.sree.R;
import com.samsung.sree.db.Screen;
import com.samsung.sree.stats.presentation.cards.global.CardStatSingle;
import com.samsung.sree.stats.presentation.cards.global.CardStatsCarousel;
import com.samsung.sree.ui.MainActivity;
import com.samsung.sree.widget.CardContainer;

import account.sync.SamsungAccountManager;
import analytics.AnalyticsManager;
import app.core4.AppUtils;
import app.di.PrefKey;
import app.donations.DonationRepository2;
import app.donations.StatusCallback;
import app.feed.LiveDataItem;
import app.feed.SubscriptionsViewModel;
import app.features.HeaderView;
import app.feed.CardFeedLiveData;
import app.stats.click.DonationStatsLiveData;
import app.stats.click.StatsCardBinder;

import java.util.List;
import java.util.Objects;

public class SubscribeFragment extends HiltFragment {
    public SubscriptionsViewModel viewModel;
    public CardContainer cardContainer;
    public HeaderView header;
    /**
     * Must be set before onActivityCreated, where it is cast to DonationRepository2.
     */
    public StatusCallback billing;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        header = new HeaderView(requireView(), getString(R.string.subscribe_button), false);
        header.restoreState(savedInstanceState);
        header.setHeaderImage(R.drawable.subscribe_header, false);
        View headerView = header.inflateHeader(R.layout.main_header, false);
        TextView title = headerView.findViewById(R.id.header_title);
        TextView message = headerView.findViewById(R.id.header_message);
        ((DonationRepository2) billing).observeSubscriptions().observe(getViewLifecycleOwner(), new com.paypal.pyplcheckout.ui.utils.LiveDataObserver(3, title, message));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SamsungAccountManager sa = SamsungAccountManager.getInstance();
        // Only request code 124 rebinds; the result code is not checked, so any result for that
        // request rebinds.
        if (requestCode == 124) {
            sa.bindAccountService();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsManager.setCurrentScreen(requireActivity(), "Subscribe");
        boolean screenVisited = savedInstanceState == null;
        this.viewModel = new ViewModelProvider(requireActivity()).get(SubscriptionsViewModel.class);
        if (screenVisited) {
            List value = (List) this.viewModel.cardRegistry.getValue();
            Objects.requireNonNull(value);
            for (LiveDataItem item : (List<LiveDataItem>) value) {
                LiveData data = item.getLiveData();
                if (data instanceof CardFeedLiveData) {
                    ((CardFeedLiveData) data).invalidate();
                }
            }
            this.viewModel.setScreen(Screen.SUBSCRIPTIONS, -1, this.viewModel.ownerRepo, this.viewModel.goalRepo);
        }
        // Same test as screenVisited, so only fresh entries are counted, not recreations.
        if (savedInstanceState == null) {
            recordScreenEntry(PrefKey.SUBSCRIBE_ENTRY_COUNT);
        }
        // Set on every onCreate, including restores.
        PrefKey.SUBSCRIPTION_TAB_VISITED.setBoolean(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the donate screen, the list is submitted immediately only when a stat card was
        // swapped.
        boolean statsUpdated = false;
        View view = inflater.inflate(R.layout.common_card_list, container, false);
        cardContainer = view.findViewById(R.id.card_container);
        ((MainActivity) getActivity()).isLoading().observe(getViewLifecycleOwner(), new SwitchObserver(this, 0));
        SubscriptionsViewModel model = this.viewModel;
        Context context = requireContext();
        // The width class value 1 selects the carousel.
        boolean showCarousel = AppUtils.getWidthClass(context) == 1;
        // singleColumn holds the layout stored by the previous onCreateView.
        boolean carouselShown = model.singleColumn;
        // A kept stat card keeps its source, which onResume refreshes; a swapped one gets a new one.
        if (carouselShown != showCarousel)
            model.statsLayout = new DonationStatsLiveData(showCarousel);
        // Swap the single stat card and the stats carousel when the layout changed.
        if (!carouselShown && showCarousel) {
            // Example: width class 2 last time and 1 now removes stat_single and adds
            // stats_carousel at 115. The reverse case adds stat_single at 85.
            model.removeCard("stat_single");
            model.addCard(115, -1, model.statsLayout, new StatsCardBinder(1), CardStatsCarousel.class, "stats_carousel");
            statsUpdated = true;
        } else if (carouselShown && !showCarousel) {
            model.removeCard("stats_carousel");
            model.addCard(85, -1, model.statsLayout, new StatsCardBinder(0), CardStatSingle.class, "stat_single");
            statsUpdated = true;
        }
        // Stored only after the comparison, so the next view creation compares against this
        // layout.
        model.singleColumn = showCarousel;
        this.viewModel.cards.observe(getViewLifecycleOwner(), new ListObserver(2, this, statsUpdated));
        cardContainer.setModel(this.viewModel);
        // Gives the container this fragment with index 0.
        cardContainer.putModel(new FragmentHolder(this, 0));
        ((DonationRepository2) this.viewModel.userSource).observeSubscriptions().observe(getViewLifecycleOwner(), new SwitchObserver(this, 1));
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.viewModel != null) {
            // Runs on every resume, so a stat card that was kept still gets a fresh post from its
            // source.
            this.viewModel.statsLayout.postNextCard();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // The header is null if state is saved before onActivityCreated has run.
        if (header != null) {
            header.saveState(state);
        }
    }
}
