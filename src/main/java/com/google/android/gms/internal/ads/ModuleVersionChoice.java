package com.google.android.gms.internal.ads;

/**
 * The result of choosing a module version (merged app code): a is the local version, b the remote one, and c the
 * choice: -1 the local one, 1 the remote one, 0 none.
 */
public final class ModuleVersionChoice {
    public int a;
    public int b;
    public int c;
}
