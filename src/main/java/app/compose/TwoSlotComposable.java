/*
 * Defers a call to one of two composables that each take a title and two Function0 callbacks, so
 * it can be handed on as a Function2 and run later with a Composer. Which one runs depends only on
 * the constructor used, and the two constructors differ just in parameter order.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.lazy.keys.KeyedListItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

final public class TwoSlotComposable implements Function2 {
    // Chooses which composable invoke() renders.
    public final int selector;
    public final String title;
    public final Function0 first;
    public final Function0 second;
    public final int changedBits;

    /**
     * Title first selects ListItem through the default branch.
     */
    public TwoSlotComposable(String title, final Function0 first, final Function0 second, int changed) {
        this.selector = 1;
        this.title = title;
        this.first = first;
        this.second = second;
        this.changedBits = changed;
    }

    /**
     * Callbacks first selects TitledActions.
     */
    public TwoSlotComposable(final Function0 first, final Function0 second, String title, int changed) {
        this.selector = 0;
        this.first = first;
        this.second = second;
        this.title = title;
        this.changedBits = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int selector = this.selector;
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        switch (selector) {
            case 0:
                // Both targets take the converted flags and the composer ahead of the data, unlike
                // the other composables here. Bit 0 is set first to force the re-run.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                BaseSubscribeFragment.TitledActions(flags, composer, this.title, this.first, this.second);
                return Unit.INSTANCE;
            default:
                KeyedListItem.ListItem(RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), composer, this.title, this.first, this.second);
                return Unit.INSTANCE;
        }
    }
}
