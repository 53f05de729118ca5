/*
 * Observer for an EarningsLiveData source. Kind 0 expects a DonationRecord and any other kind
 * expects a List. In both cases it calls updateDonations on the owner, and the value is only cast.
 * A value of the wrong type throws ClassCastException; null passes the cast.
 */
package app.cards;

import androidx.lifecycle.Observer;

import com.samsung.sree.db.DonationRecord;
import com.samsung.sree.db.EarningsLiveData;

import java.util.List;

public final class ReloadObserver implements Observer {
    public final int kind;
    public final EarningsLiveData owner;

    public ReloadObserver(EarningsLiveData earningsLiveData, int i) {
        this.kind = i;
        this.owner = earningsLiveData;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                DonationRecord donationRecord = (DonationRecord) obj;
                this.owner.updateDonations();
                return;
            default:
                List list = (List) obj;
                this.owner.updateDonations();
                return;
        }
    }
}
