/*
 * Composable entry point that reads the image loader from LocalImageLoader and hands drawing to
 * FlagHolder.render, filling in defaults for arguments marked in the i4 mask. It runs inside a
 * restart group, so Compose can call it again with the same arguments when it recomposes.
 */
package app.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.ContentScale;

import app.executors.DonationTextStyles;
import content.ComposableItemContent;
import imaging.ImageLoader;
import kotlin.jvm.functions.Function1;

public abstract class SubcomposeAsyncImageKt {
    public static void SubcomposeAsyncImage(Object obj, String name, Modifier modifier, ComposableItemContent itemContent, ComposableItemContent itemContent2, ComposableItemContent itemContent3, Function1 transform, Function1 function, Function1 function2, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, int i, Composer composer, int i2, int i3, int i4) {
        Composer startRestartGroup = composer.startRestartGroup(1047090393);
        // Bit 4 of i4 marks modifier as not supplied, so Modifier.Companion is used; bit 1024 does
        // the same for contentScale with Fit.
        if ((i4 & 4) != 0) {
            modifier = Modifier.Companion;
        }
        // Center is used whatever the alignment argument holds.
        final Alignment center = Alignment.Companion.getCenter();
        if ((i4 & 1024) != 0) {
            contentScale = ContentScale.Companion.getFit();
        }
        final int filterQuality = DrawScope.Companion.getDefaultFilterQuality_f_v9h1I();
        // Clears bits 10 to 12 (mask 0x1C00) of the i3 change flags before they are shifted into
        // the second flag word.
        final int changed1 = i3 & 0xFFFFE3FF;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1047090393, i2, changed1, "coil.compose.SubcomposeAsyncImage (SingletonSubcomposeAsyncImage.kt:58)");
        }
        ImageLoader imageLoader = DonationTextStyles.currentLoader(ImageLocals.LocalImageLoader, startRestartGroup);
        // Only some arguments reach render: obj, name, modifier, itemContent, itemContent3 and
        // contentScale. The other content slots and the color filter go as null, and alpha goes as
        // 1.0f. The i2 change groups are shifted left by 3 bits before being passed.
        FlagHolder.render(obj, name, imageLoader, modifier, itemContent, null, itemContent3, null, null, null, center, contentScale, 1.0f, null, filterQuality, startRestartGroup, i2 & 0x70 | 0x208 | i2 << 3 & 0x1C00 | (i2 << 3 & 0xE000) | (i2 << 3 & 0x70000) | (i2 << 3 & 0x380000) | (i2 << 3 & 0x1C00000) | (i2 << 3 & 0xE000000) | (i2 << 3 & 0x70000000), (i2 >> 27 & 0xE | (changed1 << 3 & 0x70) | (changed1 << 3 & 0x380) | (changed1 << 3 & 0x1C00)));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        final ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart scope reruns the call through BaseDonateFragment with the same argument
            // values; a null scope leaves nothing to register.
            endRestartGroup.updateScope(new BaseDonateFragment(obj, name, modifier, itemContent, null, itemContent3, null, null, null, center, contentScale, 1.0f, null, filterQuality, i2, i3, i4));
        }
    }
}
