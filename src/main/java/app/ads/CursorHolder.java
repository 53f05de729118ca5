/*
 * Holds one mutable android Cursor reference that callers set and read.
 */
package app.ads;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;
}
