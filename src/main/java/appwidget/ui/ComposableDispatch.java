/*
 * Packs many unrelated composable calls behind one restart block. kind picks the target, and
 * first, second and third hold its arguments, whose types depend entirely on kind. invoke checks
 * the incoming int, derives adjusted flags once from the stored value, and casts the slots for the
 * chosen call. Most branches return Unit, while kinds 6, 7 and 8 return their callee's result. A
 * value in the wrong slot for its kind is not caught at construction; it fails with a
 * ClassCastException only when invoke runs.
 */
package appwidget.ui;

import app.address.NavigationHost;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.compose.SettingsEntry;
import app.compose.SettingsHolder;
import app.contract.DescribedParcelable;
import app.donations.ui.DonationScreenKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.form.FormContent;
import app.form.FormState;
import app.form2.FormScaffold;
import app.form2.LinkAccount;
import app.form2.SignUpParams;
import app.lazy.keys.CardComponents;
import app.lazy.keys.ListFormContent;
import app.lazy.keys.PlaybackConfig;
import app.lazy.keys.ShareableItem;
import app.lazy.keys.ShareableList;
import app.link.LinkScreenContent;
import app.link.LinkScreenState;
import app.link.LinkSection;
import app.listitems.ListItemContent;
import app.manage.ManageOptions;
import app.manage.ManageState;
import app.payment.PaymentInfo;
import app.payment2.AutocompleteState;
import app.payment2.PaymentHost;
import app.payment2.PaymentLayout;
import app.payment2.PaymentParcelable;
import app.payment2.PaymentSheetComponents;
import app.payment5.AdsViewModel;
import app.paymentmethods.BankAccountInfoState;
import app.paymentmethods.CardDetails2;
import app.paymentmethods.PaymentMethodItem;
import app.settings.DonationSpacing;
import app.signup.SignUpForm;
import app.signup.SignUpState;
import app.ui.HintSection;
import app.ui.HintStyle;
import app.ui.ListContent;
import app.ui.RowActions;
import app.ui.compose.Mode;
import app.ui.compose.ModeComponents;
import app.ui.compose.ModeSelector;
import app.ui.compose.ModeState;
import app.values.NamedValue;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.stripe.android.paymentelement.embedded.manage.ManageActivity;
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import navigation.BottomNavItem;
import navigation.bottombar.BottomNavigationKt;

import kotlin.Unit;

