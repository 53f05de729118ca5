/*
 * Captures the arguments of one of three composable calls so the Compose runtime can re-run that
 * call with the same values when its scope recomposes. The constructor that is used fixes kind and
 * spreads the arguments over shared fields, and each field holds a different type depending on the
 * kind. invoke casts the fields back in the same pairing and passes them to DonationScreenContent,
 * PaymentList or PaymentScaffold.
 */
package app.donations.ui;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.appearance.EmbeddedAppearance;
import app.appearance.ScreenColors;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Function;
import app.payments.PaymentListKt;
import app.payments.PaymentListState;
import app.payments.PaymentScaffoldKt;
import app.sheet.PaymentSheetConfig;

public final class DonationComposeCall implements Function2 {
    /**
     * Changed flags from the original call; every re-invocation reuses them rather than the flags
     * the runtime passes in.
     */
    public final int $$changed;
    public final boolean $authStateChanging;
    public final Function $onAddPaymentMethod;
    public final Object $onContinue;
    public final Object $priceRow;
    public final boolean $showSavedMethods;
    public final Object $userEmail;
    public final Object $lastArgument;
    /**
     * 0 selects DonationScreenContent, 1 selects PaymentList, and 2 or any other value selects
     * PaymentScaffold.
     */
    public final int kind;

    /**
     * Kind 2 stores padding in $userEmail, the callback in $onAddPaymentMethod, the modifier in
     * $priceRow, colors in $onContinue and the content lambda in $lastArgument. The default branch
     * of invoke must cast them back in exactly this pairing.
     */
    public DonationComposeCall(boolean authStateChanging, boolean showSavedMethods, PaddingValues paddingValues, Function0 invoke, Modifier modifier, ScreenColors screenAccentColor, ComposableLambda textFieldColors, int changed) {
        this.kind = 2;
        this.$authStateChanging = authStateChanging;
        this.$showSavedMethods = showSavedMethods;
        this.$userEmail = paddingValues;
        this.$onAddPaymentMethod = invoke;
        this.$priceRow = modifier;
        this.$onContinue = screenAccentColor;
        this.$lastArgument = textFieldColors;
        this.$$changed = changed;
    }

    /**
     * Kind 0 stores the context, price text, content lambda and two actions; case 0 of invoke
     * reads them back in this order.
     */
    public DonationComposeCall(Context context, String priceText, boolean authStateChanging, Function2 composableContent, boolean showSavedMethods, Function0 firstAction, Function0 secondAction, int changed) {
        this.kind = 0;
        this.$userEmail = context;
        this.$priceRow = priceText;
        this.$authStateChanging = authStateChanging;
        this.$onContinue = composableContent;
        this.$showSavedMethods = showSavedMethods;
        this.$onAddPaymentMethod = firstAction;
        this.$lastArgument = secondAction;
        this.$$changed = changed;
    }

    /**
     * Kind 1 stores the list state, sheet config, modifier, a three-argument lambda and the
     * appearance passed to PaymentList.
     */
    public DonationComposeCall(boolean authStateChanging, boolean showSavedMethods, PaymentListState listState, PaymentSheetConfig sheetConfig, Modifier modifier, Function3 screenAccentColor, EmbeddedAppearance textFieldColors, int changed) {
        this.kind = 1;
        this.$authStateChanging = authStateChanging;
        this.$showSavedMethods = showSavedMethods;
        this.$userEmail = listState;
        this.$priceRow = sheetConfig;
        this.$onContinue = modifier;
        this.$onAddPaymentMethod = screenAccentColor;
        this.$lastArgument = textFieldColors;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // Adding the lowest bit marks the call as forced before updateChangedFlags adjusts
                // the stored flags. For example, stored flags of 0 go in as 1.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DonationScreenKt.DonationScreenContent((Context) this.$userEmail, (String) this.$priceRow, this.$authStateChanging, (Function2) this.$onContinue, this.$showSavedMethods, (Function0) this.$onAddPaymentMethod, (Function0) this.$lastArgument, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                PaymentListKt.PaymentList(this.$authStateChanging, this.$showSavedMethods, (PaymentListState) this.$userEmail, (PaymentSheetConfig) this.$priceRow, (Modifier) this.$onContinue, (Function3) this.$onAddPaymentMethod, (EmbeddedAppearance) this.$lastArgument, composer2, changedFlags2);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                PaymentScaffoldKt.PaymentScaffold(this.$authStateChanging, this.$showSavedMethods, (PaddingValues) this.$userEmail, (Function0) this.$onAddPaymentMethod, (Modifier) this.$priceRow, (ScreenColors) this.$onContinue, (ComposableLambda) this.$lastArgument, composer3, $changed);
                return kotlin.Unit.INSTANCE;
        }
    }
}
