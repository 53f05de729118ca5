/*
 * Two hint variants, Filled and Outlined, that map to theme colors and a horizontal inset. The two
 * color getters are composable. Each opens a replace group, reads the LinkColors provided through
 * FullScreenScaffold.localLinkColors with composer.consume, picks one field by ordinal, and closes
 * its groups in reverse order. The inset getter needs no Composer and returns a Dp as a raw float.
 * Adding a constant means adding a branch to every switch, since each default throws.
 */
package app.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import kotlin.NoWhenBranchMatchedException;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import app.theme2.FullScreenScaffold;
import app.theme2.LinkColors;
import helpers.StringOutlines;

public enum HintStyle {
    Filled,
    Outlined;

    /**
     * Built once from values() when the enum class is initialised; getEntries returns this same
     * list every time.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @Composable
    public final long getBackgroundColor(Composer composer, int changed) {
        // Opens the group that spans the whole getter; its matching endReplaceGroup sits just
        // before the return. The key must stay distinct from other call sites so Compose can tell
        // the groups apart.
        composer.startReplaceGroup(1777784091);
        // Tracing runs only while a trace is active. Each traceEventStart has a traceEventEnd
        // behind the same check, and the two must stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1777784091, changed, -1, "com.stripe.android.link.ui.wallet.LinkHintStyle.<get-backgroundColor> (WalletScreen.kt:307)");
        }
        long color;
        switch (this.ordinal()) {
            case 0:
                // Each branch opens its own group with a different key. When the style changes
                // between Filled and Outlined, the group's content is replaced instead of reusing
                // the other branch's slots.
                composer.startReplaceGroup(106933298);
                // The inner group wraps only the theme color lookup; it uses the same key in both
                // branches and in getTextColor.
                composer.startReplaceGroup(-443512897);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-443512897, 6, -1, "com.stripe.android.link.theme.LinkTheme.<get-colors> (LinkTheme.kt:12)");
                }
                LinkColors filledColors = (LinkColors) composer.consume(FullScreenScaffold.localLinkColors);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                // Filled takes the secondary surface color, while Outlined below takes the primary
                // one.
                color = filledColors.surfaceSecondary;
                composer.endReplaceGroup();
                break;
            case 1:
                composer.startReplaceGroup(106935152);
                composer.startReplaceGroup(-443512897);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-443512897, 6, -1, "com.stripe.android.link.theme.LinkTheme.<get-colors> (LinkTheme.kt:12)");
                }
                LinkColors outlinedColors = (LinkColors) composer.consume(FullScreenScaffold.localLinkColors);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                color = outlinedColors.surfacePrimary;
                composer.endReplaceGroup();
                break;
            default:
                // ordinal() is 0 or 1 for the two constants, so this runs only if a constant is
                // added without a branch. Whatever StringOutlines.unreachable returns is thrown.
                throw StringOutlines.unreachable(composer, 106931721);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes the outer group only after the branch group is already closed, keeping the
        // nesting balanced.
        composer.endReplaceGroup();
        return color;
    }

    /**
     * Returns the inset in dp as a raw float: 20 for Filled and 16 for Outlined. It reads no
     * composition state, so it can be called outside composition.
     */
    public final float getHorizontalInset_D9Ej5fM() {
        switch (this.ordinal()) {
            case 0:
                return Dp.constructor_impl(20);
            case 1:
                return Dp.constructor_impl(16);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Composable
    public final long getTextColor(Composer composer, int changed) {
        // Mirrors getBackgroundColor, with its own outer key and branch keys, so the two getters'
        // groups never collide.
        composer.startReplaceGroup(202889625);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(202889625, changed, -1, "com.stripe.android.link.ui.wallet.LinkHintStyle.<get-textColor> (WalletScreen.kt:300)");
        }
        long color;
        switch (this.ordinal()) {
            case 0:
                composer.startReplaceGroup(-1628908787);
                composer.startReplaceGroup(-443512897);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-443512897, 6, -1, "com.stripe.android.link.theme.LinkTheme.<get-colors> (LinkTheme.kt:12)");
                }
                LinkColors filledColors = (LinkColors) composer.consume(FullScreenScaffold.localLinkColors);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                // Filled pairs with textTertiary, whereas Outlined below pairs with textSecondary.
                color = filledColors.textTertiary;
                composer.endReplaceGroup();
                break;
            case 1:
                composer.startReplaceGroup(-1628907058);
                composer.startReplaceGroup(-443512897);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-443512897, 6, -1, "com.stripe.android.link.theme.LinkTheme.<get-colors> (LinkTheme.kt:12)");
                }
                LinkColors outlinedColors = (LinkColors) composer.consume(FullScreenScaffold.localLinkColors);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                color = outlinedColors.textSecondary;
                composer.endReplaceGroup();
                break;
            default:
                // Same guard as in getBackgroundColor; only an ordinal beyond 1 reaches it.
                throw StringOutlines.unreachable(composer, -1628910365);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
