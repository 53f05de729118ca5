/*
 * Stores the arguments of one of two composable calls and replays them when the Compose runtime
 * invokes this object, with the kind fixed by the constructor that is used. Kind 0 re-runs
 * Preconditions2.ResultContent with a forced changed mask. Kind 1 hands the stored values, the
 * stored flags and the incoming flags to NavHostKt.m and returns whatever that call returns.
 */
package app.donations.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import app.checkout.Preconditions2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Function;
import app.model.Reward;

import kotlin.jvm.functions.Function1;

public final class NavHostCall implements Function2 {
    public final String $etag;
    public final int $index;
    /**
     * 0 replays ResultContent; any other value takes the NavHostKt.m branch.
     */
    public final int $kind;
    public final Object $onAction;
    public final Function $onDismiss;
    public final String $sku;
    public final int $$changed;
    public final Object $state;

    public NavHostCall(int index, String linkedinUrl, Reward state, String title, Function0 onAction, Function0 onDismiss, int $changed) {
        this.$kind = 0;
        this.$index = index;
        this.$etag = linkedinUrl;
        this.$state = state;
        this.$sku = title;
        this.$onAction = onAction;
        this.$onDismiss = onDismiss;
        this.$$changed = $changed;
    }

    /**
     * Kind 1 puts the controller in $state, the modifier in $onAction, the callback in $onDismiss
     * and the page in $index; the default branch casts them back in this pairing.
     */
    public NavHostCall(NavHostController uiState, String linkUrl, Modifier modifier, String scrollState, Function1 onNavigateAction, int currentPage, int $changed) {
        this.$kind = 1;
        this.$state = uiState;
        this.$etag = linkUrl;
        this.$onAction = modifier;
        this.$sku = scrollState;
        this.$onDismiss = onNavigateAction;
        this.$index = currentPage;
        this.$$changed = $changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.$kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // Setting the lowest bit marks the replayed call as forced before
                // updateChangedFlags adjusts the stored mask.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Preconditions2.ResultContent(this.$index, this.$etag, (Reward) this.$state, this.$sku, (Function0) this.$onAction, (Function0) this.$onDismiss, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                // Unlike kind 0, the incoming flags are unboxed and passed on together with the
                // unmodified stored mask; a null flag argument throws here.
                int flags = (Integer) flagsArg;
                return NavHostKt.m(
                        (NavHostController) this.$state,
                        this.$etag,
                        (Modifier) this.$onAction,
                        this.$sku,
                        (Function1) this.$onDismiss,
                        this.$index,
                        this.$$changed,
                        composer2,
                        flags
                );
        }
    }
}
