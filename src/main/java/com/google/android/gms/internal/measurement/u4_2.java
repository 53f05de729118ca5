package com.google.android.gms.internal.measurement;

/** The measurement test flags (merged app code): a registry like i3_2.a, read after s4_2.c.get(). */
public final class u4_2 {
    public static final i3_2 a = new i3_2();
}
