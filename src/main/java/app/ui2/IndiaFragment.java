/*
 * India screen with a header and a card list from an IndiaViewModel shared with the host activity.
 * The header normally comes from server content loaded in onActivityCreated. When that content has
 * no entry, a built-in image and strings are used, and headerShown lets only the first fill take
 * effect. onStart records a start time, and header fills more than 200 ms after it are animated.
 * If the header is still missing at onStart, a delayed task is posted for 2 s later. A fresh entry
 * resets card feeds and rebuilds the cards, while a restore keeps them.
 */
package app.ui2;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.sree.R;
import com.samsung.sree.db.Screen;
import com.samsung.sree.ui.MainActivity;
import com.samsung.sree.widget.CardContainer;

import analytics.AnalyticsManager;
import app.feed.IndiaViewModel;
import app.feed.LiveDataItem;
import app.features.HeaderView;
import app.feed.CardFeedLiveData;

import java.util.List;
import java.util.Objects;

public class IndiaFragment extends BaseIndiaFragment {
    public IndiaViewModel viewModel;
    public CardContainer cardContainer;
    public HeaderView header;
    /**
     * Set by whichever path fills the header first; both paths return early once it is true.
     */
    public boolean headerShown;
    /**
     * elapsedRealtime at the last onStart; the 200 ms animation threshold is measured from it.
     */
    public long startTime;

    public final void showFallbackHeader() {
        if (this.headerShown) {
            return;
        }
        // Example: a call 150 ms after onStart shows the header without animation; a call 2000 ms
        // after animates it.
        boolean animate = SystemClock.elapsedRealtime() - startTime > 200L;
        header.setHeaderImage(R.drawable.india_header, animate);
        View headerView = header.inflateHeader(R.layout.main_header, animate);
        TextView title = headerView.findViewById(R.id.header_title);
        title.setText(R.string.india);
        TextView message = headerView.findViewById(R.id.header_message);
        message.setText(R.string.india_header_message);
        headerShown = true;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        header = new HeaderView(requireView(), getString(R.string.india), false);
        header.restoreState(savedInstanceState);
        // Observer kind 0 fills the header; tying it to the view lifecycle stops delivery once the
        // view is destroyed.
        viewModel.serverApi.load(Screen.INDIA, 0, null).observe(getViewLifecycleOwner(), new IndiaFragmentObserver(this, 0));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsManager.setCurrentScreen(requireActivity(), "India");
        boolean screenVisited = savedInstanceState == null;
        viewModel = new ViewModelProvider(requireActivity()).get(IndiaViewModel.class);
        if (screenVisited) {
            List value = (List) viewModel.cardRegistry.getValue();
            // Fails fast if the registry holds no list, rather than skipping the reset.
            Objects.requireNonNull(value);
            for (LiveDataItem item : (List<LiveDataItem>) value) {
                LiveData data = item.getLiveData();
                if (data instanceof CardFeedLiveData) {
                    ((CardFeedLiveData) data).invalidate();
                }
            }
            // Clears its selected ids, then republishes cards picked by pickVariants from its full
            // card set.
            CardFeedLiveData selectionState = viewModel.cardFeed;
            if (selectionState != null) {
                selectionState.getSelectedIds().clear();
                selectionState.publishCards(selectionState.pickVariants(selectionState.getCards(), false));
            }
            // Cards are emptied before rebuilding, so observers never see the previous screen's
            // list mixed with the new one.
            viewModel.cards.setValue(java.util.Collections.emptyList());
            viewModel.rebuildCards();
            viewModel.setScreen(Screen.INDIA, -1, viewModel.ownerRepo, viewModel.goalRepo);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_card_list, container, false);
        cardContainer = view.findViewById(R.id.card_container);
        ((MainActivity) requireActivity()).isLoading().observe(getViewLifecycleOwner(), new IndiaFragmentObserver(this, 1));
        viewModel.cards.observe(getViewLifecycleOwner(), new IndiaFragmentObserver(this, 2));
        cardContainer.setModel(viewModel);
        return view;
    }

    @Override
    public final void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        if (header != null) {
            header.saveState(state);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Reset on every start, so a header filled soon after returning to the screen appears
        // without animation.
        startTime = SystemClock.elapsedRealtime();
        if (!headerShown) {
            // Posted only while no header is shown; the delay is 2000 ms from this start.
            requireView().postDelayed(new com.paypal.pyplcheckout.ui.feature.home.customviews.alertview.TargetRunnables(this, 13), 2000L);
        }
    }
}
