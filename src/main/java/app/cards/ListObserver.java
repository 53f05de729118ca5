/*
 * Observer for one of a CardsMediator's sources; it recomputes the combined result on every
 * change. The new value is only cast: to a List for variants 0 and 1, and to a DonationRecord
 * otherwise. A value of the wrong type throws a ClassCastException, while null passes.
 */
package app.cards;

import androidx.lifecycle.Observer;

import com.samsung.sree.db.DonationRecord;

import java.util.List;

public final class ListObserver implements Observer {
    public final int variant;
    public final CardsMediator mediator;

    public ListObserver(CardsMediator mediator, int variant) {
        this.variant = variant;
        this.mediator = mediator;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.variant) {
            case 0:
                List list = (List) obj;
                this.mediator.postCombinedResult();
                break;
            case 1:
                List list2 = (List) obj;
                this.mediator.postCombinedResult();
                break;
            default:
                DonationRecord donationRecord = (DonationRecord) obj;
                this.mediator.postCombinedResult();
                break;
        }
    }
}
