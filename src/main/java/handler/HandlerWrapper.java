/*
 * Abstract SerializableItem base that keeps one DonationGoal, fixed at construction.
 */
package handler;

import serialization.SerializableItem;

public abstract class HandlerWrapper implements SerializableItem {
    public final DonationGoal handler;

    public HandlerWrapper(DonationGoal goalHandler) {
        this.handler = goalHandler;
    }
}
