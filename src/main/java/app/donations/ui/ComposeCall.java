/*
 * Stores the arguments of one composable call so that the call can run again with the same values.
 * invoke casts the untyped slots back to the parameter types of the arm that kind selects, then
 * calls that composable with the flags saved at construction. The meaning of every slot, including
 * which int is the changed bitmask, depends on kind. Each dedicated constructor fixes its own
 * kind, so its stored types match that arm's casts. The generic constructor leaves that match to
 * its caller.
 */
package app.donations.ui;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.navigation.NavController;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.payment5.DonationPriceViewModel;
import kotlin.Unit;
import app.executors.DonationTextStyles;
import kotlinx.coroutines.flow.StateFlow;
import app.ui.RowLabelKt;
import app.wallpaper.ui.PackDetailsScreensKt;
import rm.TextRowKt;
import wk.ScrollableColumnKt;
import app.watchface.components.WatchfaceStatusLabelKt;

/** Recompose callback that re-invokes one of several composables, selected by {@code kind}. */
public final class ComposeCall implements Function2 {

    /**
     * Selects the arm in invoke: 0 through 4 each pick their own composable, and any other value,
     * for instance 5 or -1, runs the default arm.
     */
    public final int kind;
    /**
     * The four object slots carry different parameters per kind; arg0 is a NavController for kind
     * 0 but a Modifier for the default arm, so a slot is meaningful only together with kind.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * For kinds 0 to 2, arg4 is an ordinary int parameter and arg5 is the saved changed bitmask.
     * For kind 3, kind 4 and the default arm, arg4 is the bitmask and arg5 is the defaults mask.
     */
    public final int arg4;
    public final int arg5;

