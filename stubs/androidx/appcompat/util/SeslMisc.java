// Stand-in for androidx.appcompat.util.SeslMisc of Samsung's One UI (SESL) fork of AndroidX appcompat, which no
// registry serves: the members that the app calls, answered from the app's own theme.
package androidx.appcompat.util;

import android.content.Context;
import android.util.TypedValue;

import com.samsung.sree.R;

public class SeslMisc {
    /** True unless the theme sets appcompat's isLightTheme to false. */
    public static boolean isLightTheme(Context context) {
        TypedValue value = new TypedValue();
        return !context.getTheme().resolveAttribute(R.attr.isLightTheme, value, true) || value.data != 0;
    }

    /** Samsung's downloadable (open) themes don't exist on this host: the default theme is always in use. */
    public static boolean isDefaultTheme(Context context) {
        return true;
    }
}
