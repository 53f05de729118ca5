// Stand-in for androidx.core.util.SeslDisplayUtils of Samsung's One UI (SESL) fork of AndroidX core, which no
// registry serves. Samsung DeX (desktop mode) is a device feature that this host doesn't have.
package androidx.core.util;

import android.content.Context;

public class SeslDisplayUtils {
    public static boolean isDexEnabled(Context context) {
        return false;
    }
}
