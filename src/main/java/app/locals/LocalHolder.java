/*
 * Declares one static composition local whose default value comes from a DefaultLocalFactory built
 * with argument 0, used wherever no provider overrides it.
 */
package app.locals;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class LocalHolder {
    public static final ProvidableCompositionLocal defaultLocal;

    static {
        defaultLocal = CompositionLocalKt.staticCompositionLocalOf(new DefaultLocalFactory(0));
    }
}
