/*
 * Single card-list Observer for five hosts, chosen by kind: 0 DonateFragment, 1
 * GoalDetailsActivity, 2 SubscribeFragment, 3 UpdatesFragment through its binding, and any other
 * kind AdWallActivity. The replace flag is fixed at construction. When true, every delivery goes
 * through submitCards; when false, through submitCardsThrottled. The target must be of the type
 * its kind expects, or the cast throws ClassCastException.
 */
package app.ui2;

import androidx.lifecycle.Observer;

import com.samsung.sree.ads.presentation.ui.AdWallActivity;
import com.samsung.sree.ui.GoalDetailsActivity;
import com.samsung.sree.widget.CardContainer;

import java.util.List;

public final class ListObserver implements Observer {
    public final int kind;
    public final Object target;
    public final boolean replace;

    public ListObserver(int kind, Object target, boolean replace) {
        this.kind = kind;
        this.target = target;
        this.replace = replace;
    }

    @Override
    public final void onChanged(Object value) {
        List it = (List) value;
        switch (kind) {
            case 0: {
                CardContainer container = ((DonateFragment) target).cardContainer;
                // Only this case tolerates a container not yet assigned; the list is dropped then.
                if (container != null) {
                    if (replace) container.submitCards(it);
                    else container.submitCardsThrottled(it);
                }
                return;
            }
            case 1: {
                if (replace) ((GoalDetailsActivity) target).cardContainer.submitCards(it);
                else ((GoalDetailsActivity) target).cardContainer.submitCardsThrottled(it);
                return;
            }
            case 2: {
                if (replace) ((SubscribeFragment) target).cardContainer.submitCards(it);
                else ((SubscribeFragment) target).cardContainer.submitCardsThrottled(it);
                return;
            }
            case 3: {
                if (replace) ((UpdatesFragment) target).fragmentBinding.cardContainer.submitCards(it);
                else ((UpdatesFragment) target).fragmentBinding.cardContainer.submitCardsThrottled(it);
                return;
            }
            default: {
                if (replace) ((AdWallActivity) target).cardContainer.submitCards(it);
                else ((AdWallActivity) target).cardContainer.submitCardsThrottled(it);
            }
        }
    }
}
