/*
 * Captures the arguments of one of two composable calls, ThanksForUpiDonationScreen or
 * ScrollableItem, and replays them from invoke, with kind choosing the arm. The two int fields
 * swap roles between the arms, so each constructor fills the slots that its own arm reads.
 */
package app.donations.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import wk.ScrollableItemKt;
import kotlin.Unit;

/** Recompose callback that re-invokes one of two composables, selected by {@code kind}. */
public final class ComposeDispatcher implements Function2 {

    public final int kind;
    /**
     * For kind 0, arg0 is passed through as a plain int after the composer and arg3 is the changed
     * bitmask. For kind 1, arg0 is the bitmask and arg3 the defaults mask.
     */
    public final int arg0;
    public final long arg1;
    public final Object arg2;
    public final int arg3;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                {
                    // Kind 0 OR-s bit 0 into arg3 before updateChangedFlags, so a saved 6 becomes
                    // 7.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg3 | 1);
                    {
                        {
                            String text = (String) this.arg2;
                            long value = this.arg1;
                            int number = this.arg0;
                            int changedFlags = updatedFlags;
                            ThanksForUpiDonationScreenKt.ThanksForUpiDonationScreen(text, value, composer, number, changedFlags);
                        }
                        return Unit.INSTANCE;
                    }
                }
            }
            // Any kind other than 0 lands here. Only the Modifier constructor sets a non-zero
            // kind.
            default: {
                androidx.compose.runtime.Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                {
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg0 | 1);
                    {
                        {
                            Modifier modifier = (Modifier) this.arg2;
                            long value = this.arg1;
                            int changedFlags = updatedFlags;
                            int defaults = this.arg3;
                            ScrollableItemKt.ScrollableItem(modifier, value, composer, changedFlags, defaults);
                        }
                        return Unit.INSTANCE;
                    }
                }
            }
        }
    }

    /**
     * Fixes kind 0. The two ints arrive as arg0 then arg3, ahead of the text and the long.
     */
    public ComposeDispatcher(int arg0, int arg3, String arg2, long arg1) {
        this.kind = 0;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    public ComposeDispatcher(Modifier arg2, long arg1, int arg0, int arg3) {
        this.kind = 1;
        this.arg2 = arg2;
        this.arg1 = arg1;
        this.arg0 = arg0;
        this.arg3 = arg3;
    }
}