    /**
     * Receives the composer and a boxed int. The int is unboxed, so a non-Integer argument throws
     * ClassCastException, but its value is not used; the call is driven by the flags stored in the
     * fields. Every arm returns Unit.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                {
                    // Bit 0, the force flag, is OR-ed into the saved bitmask and the result goes
                    // through updateChangedFlags, so the repeated call runs its body instead of
                    // skipping. For example, a saved arg5 of 4 becomes 5 before the update.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg5 | 1);
                    {
                        {
                            NavController navController = (NavController) this.arg0;
                            int value = this.arg4;
                            String text = (String) this.arg1;
                            Function0 callback = (Function0) this.arg2;
                            DonationPriceViewModel donationViewModel = (DonationPriceViewModel) this.arg3;
                            int changedFlags = updatedFlags;
                            // The argument order differs from the field order: arg4 sits second,
                            // between the NavController and the text.
                            DonationPriceScreen.SetDonationPriceScreen(navController, value, text, callback, donationViewModel, composer, changedFlags);
                        }
                        return Unit.INSTANCE;
                    }
                }
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                {
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg5 | 1);
                    {
                        {
                            // Kind 1 needs a RowScopeInstance in arg0; any other object fails with
                            // ClassCastException here, not at construction.
                            RowScopeInstance rowScope = (RowScopeInstance) this.arg0;
                            Modifier modifier = (Modifier) this.arg2;
                            String firstText = (String) this.arg1;
                            String secondText = (String) this.arg3;
                            int value = this.arg4;
                            int changedFlags = updatedFlags;
                            // arg2 is passed before arg1, the same order in which the generic
                            // constructor takes its first three parameters.
                            RowLabelKt.RowLabel(rowScope, modifier, firstText, secondText, value, composer, changedFlags);
                        }
                        return Unit.INSTANCE;
                    }
                }
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                {
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg5 | 1);
                    {
                        {
                            StateFlow packListFlow = (StateFlow) this.arg0;
                            String text = (String) this.arg1;
                            int value = this.arg4;
                            Function1 firstHandler = (Function1) this.arg2;
                            Function1 secondHandler = (Function1) this.arg3;
                            int changedFlags = updatedFlags;
                            // The int arg4 goes between the text and the two handlers, mirroring
                            // the parameter order of the kind 2 constructor.
                            PackDetailsScreensKt.packDetailsScreen(packListFlow, text, value, firstHandler, secondHandler, composer, changedFlags);
                        }
                        return Unit.INSTANCE;
                    }
                }
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                {
                    // From kind 3 on, the changed bitmask comes from arg4 instead of arg5.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                    {
                        {
                            String text = (String) this.arg1;
                            Modifier modifier = (Modifier) this.arg0;
                            DonationTextStyles textStyles = (DonationTextStyles) this.arg2;
                            Arrangement.Horizontal horizontal = (Arrangement.Horizontal) this.arg3;
                            int changedFlags = updatedFlags;
                            int defaults = this.arg5;
                            // arg5 is forwarded as the defaults mask without the force bit or
                            // updateChangedFlags, because it marks parameters left at their
                            // defaults, not parameters that changed.
                            TextRowKt.TextRow(text, modifier, textStyles, horizontal, composer, changedFlags, defaults);
                        }
                        return Unit.INSTANCE;
                    }
                }
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                {
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                    {
                        {
                            ComposableLambda firstContent = (ComposableLambda) this.arg0;
                            ComposableLambda secondContent = (ComposableLambda) this.arg1;
                            Modifier modifier = (Modifier) this.arg2;
                            ScrollState scrollState = (ScrollState) this.arg3;
                            int changedFlags = updatedFlags;
                            int defaults = this.arg5;
                            // Both content lambdas are forwarded as stored, so the column receives
                            // the same ComposableLambda instances on every repeated call.
                            ScrollableColumnKt.ScrollableColumn(firstContent, secondContent, modifier, scrollState, composer, changedFlags, defaults);
                        }
                        return Unit.INSTANCE;
                    }
                }
            }
            // Reached by every kind outside 0 to 4. Only the generic constructor can set such a
            // kind, and its parameter order (arg0, arg2, arg1, arg3) matches the
            // WatchfaceStatusLabel argument order.
            default: {
                androidx.compose.runtime.Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                {
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                    {
                        {
                            Modifier modifier = (Modifier) this.arg0;
                            Painter painter = (Painter) this.arg2;
                            String text = (String) this.arg1;
                            TextDecoration textDecoration = (TextDecoration) this.arg3;
                            int changedFlags = updatedFlags;
                            int defaults = this.arg5;
                            WatchfaceStatusLabelKt.WatchfaceStatusLabel(modifier, painter, text, textDecoration, composer, changedFlags, defaults);
                        }
                        return Unit.INSTANCE;
                    }
                }
            }
        }
    }

    /**
     * Fixes kind 0; arg5 here is the changed bitmask and arg4 a plain int parameter.
     */
    public ComposeCall(NavController arg0, int arg4, String arg1, Function0 arg2, DonationPriceViewModel arg3, int arg5) {
        this.kind = 0;
        this.arg0 = arg0;
        this.arg4 = arg4;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg5 = arg5;
    }

    /**
     * Takes kind from the caller and checks no types, so a mismatch between kind and the stored
     * objects appears later as a ClassCastException in invoke. Its order fits kind 1 and the
     * default arm.
     */
    public ComposeCall(Object arg0, Object arg2, String arg1, Object arg3, int arg4, int arg5, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }

    public ComposeCall(StateFlow arg0, String arg1, int arg4, Function1 arg2, Function1 arg3, int arg5) {
        this.kind = 2;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg4 = arg4;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg5 = arg5;
    }

    /**
     * Fixes kind 3; arg4 here is the changed bitmask and arg5 the defaults mask.
     */
    public ComposeCall(String arg1, Modifier arg0, DonationTextStyles arg2, Arrangement.Horizontal arg3, int arg4, int arg5) {
        this.kind = 3;
        this.arg1 = arg1;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }

    /**
     * Fixes kind 4, with the same arg4 and arg5 roles as kind 3.
     */
    public ComposeCall(ComposableLambda arg0, ComposableLambda arg1, Modifier arg2, ScrollState arg3, int arg4, int arg5) {
        this.kind = 4;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }
}
