/*
 * Holds the composition local that supplies the image loader, falling back to
 * DefaultLoaderFactory.INSTANCE when none is provided.
 */
package app.layout;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class ImageLocals {
    public static final ProvidableCompositionLocal LocalImageLoader;

    static {
        LocalImageLoader = CompositionLocalKt.staticCompositionLocalOf(DefaultLoaderFactory.INSTANCE);
    }
}
