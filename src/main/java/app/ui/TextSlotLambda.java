/*
 * Composable text slot that resolves a captured DescribedParcelable to a string and draws it. Kind
 * 0 renders the string with material Text, using the body style and text color from
 * Preconditions2. Any other kind passes it to DropdownLabelText.show. Both branches skip their
 * work when Compose allows it.
 */
package app.ui;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import app.contract.DescribedParcelable;
import form.DropdownLabelText;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import style.Preconditions2;
import text.ResolvableText;

public final class TextSlotLambda implements Function2 {
    public final int kind;
    /**
     * Resolved anew on every run through ResolvableText.resolve with the current composer, never
     * cached in this object.
     */
    public final DescribedParcelable text;

    public TextSlotLambda(DescribedParcelable text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // The low two bits of the incoming mask decide skipping. Only the value 2 lets the
                // body skip, and only when the composer reports it may. 0, 1 or 3 always run the
                // body; for example, 7 & 3 = 3 forces a run.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1679966252, changed, -1, "com.stripe.android.link.ui.wallet.AlertMessage.<anonymous> (WalletScreen.kt:849)");
                    }
                    // Resolution happens inside the non-skipped path, so a skipped pass does no
                    // string lookup.
                    String label = ResolvableText.resolve(this.text, composer, 0);
                    TextStyle style = Preconditions2.typography(composer).body;
                    // The label, the text color and the body style are the only values passed here
                    // that are not null, zero or false.
                    TextKt.Text__4IGK_g(label, null, Preconditions2.colors(composer).textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Jumps past the group without resolving the text or emitting anything,
                    // keeping the previous output.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Same skip rule as kind 0.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1236608478, changed, -1, "com.stripe.android.uicore.elements.LargeDropdownLabel.<anonymous> (DropdownFieldUI.kt:217)");
                    }
                    // The resolved string goes first; the second argument is left null.
                    DropdownLabelText.show(ResolvableText.resolve(this.text, composer, 0), null, composer, 0, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
