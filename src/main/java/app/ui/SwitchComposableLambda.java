/*
 * Restart body for seven parameterless composables, chosen by kind; it carries nothing but the
 * changed mask. Kinds 0 to 5 each map to one target, and every other value runs
 * PaymentSheetTopBarCloseButton.show. Each case casts the first argument to Composer and passes
 * the mask with its lowest bit set.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import keys.LazyKeyItems;
import app.lazy.keys.PaymentSheetTopBarCloseButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.compose2.PackPlaceholderKt;
import app.compose2.ComposeUtilsKt;
import spacing.DonationSpacing;
import status.Banner;

public final class SwitchComposableLambda implements Function2 {
    /**
     * Mapping: 0 itemRow, 1 Banner.show, 2 keepScreenOn, 3 packPlaceholder, 4
     * DonationSpacing.show, 5 LazyKeyItems.content. 6 and anything else, negatives included, reach
     * the default.
     */
    public final int kind;
    /**
     * The only state replayed, since none of the targets takes another argument.
     */
    public final int changed;

    public SwitchComposableLambda(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // With a saved mask of 2, the target receives updateChangedFlags(3).
                PaymentItemComposables.itemRow(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                Banner.show(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ComposeUtilsKt.keepScreenOn(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                PackPlaceholderKt.packPlaceholder(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                DonationSpacing.show(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                LazyKeyItems.content(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // A kind outside 0 to 5 does not throw here; it renders the close button instead.
                PaymentSheetTopBarCloseButton.show(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
