/*
 * A Function1 callback that makes the target live data publish its cards again each time it is
 * invoked. Both branches return Unit, so callers never receive a value.
 */
package app.stats.click;

import com.samsung.sree.db.DonationRecord;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class RepublishCardsCallback implements Function1 {
    public final int action;
    public final DonationStatsLiveData target;

    public RepublishCardsCallback(DonationStatsLiveData DonationStatsLiveData, int i) {
        this.action = i;
        this.target = DonationStatsLiveData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Action 0 expects a DonationRecord and any other value expects a List. Only the casts
        // depend on that choice; the argument's contents are never read.
        switch (this.action) {
            case 0:
                DonationRecord donationRecord = (DonationRecord) obj;
                this.target.publishCards();
                return Unit.INSTANCE;
            default:
                List list = (List) obj;
                this.target.publishCards();
                return Unit.INSTANCE;
        }
    }
}
