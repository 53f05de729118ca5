/*
 * Callback that stores a newly delivered value into one field of a shared PostsMediatorLiveData,
 * chosen by field, and then calls refresh on it. Kinds 0, 1 and 2 expect a List for posts, unlocks
 * and members. Any other kind expects a DonationRecord for donationSettings.
 */
package app.generation;

import com.samsung.sree.db.DonationRecord;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ListFieldSetter implements Function1 {
    public final int field;
    public final PostsMediatorLiveData state;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        switch (this.field) {
            case 0 -> {
                List list = (List) p0;
                this.state.posts = list;
                // The field is assigned before refresh so the refresh sees the new list. Each
                // branch returns Unit because the callback has no result.
                this.state.refresh();
                return Unit.INSTANCE;
            }
            case 1 -> {
                List list = (List) p0;
                this.state.unlocks = list;
                this.state.refresh();
                return Unit.INSTANCE;
            }
            case 2 -> {
                List list = (List) p0;
                this.state.members = list;
                this.state.refresh();
                return Unit.INSTANCE;
            }
            default -> {
                DonationRecord record = (DonationRecord) p0;
                this.state.donationSettings = record;
                this.state.refresh();
                return Unit.INSTANCE;
            }
        }
    }

    public ListFieldSetter(PostsMediatorLiveData state, int field) {
        this.field = field;
        this.state = state;
    }
}