public final class ComposableDispatch implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 28 each have a case, and every other value,
     * including negatives, reaches SignUpFields.
     */
    public final int kind;
    /**
     * The argument slots are untyped, so the parameter each one feeds depends on kind. Slot order
     * does not always match the callee's parameter order; kind 14, for instance, passes second,
     * third, then first.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * The flags from the original call. Most branches get an adjusted copy, but kinds 6, 7 and 8
     * receive this value unchanged.
     */
    public final int changed;

    /**
     * General form, where the caller fills all three slots. kind must agree with the types that
     * the matching case casts to.
     */
    public ComposableDispatch(int changed, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Fixes kind 20, with the NamedValue in first and the string in second. Case 20 reorders them
     * so LinkField gets the string, the NamedValue, then the function.
     */
    public ComposableDispatch(String str, NamedValue namedValue, Function1 function, int changed) {
        this.kind = 20;
        this.second = str;
        this.first = namedValue;
        this.third = function;
        this.changed = changed;
    }

    /**
     * Puts the two strings in second and third and lets the caller choose kind. This fits cases 0,
     * 14 and 17, which read strings from exactly those slots, with first holding the
     * ScrollableQuanoRen, the Modifier or the CardDetails2 respectively.
     */
    public ComposableDispatch(String str, String str2, int changed, int kind, Object first) {
        this.kind = kind;
        this.second = str;
        this.third = str2;
        this.first = first;
        this.changed = changed;
    }

    /**
     * Fixes kind 25, storing the AutocompleteState in third and the string in second. Case 25
     * swaps them back so PaymentInfoSection receives info, state, then string.
     */
    public ComposableDispatch(PaymentInfo paymentInfo, AutocompleteState autocompleteState, String str, int changed) {
        this.kind = 25;
        this.first = paymentInfo;
        this.third = autocompleteState;
        this.second = str;
        this.changed = changed;
    }

    @Override // app.callbacks.ComposableContent
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        ((Number) changedArg).getClass();
        // This is computed for every kind, even though kinds 6 to 8 ignore it. For example, a
        // stored changed of 0 is passed on as updateChangedFlags(1). The cast on the previous line
        // rejects a null or non-Number flags argument before any branch runs.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                ((ScrollableQuanoRen) first).TitleAndSubtitle((String) second, (String) third, (Composer) composerArg, updateChangedFlags);
                return unit;
            case 1:
                DonationScreenKt.DonationScreen((NavController) first, (String) second, (AdsViewModel) third, (Composer) composerArg, updateChangedFlags);
                return unit;
            case 2:
                ListContent.ItemList((Modifier) first, (List) second, (Function1) third, (Composer) composerArg, updateChangedFlags);
                return unit;
            case 3:
                RowActions.PaymentMethodRow((RowScopeInstance) first, (Modifier) second, (PaymentMethodItem) third, (Composer) composerArg, updateChangedFlags);
                return unit;
            case 4:
                RowActions.BankAccountRow((RowScopeInstance) first, (Modifier) second, (BankAccountInfoState) third, (Composer) composerArg, updateChangedFlags);
                return unit;
            case 5:
                HintSection.Hint((DescribedParcelable) first, (HintStyle) second, (Modifier) third, (Composer) composerArg, updateChangedFlags);
                return unit;
            // Unlike the Unit branches, kinds 6 to 8 hand over the stored changed value and the
            // raw incoming int separately. They return the callee's own result instead of Unit.
            case 6:
                return LifecycleEffectKt.m((LifecycleOwner) first, (LifecycleStartStopEffectScope) second, (Function1) third, this.changed, (Composer) composerArg, ((Number) changedArg).intValue());
            case 7:
                return LifecycleEffectKt.f((LifecycleOwner) first, (LifecycleResumePauseEffectScope) second, (Function1) third, this.changed, (Composer) composerArg, ((Number) changedArg).intValue());
            case 8:
                return NavBackStackEntryProviderKt.c((NavBackStackEntry) first, (SaveableStateHolder) second, (Function2) third, this.changed, (Composer) composerArg, ((Number) changedArg).intValue());
            case 9:
                FormContent.Form((FormState) first, (Function0) second, (Function0) third, (Composer) composerArg, updateChangedFlags);
                return unit;
            case 10:
                DonationSpacing.SettingsItem((SettingsHolder) first, (SettingsEntry) second, (Function0) third, (Composer) composerArg, updateChangedFlags);
                return unit;
            // Here first holds the ManageActivity instance itself, and q is called on it with the
            // state and options from the other slots.
            case 11:
                int m = ManageActivity.m;
                ((ManageActivity) first).q((ManageState) second, (ManageOptions) third, (Composer) composerArg, updateChangedFlags);
                return unit;
            case 12:
                ModeSelector.ModeOption((Mode) first, (String) second, (Function0) third, (Composer) composerArg, updateChangedFlags);
                return unit;
            case 13:
                ModeComponents.ModePicker((ModeState) first, (Function1) second, (Modifier) third, (Composer) composerArg, updateChangedFlags);
                return unit;
            case 14:
                // The Modifier sits in first but is passed last, after the two strings.
                ModeComponents.ModeLabel((String) second, (String) third, (Modifier) first, (Composer) composerArg, updateChangedFlags);
                return unit;
            case 15:
                ShareableList.ShareableItems((ShareableItem) first, (List) second, (Function1) third, (Composer) composerArg, updateChangedFlags);
                return unit;
            case 16:
                ListFormContent.ListItem((PlaybackConfig) first, (ListItemContent) second, (Modifier) third, (Composer) composerArg, updateChangedFlags);
                return unit;
            case 17:
                // The CardDetails2 sits in first but is passed after the two strings.
                CardComponents.CardField((String) second, (String) third, (CardDetails2) first, (Composer) composerArg, updateChangedFlags);
                return unit;
            case 18:
                FormScaffold.FormLayout((ComposableLambda) first, (ComposableLambda) second, (Modifier) third, (Composer) composerArg, updateChangedFlags);
                return unit;
            case 19:
                LinkSection.LinkSectionContent((LinkScreenState) first, (Modifier) second, (Function0) third, (Composer) composerArg, updateChangedFlags);
                return unit;
            case 20:
                LinkScreenContent.LinkField((String) second, (NamedValue) first, (Function1) third, (Composer) composerArg, updateChangedFlags);
                return unit;
            case 21:
                LinkScreenContent.LinkActions((Function1) first, (Function1) second, (Function1) third, (Composer) composerArg, updateChangedFlags);
                return unit;
            // As with kind 11, first holds the activity, and m is called on it with the navigation
            // host and the controller.
            case 22:
                int j = AddressElementActivity.j;
                ((AddressElementActivity) first).m((NavigationHost) second, (NavHostController) third, (Composer) composerArg, updateChangedFlags);
                return unit;
            case 23:
                PaymentLayout.PaymentColumn((Modifier) first, (Alignment.Horizontal) second, (ComposableLambda) third, (Composer) composerArg, updateChangedFlags);
                return unit;
            case 24:
                // Kinds 24 and 26 cast third to Integer, so that slot must hold a boxed Integer or
                // null, never another Number type.
                PaymentSheetComponents.PaymentHostSection((PaymentHost) first, (PaymentParcelable) second, (Integer) third, (Composer) composerArg, updateChangedFlags);
                return unit;
            case 25:
                PaymentSheetComponents.PaymentInfoSection((PaymentInfo) first, (AutocompleteState) third, (String) second, (Composer) composerArg, updateChangedFlags);
                return unit;
            case 26:
                PaymentSheetComponents.AutocompleteSection((PaymentHost) first, (AutocompleteState) second, (Integer) third, (Composer) composerArg, updateChangedFlags);
                return unit;
            case 27:
                // first must be the MutableStateFlow itself, not a value read from it.
                BottomNavigationKt.BottomNavigation((MutableStateFlow) first, (Function1) second, (Function0) third, (Composer) composerArg, updateChangedFlags);
                return unit;
            case 28:
                // Kind 28 and the default branch use break rather than return, but both reach the
                // shared return of Unit below.
                composer = (Composer) composerArg;
                // third must be an ArrayList specifically; any other List implementation fails
                // this cast.
                BottomNavigationKt.BottomNavigationBar((Function1) first, (BottomNavItem) second, (ArrayList) third, composer, updateChangedFlags);
                break;
            default:
                // Every kind without its own case ends here, so an out-of-range kind draws the
                // sign-up fields instead of failing.
                composer = (Composer) composerArg;
                SignUpForm.SignUpFields((LinkAccount) first, (SignUpParams) second, (SignUpState) third, composer, updateChangedFlags);
                break;
        }
        return unit;
    }
}
