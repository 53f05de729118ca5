/*
 * Holds a name, an amount and a timestamp in final fields; it is Serializable, so records can go
 * through Java serialization.
 */
package com.samsung.sree.db;

import java.io.Serializable;

public final class DonationRecord implements Serializable {
    public DonationRecord(String name, double amount, long timestamp) {
        this.name = name;
        this.amount = amount;
        this.timestamp = timestamp;
    }

    public final String name;
    public final double amount;
    public final long timestamp;
}
