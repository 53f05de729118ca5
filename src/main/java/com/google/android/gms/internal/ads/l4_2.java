package com.google.android.gms.internal.ads;

import java.util.HashMap;

/**
 * App helpers merged into one class; kind picks what it holds. Each part adds the kinds that its callers use.
 * Kind 7 (GoogleAdProvider): the last load failure of each ad unit; a unit may load again once b milliseconds have
 * passed since its last failure.
 */
public final class l4_2 {
    public final int kind;
    public long b;
    public final HashMap<String, Long> failures = new HashMap<>();

    public l4_2(int kind) {
        this.kind = kind;
    }

    /** True when the unit has not failed within the last b milliseconds. */
    public final boolean c(String adUnitId) {
        Long failedAt = failures.get(adUnitId);
        return failedAt == null || System.currentTimeMillis() - failedAt >= b;
    }

    /** Records a load failure of the unit now. */
    public final void d(String adUnitId) {
        failures.put(adUnitId, System.currentTimeMillis());
    }
}
