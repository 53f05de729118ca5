/*
 * Runnable carrying one deferred UI action for UpdatesFragment, chosen by the type given at
 * construction. Most branches check viewCreated first because they reach into the fragment's view
 * binding. The actions end the pull-to-refresh spinner, slide the card container in, show the
 * rate-us dialog under preference counters, or swap the empty image for an offline message.
 */
package app.ui2;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.samsung.sree.widget.CardContainer;

import app.core4.NetworkUtils;
import app.di.PrefKey;

public final class HomeActionRunnable implements Runnable {
    public final int type;
    public final UpdatesFragment fragment;

    public HomeActionRunnable(UpdatesFragment updatesFragment, int i) {
        this.type = i;
        this.fragment = updatesFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            // Cases 0 and 2 differ only in the flag passed to the view model. Both stop the swipe
            // spinner and post the container's scroll listener to run 200 ms later.
            case 0:
                UpdatesFragment updatesFragment = this.fragment;
                if (updatesFragment.viewCreated) {
                    updatesFragment.fragmentBinding.refreshLayout.setRefreshing(false);
                    updatesFragment.viewModel.setRefreshing(true);
                    CardContainer cardContainer = updatesFragment.fragmentBinding.cardContainer;
                    cardContainer.postDelayed(cardContainer.getScrollListener(), 200L);
                }
                return;
            case 1:
                UpdatesFragment updatesFragment2 = this.fragment;
                if (updatesFragment2.viewCreated) {
                    updatesFragment2.fragmentBinding.cardContainer.slideIn();
                    return;
                }
                return;
            case 2:
                UpdatesFragment updatesFragment3 = this.fragment;
                if (updatesFragment3.viewCreated) {
                    updatesFragment3.fragmentBinding.refreshLayout.setRefreshing(false);
                    updatesFragment3.viewModel.setRefreshing(false);
                    CardContainer cardContainer2 = updatesFragment3.fragmentBinding.cardContainer;
                    cardContainer2.postDelayed(cardContainer2.getScrollListener(), 200L);
                    return;
                }
                return;
            case 3:
                UpdatesFragment updatesFragment4 = this.fragment;
                if (updatesFragment4.viewCreated) {
                    updatesFragment4.fragmentBinding.cardContainer.slideIn();
                    return;
                }
                return;
            case 4:
                // Reads the binding without checking viewCreated, so it relies on the view still
                // existing when it runs.
                this.fragment.fragmentBinding.refreshLayout.setRefreshing(false);
                return;
            case 5:
                UpdatesFragment updatesFragment5 = this.fragment;
                FragmentManager parentFragmentManager = updatesFragment5.getParentFragmentManager();
                // Showing a dialog after the state is saved would commit a fragment transaction
                // too late, so the branch returns instead.
                if (parentFragmentManager.isStateSaved()) {
                    return;
                }
                int i = PrefKey.RATE_US_COUNTER.getInt();
                int i2 = PrefKey.RATE_US_SHOWN_COUNTER.getInt();
                // Shows only when the debug block is off, no rate dialog is attached, the user has
                // not rated, the counter is at least 5 and the dialog was shown fewer than 2
                // times. For example, counter 6 and shown 1 shows it, resets the counter to 0 and
                // sets shown to 2, after which this branch never shows it again.
                if (!PrefKey.DEBUG_BLOCK_DIALOGS_ON_START.getBoolean()
                        && parentFragmentManager.findFragmentByTag("DialogRateUs") == null
                        && !PrefKey.PREF_RATED.getBoolean() && i >= 5 && i2 < 2) {
                    PrefKey.RATE_US_COUNTER.setInt(0);
                    PrefKey.RATE_US_SHOWN_COUNTER.setInt(i2 + 1);
                    new RateDialogFragment().show(parentFragmentManager, "DialogRateUs");
                }
                return;
            default:
                UpdatesFragment updatesFragment6 = this.fragment;
                // The offline message appears only with no cards and no network; with cards or a
                // connection nothing changes.
                if (updatesFragment6.cardAdapter.getItems().size() == 0 && !NetworkUtils.isNetworkConnected(updatesFragment6.requireContext())) {
                    updatesFragment6.headerBinding.emptyImage.setVisibility(View.INVISIBLE);
                    updatesFragment6.headerBinding.offlineMessage.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }
}
