/*
 * Turns a null record into DbConverters.DEFAULT_PRICE and returns any non-null record unchanged.
 */
package com.samsung.sree.db;

import java.util.function.Function;

@SuppressWarnings("RedundantCast")
public final class DonationRecordMapper implements Function<DonationRecord, DonationRecord> {
    @Override
    public DonationRecord apply(DonationRecord donationRecord) {
        return donationRecord == null ? (DonationRecord) DbConverters.DEFAULT_PRICE : donationRecord;
    }
}
