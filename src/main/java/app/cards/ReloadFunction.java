/*
 * Callback for a DonateStatsLiveData source that asks it to publish whenever that source emits.
 * The incoming value is only cast, then ignored: to a DonationRecord for variant 0, a Long for 1,
 * and a List for any other variant. publishIfReady decides whether anything is published, and Unit
 * is returned as Function1 requires.
 */
package app.cards;

import java.util.List;

import com.samsung.sree.db.DonationRecord;
import kotlin.jvm.functions.Function1;

public final class ReloadFunction implements Function1 {
    public final int variant;
    public final DonateStatsLiveData liveData;

    public ReloadFunction(DonateStatsLiveData liveData, int variant) {
        this.variant = variant;
        this.liveData = liveData;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                DonationRecord donationRecord = (DonationRecord) obj;
                this.liveData.publishIfReady();
                return kotlin.Unit.INSTANCE;
            case 1:
                Long l = (Long) obj;
                this.liveData.publishIfReady();
                return kotlin.Unit.INSTANCE;
            case 2:
                List list = (List) obj;
                this.liveData.publishIfReady();
                return kotlin.Unit.INSTANCE;
            default:
                List list2 = (List) obj;
                this.liveData.publishIfReady();
                return kotlin.Unit.INSTANCE;
        }
    }
}
