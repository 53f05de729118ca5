package com.google.android.gms.internal.measurement;

/** Supplies the measurement test flags (merged app code): callers get() it before they read a flag of u4_2.a. */
public final class s4_2 {
    public static final s4_2 c = new s4_2();

    public i3_2 get() {
        return u4_2.a;
    }
}
