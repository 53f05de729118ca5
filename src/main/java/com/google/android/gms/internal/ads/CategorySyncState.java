package com.google.android.gms.internal.ads;

/**
 * The state of one wallpaper category sync (merged app code): database is the database, noCategoriesBefore is true
 * when no category was stored before this sync (then no new art id is queued). markReleased() signals that a
 * released resource is done.
 */
public final class CategorySyncState {
    public boolean noCategoriesBefore;
    public final Object database;
    public boolean released;

    public CategorySyncState(Object database) {
        this.database = database;
    }

    public final void markReleased() {
        released = true;
    }
}
