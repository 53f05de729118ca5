package com.google.android.gms.internal.ads;

/** Argument and state checks of the app's collections and writers (merged app code). */
public final class CollectionChecks {
    private CollectionChecks() {
    }

    /** A map entry takes no null key or value. */
    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    /** A count or capacity is not negative. */
    public static int checkNonnegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
