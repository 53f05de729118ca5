package com.google.android.gms.internal.ads;

/** Growth of the app's array-backed collections (merged app code). */
public final class ArrayGrowth {
    private ArrayGrowth() {
    }

    /**
     * The new length for an array of oldLength that must hold minCapacity: half as much again plus one, at least
     * minCapacity (rounded up to a power of two), Integer.MAX_VALUE on overflow.
     */
    public static int newCapacity(int oldLength, int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
        }
        int capacity = oldLength + (oldLength >> 1) + 1;
        if (capacity < minCapacity) {
            capacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        return capacity < 0 ? Integer.MAX_VALUE : capacity;
    }
}
