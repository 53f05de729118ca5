package com.google.android.gms.internal.measurement;

/** Supplies the measurement flags (merged app code): callers get() it before they read a flag of i3_2.a. */
public final class g3_2 {
    public static final g3_2 c = new g3_2();

    public i3_2 get() {
        return i3_2.a;
    }
}
