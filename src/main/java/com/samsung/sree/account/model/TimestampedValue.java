/*
 * Pairs a value of any type with a long timestamp, held in plain public fields.
 */
package com.samsung.sree.account.model;

import androidx.annotation.Keep;

@Keep
public class TimestampedValue<T> {
    public long timestamp;
    public T value;
}
