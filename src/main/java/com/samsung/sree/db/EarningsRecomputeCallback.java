package com.samsung.sree.db;

import kotlin.jvm.functions.Function1;

/**
 * Turns two kinds of change events into an earnings recomputation on the shared EarningsLiveData.
 */
public final class EarningsRecomputeCallback implements Function1 {
    public final int index;
    public final EarningsLiveData liveData;

    public EarningsRecomputeCallback(EarningsLiveData earningsLiveData, int i) {
        this.index = i;
        this.liveData = earningsLiveData;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variant 0 expects a Long and any other a DonationRecord. The value is discarded, since
        // only its arrival triggers updateEarnings, and a wrong type throws ClassCastException.
        switch (this.index) {
            case 0: {
                Long value = (Long) obj;
                this.liveData.updateEarnings();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                DonationRecord record = (DonationRecord) obj;
                this.liveData.updateEarnings();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
