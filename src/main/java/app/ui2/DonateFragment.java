/*
 * Donate screen with a header and a card list backed by a DonateViewModel shared with the host
 * activity. onCreate runs first and fetches the model; only on a fresh entry does it reset and
 * reload the cards. onCreateView then rearranges cards to fit the current column count and width
 * class. It stores that layout in the model so the next view creation can compare against it.
 * Cards reach the container through a ListObserver that submits at once when the layout changed
 * and throttled otherwise. The header is built in onActivityCreated and its state travels through
 * the Bundle.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.core4.AppUtils;
import app.feed.SkinStyle;
import app.feed.SkinStyleUtil;
import app.feed.DonateViewModel;
import app.features.HeaderView;
import app.stats.click.DonationStatsLiveData;
import app.stats.click.StatsCardBinder;

import com.samsung.sree.R;
import com.samsung.sree.db.Screen;
import com.samsung.sree.stats.presentation.cards.global.CardStatSingle;
import com.samsung.sree.stats.presentation.cards.global.CardStatsCarousel;
import com.samsung.sree.ui.MainActivity;
import com.samsung.sree.widget.CardContainer;

import analytics.AnalyticsManager;

import java.util.Collections;

public class DonateFragment extends BaseDonateFragment {
    /**
     * Activity-scoped, so it outlives this fragment's view and keeps the last layout flags between
     * view creations.
     */
    public DonateViewModel viewModel;
    public CardContainer cardContainer;
    public HeaderView header;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here rather than in onCreateView because requireView needs the view that
        // onCreateView returned.
        header = new HeaderView(requireView(), getString(R.string.donate), false);
        header.restoreState(savedInstanceState);
        header.setHeaderImage(R.drawable.donate_header, false);
        // inflateHeader returns the inflated header layout, whose title and message views are
        // filled next.
        View headerView = header.inflateHeader(R.layout.main_header, false);
        TextView title = headerView.findViewById(R.id.header_title);
        title.setText(R.string.donate_mvp_header_title);
        TextView message = headerView.findViewById(R.id.header_message);
        message.setText(R.string.donate_mvp_header_msg);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsManager.setCurrentScreen(requireActivity(), "Donate");
        // True only with no saved state, meaning a fresh entry rather than recreation of an
        // existing screen.
        boolean screenVisited = savedInstanceState == null;
        viewModel = new ViewModelProvider(requireActivity()).get(DonateViewModel.class);
        // On a fresh entry the skin style moves on, the cards are cleared, rebuilt and reloaded. A
        // restore keeps the model's current cards.
        if (screenVisited) {
            SkinStyle.Companion.getClass();
            SkinStyleUtil.cycleSkinStyle();
            viewModel.cards.setValue(Collections.emptyList());
            viewModel.rebuildCards();
            viewModel.setScreen(Screen.DONATE, -1, viewModel.donationRepo, viewModel.profileRepo);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean showCarousel = false;
        View view = inflater.inflate(R.layout.common_card_list, container, false);
        cardContainer = view.findViewById(R.id.card_container);
        ((MainActivity) getActivity()).isLoading().observe(getViewLifecycleOwner(), enabled -> cardContainer.setSpacingEnabled(enabled));
        // Needs the viewModel that onCreate already assigned.
        cardContainer.setModel(viewModel);
        DonateViewModel model = this.viewModel;
        Context context = requireContext();
        boolean statsUpdated = true;
        // The width class value 2 selects the wide layout.
        boolean wideLayout = AppUtils.getWidthClass(context) == 2;
        boolean threeColumns = context.getResources().getInteger(R.integer.card_container_columns) == 3;
        // Reorder cards when the column count or width class changed.
        boolean hadThreeColumns = model.threeColumns;
        boolean cardsMoved;
        // Cases: three columns before but not now, moveCard is called with 30 for
        // donation_history. Not three before but three now, it is called with 1 for
        // donation_history and 0 for stats_donate_base. An unchanged column count takes the middle
        // branch and moves nothing.
        if (hadThreeColumns && !threeColumns) {
            model.moveCard(30, "donation_history");
            cardsMoved = true;
        } else if (hadThreeColumns || !threeColumns) {
            cardsMoved = false;
        } else {
            model.moveCard(1, "donation_history");
            model.moveCard(0, "stats_donate_base");
            cardsMoved = true;
        }
        // twoColumns holds the previous wideLayout, so this compares the old width class with the
        // new one.
        boolean wasWide = model.twoColumns;
        if (wasWide && !wideLayout) {
            model.moveCard(10, "enable_lockscreen");
            model.moveCard(10, "enable_chargescreen");
            cardsMoved = true;
        } else if (!wasWide && wideLayout) {
            model.moveCard(35, "enable_lockscreen");
            model.moveCard(35, "enable_chargescreen");
            cardsMoved = true;
        }
        // The carousel counted as shown when the previous layout was neither wide nor
        // three-column. Example: going from such a layout to a three-column one gives
        // carouselShown true and showCarousel false, so stats_carousel is replaced by stat_single.
        boolean carouselShown = !model.twoColumns && !model.threeColumns;
        if (!wideLayout && !threeColumns) {
            showCarousel = true;
        }
        // A kept stat card keeps its source, which onResume refreshes; a swapped one gets a new one.
        if (carouselShown != showCarousel)
            model.statsLayout = new DonationStatsLiveData(showCarousel);
        if (!carouselShown && showCarousel) {
            model.removeCard("stat_single");
            model.addCard(31, -1, model.statsLayout, new StatsCardBinder(1), CardStatsCarousel.class, "stats_carousel");
        } else if (carouselShown && !showCarousel) {
            model.removeCard("stats_carousel");
            model.addCard(31, -1, model.statsLayout, new StatsCardBinder(0), CardStatSingle.class, "stat_single");
        } else {
            // With no stat card swap, an immediate submit is still needed if any card was moved
            // above.
            statsUpdated = cardsMoved;
        }
        // Stored only after all comparisons, so the next onCreateView sees this layout as the
        // previous one.
        model.twoColumns = wideLayout;
        model.threeColumns = threeColumns;
        // statsUpdated becomes ListObserver's replace flag, choosing submitCards over the
        // throttled submit.
        viewModel.cards.observe(getViewLifecycleOwner(), new ListObserver(0, this, statsUpdated));
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the stats card's source posts again even when the view was not
        // recreated.
        if (viewModel != null) {
            viewModel.statsLayout.postNextCard();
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
