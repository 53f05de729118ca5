package com.google.android.gms.internal.ads;

import java.util.HashMap;

/**
 * App helpers merged into one class; kind picks what it holds.
 * Kind 7 (GoogleAdProvider): the last load failure of each ad unit; a unit may load again once retryDelayMs milliseconds have
 * passed since its last failure.
 */
public final class AdLoadBackoff {
    public final int kind;
    public long retryDelayMs;
    public final HashMap<String, Long> failures = new HashMap<>();

    public AdLoadBackoff(int kind) {
        this.kind = kind;
    }

    /** True when the unit has not failed within the last retryDelayMs milliseconds. */
    public final boolean mayLoad(String adUnitId) {
        Long failedAt = failures.get(adUnitId);
        return failedAt == null || System.currentTimeMillis() - failedAt >= retryDelayMs;
    }

    /** Records a load failure of the unit now. */
    public final void recordFailure(String adUnitId) {
        failures.put(adUnitId, System.currentTimeMillis());
    }
}
