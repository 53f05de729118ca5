package com.google.android.gms.internal.ads;

/**
 * The store's answer to the app's update check (merged app code, read by account.sync.AppHelper): versionCode
 * is the version code that the store offers, resultCode the store's result code.
 */
public final class UpdateInfo {
    public int versionCode;
    public int resultCode;
}
