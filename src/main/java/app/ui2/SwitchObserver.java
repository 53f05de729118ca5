/*
 * Observer for SubscribeFragment. Kind 0 toggles card spacing from the loading flag. Any other
 * kind rebuilds the subscriptions screen's post source from the current subscription stream on
 * every delivery.
 */
package app.ui2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.donations.DonationRepository2;
import app.feed.SubscriptionsViewModel;

import com.samsung.sree.db.Screen;

public final class SwitchObserver implements Observer {
    public final int kind;
    public final SubscribeFragment owner;

    public SwitchObserver(SubscribeFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        Boolean it;
        int i = this.kind;
        it = (Boolean) value;
        switch (i) {
            case 0:
                this.owner.cardContainer.setSpacingEnabled(it);
                return;
            default:
                // The delivered value is not used here; only the fact of a change triggers the
                // rebuild.
                SubscriptionsViewModel viewModel = this.owner.viewModel;
                Screen hostScreen = Screen.SUBSCRIPTIONS;

                // A fresh stream is fetched on each change and passed with -1, matching the
                // setScreen call in SubscribeFragment.onCreate.
                LiveData subscriptions = ((DonationRepository2) viewModel.userSource).observeSubscriptions();
                viewModel.setPostSource(viewModel.screenCards.getPostsWithCondition(hostScreen, -1, subscriptions));
                return;
        }
    }
}
