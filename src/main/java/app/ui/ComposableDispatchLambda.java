/*
 * Stores up to five captured arguments in untyped slots, plus a kind tag and a changed mask. When
 * Compose invokes it with a Composer, it casts the slots back and calls one of ten composables.
 * Each constructor fills the slots in its own order, so the slot a value lands in depends on which
 * constructor built the instance. invoke then reads each slot as the type its case expects. A slot
 * of the wrong type throws ClassCastException during composition, not at construction, so the
 * constructor and the kind must agree.
 */
package app.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;
import indicator.Indicator;
import keys.KeyLabels;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import layout.PaddingLayouts;
import lazylist.LazyItemState;
import model.PaymentMethodItem;
import navgraph.NavActions;
import navgraph.NavGraphComposables;
import navigation.NavigationGraph;
import navigation.NavigationHost;
import navigation.NavigationHostComposables;
import packs.PackViewModel;
import step.FlowStep;
import app.wallpaper.ui.WallpaperManagerScreenKt;

public final class ComposableDispatchLambda implements Function2 {
    /**
     * Selects the case in invoke: 0 to 8 each call a distinct composable, and every other value
     * falls to the navGraph call.
     */
    public final int kind;
    /**
     * Mask from the original call; every case passes it on with its lowest bit set.
     */
    public final int changed;
    public final Object first;
    public final Object fifth;
    public final Object fourth;
    public final Object second;
    public final Object third;

    /**
     * Fixes kind at 1, the MatchAssetPredicate.match case. That case reads the Modifier from
     * third, the item from first, and the three actions from fourth, second and fifth in that
     * order.
     */
    public ComposableDispatchLambda(Modifier modifier, PaymentMethodItem item, Function0 action1, Function0 action2, Function0 action3, int changed) {
        this.kind = 1;
        this.third = modifier;
        this.first = item;
        this.fourth = action1;
        this.second = action2;
        this.fifth = action3;
        this.changed = changed;
    }

    /**
     * Fixes kind at 5 for PaddingLayouts.padded. The slots are filled in parameter order, so first
     * to fifth match that call's arguments one to one.
     */
    public ComposableDispatchLambda(PaddingValues padding, kotlin.jvm.functions.Function3 content, Modifier modifier, ComposableLambda lambda1, ComposableLambda lambda2, int changed) {
        this.kind = 5;
        this.first = padding;
        this.second = content;
        this.third = modifier;
        this.fourth = lambda1;
        this.fifth = lambda2;
        this.changed = changed;
    }

    /**
     * The caller picks the kind. The ComposableLambda goes to fourth and the last object to fifth.
     * Kinds 0, 6 and 8 read this layout: each casts fourth to ComposableLambda and third to
     * Modifier.
     */
    public ComposableDispatchLambda(Object first, Object second, Modifier modifier, Object fifth, ComposableLambda lambda, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = modifier;
        this.fifth = fifth;
        this.fourth = lambda;
        this.changed = changed;
    }

    /**
     * The caller picks the kind and passes the slots in the order first, fourth, second, fifth,
     * third. That mirrors the argument order of the calls in kinds 2, 3 and 7 and in the default
     * case.
     */
    public ComposableDispatchLambda(Object first, Object fourth, Object second, Object fifth, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.fifth = fifth;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Fixes kind at 4 for KeyLabels.label. The label call reads second, fifth, first and fourth as
     * its four strings, so the constructor's parameter order is also the call's order.
     */
    public ComposableDispatchLambda(String second, String fifth, String first, String fourth, Modifier modifier, int changed) {
        this.kind = 4;
        this.second = second;
        this.fifth = fifth;
        this.first = first;
        this.fourth = fourth;
        this.third = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every case follows one pattern: cast composerArg to Composer, cast the slots for its
        // target, and pass the mask with bit 0 set. For example, a saved 0 reaches the target as
        // updateChangedFlags(1).
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The row scope comes from first and the content lambda from fourth; the two
                // strings come from second, then fifth.
                PaymentItemComposables.labelRow((RowScopeInstance) this.first, (ComposableLambda) this.fourth, (String) this.second, (String) this.fifth, (Modifier) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                MatchAssetPredicate.match((Modifier) this.third, (PaymentMethodItem) this.first, (Function0) this.fourth, (Function0) this.second, (Function0) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                PaymentMethodSection.content((ScreenEntry) this.first, (Function1) this.fourth, (Function1) this.second, (Function0) this.fifth, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The two read-only StateFlows come from first and second, the MutableStateFlow
                // from fourth, and the FlowStep from fifth.
                Indicator.show((kotlinx.coroutines.flow.StateFlow) this.first, (MutableStateFlow) this.fourth, (kotlinx.coroutines.flow.StateFlow) this.second, (FlowStep) this.fifth, (Modifier) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                KeyLabels.label((String) this.second, (String) this.fifth, (String) this.first, (String) this.fourth, (Modifier) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                PaddingLayouts.padded((PaddingValues) this.first, (kotlin.jvm.functions.Function3) this.second, (Modifier) this.third, (ComposableLambda) this.fourth, (ComposableLambda) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Unlike kind 5, fifth holds a LazyItemState, and only one ComposableLambda is
                // passed, taken from fourth.
                PaddingLayouts.paddedItem((PaddingValues) this.first, (kotlin.jvm.functions.Function3) this.second, (Modifier) this.third, (LazyItemState) this.fifth, (ComposableLambda) this.fourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Passes the PackViewModel from first plus three callbacks of different arities: a
                // Function0 in fourth and fifth, a Function2 in second and a Function1 in third.
                WallpaperManagerScreenKt.WallpaperManagerScreen((PackViewModel) this.first, (Function0) this.fourth, (Function2) this.second, (Function0) this.fifth, (Function1) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                NavigationHostComposables.navigationHost((NavigationHost) this.first, (NavigationGraph) this.second, (Modifier) this.third, (Function0) this.fifth, (ComposableLambda) this.fourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Catches kind 9 and any unexpected value, so an out-of-range kind still calls
                // navGraph. It throws ClassCastException only when a non-null slot holds another
                // type.
                NavGraphComposables.navGraph((kotlinx.coroutines.flow.SharedFlow) this.first, (NavHostController) this.fourth, (NavActions) this.second, (Function1) this.fifth, (Function1) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
