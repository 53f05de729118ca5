/*
 * Generic holder pairing a value with a long timestamp.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

@Keep
public class TimestampedValue<T> {
    long timestamp;
    T value;

    public TimestampedValue() {
    }
}
