/*
 * Defers one of four composable calls until invoke runs with a Composer, so the call can be handed
 * on as a Function2. A constructor picks the target through selector. invoke switches on selector,
 * casts the Object field color to the type that target takes, and forwards the other fields. The
 * second invoke argument is unboxed but never used.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.lazy.keys.ColorSwatch;

import app.ui3.SectionHeader;
import app.ui3.ListSource;

import app.form2.CvcRecollectionTextField;
import app.form2.CvcDetails;
import app.form2.LinkAccount;

final public class ColorSlotComposable implements Function2 {
    // Chooses which composable invoke() renders.
    public final int selector;
    /**
     * Typed Object because it carries a LinkAccount, a Color, a ListSource or a CvcDetails,
     * depending on selector. A mismatch surfaces only as a ClassCastException inside invoke.
     */
    final public Object color;
    public final boolean enabled;
    public final Modifier modifier;
    final public int count;
    public final int changedBits;

    /**
     * General form for any selector. For kinds 2 and above, countValue is the value invoke treats
     * as the flag word, while changed is passed through raw.
     */
    public ColorSlotComposable(Object value, boolean enabled, Modifier modifier, int countValue, int changed, int kind) {
        this.selector = kind;
        color = value;
        this.enabled = enabled;
        this.modifier = modifier;
        count = countValue;
        this.changedBits = changed;
    }

    /**
     * Fixed to selector 1; count and color reach Swatch in this same order.
     */
    public ColorSlotComposable(boolean enabled, int countValue, Color color, Modifier modifier, int changed) {
        this.selector = 1;
        this.enabled = enabled;
        count = countValue;
        this.color = color;
        this.modifier = modifier;
        this.changedBits = changed;
    }

    public ColorSlotComposable(boolean enabled, LinkAccount linkAccount, int countValue, Modifier modifier, int changed) {
        this.selector = 0;
        this.enabled = enabled;
        color = linkAccount;
        count = countValue;
        this.modifier = modifier;
        this.changedBits = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int selector = this.selector;
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // A null or non-Integer second argument throws above before any branch runs.
        switch (selector) {
            case 0:
                // OR-ing in 1 sets the lowest bit, which forces the re-run composable to execute
                // rather than skip; for example, changedBits 6 becomes 7 before conversion.
                int linkFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                BaseSubscribeFragment.LinkAccountRow(this.enabled, (LinkAccount) this.color, this.count, this.modifier, composer, linkFlags);
                return Unit.INSTANCE;
            case 1:
                int swatchFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ColorSwatch.Swatch(this.enabled, this.count, (Color) this.color, this.modifier, composer, swatchFlags);
                return Unit.INSTANCE;
            case 2:
                // Here count, not changedBits, gets the low bit and conversion, and changedBits
                // goes untouched as the last argument; the default branch does the same.
                int headerFlags = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                SectionHeader.Header((ListSource) this.color, this.enabled, this.modifier, composer, headerFlags, this.changedBits);
                return Unit.INSTANCE;
            default:
                int cvcFlags = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                CvcRecollectionTextField.CvcField((CvcDetails) this.color, this.enabled, this.modifier, composer, cvcFlags, this.changedBits);
                return Unit.INSTANCE;
        }
    }
}
