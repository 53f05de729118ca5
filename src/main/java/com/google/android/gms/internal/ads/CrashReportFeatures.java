package com.google.android.gms.internal.ads;

/** The crash report features of the settings (merged app code): a reports, b ANRs, c build ids are collected. */
public final class CrashReportFeatures {
    public final boolean a;
    public final boolean b;
    public final boolean c;

    public CrashReportFeatures(boolean a, boolean b, boolean c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
