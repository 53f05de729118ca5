/*
 * One-argument callback whose mode picks which ZenEarningsLiveData step runs with the captured
 * record, list and map: 0 calls buildItems, anything else loadGoalTotals; it returns Unit.
 */
package app.store;

import com.samsung.sree.db.DonationRecord;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ListSyncAction implements Function1 {
    public final ZenEarningsLiveData f$0;
    public final DonationRecord f$1;
    public final List f$2;
    public final LinkedHashMap f$3;
    public final int f$4;

    public ListSyncAction(ZenEarningsLiveData liveData, DonationRecord record, List list, LinkedHashMap linkedHashMap, int mode) {
        this.f$4 = mode;
        this.f$0 = liveData;
        this.f$1 = record;
        this.f$2 = list;
        this.f$3 = linkedHashMap;
    }

    @Override  // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch(this.f$4) {
            case 0: {
                // The argument is cast to List but not used; the captured list is forwarded
                // instead, and a non-list argument throws ClassCastException.
                List items = (List)value;
                this.f$0.buildItems(this.f$1, this.f$2, this.f$3);
                return Unit.INSTANCE;
            }
            default: {
                List items = (List)value;
                this.f$0.loadGoalTotals(this.f$1, this.f$2, this.f$3);
                return Unit.INSTANCE;
            }
        }
    }
}
