package com.google.android.gms.internal.ads;

/**
 * The store's answer to the app's update check (merged app code, read by account.sync.AppHelper): a is the
 * version code that the store offers, b the store's result code.
 */
public final class o3_2 {
    public int a;
    public int b;
}
