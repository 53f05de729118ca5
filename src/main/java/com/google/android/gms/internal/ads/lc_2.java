package com.google.android.gms.internal.ads;

/**
 * The state of one wallpaper category sync (merged app code): d is the database, c is true when no category was
 * stored before this sync (then no new art id is queued). h() signals that a released resource is done.
 */
public final class lc_2 {
    public boolean c;
    public final Object d;
    public boolean released;

    public lc_2(Object database) {
        d = database;
    }

    public final void h() {
        released = true;
    }
}
