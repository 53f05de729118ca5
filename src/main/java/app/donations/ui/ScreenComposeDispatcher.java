/*
 * Replays one of nineteen composable calls from four object slots and one int saved at
 * construction, so the call can run again with its original arguments. invoke casts the slots to
 * the types expected by the arm that kind selects and passes them in that arm's own order, which
 * often differs from field order. Every arm treats arg4 as the saved changed bitmask. The
 * constructors differ in parameter order and types. Two of them fix their kind; the others take
 * kind from the caller and check nothing, so a wrong slot type surfaces only as a
 * ClassCastException in invoke.
 */
package app.donations.ui;

import android.graphics.Bitmap;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Function;
import kotlin.Unit;
import app.ui.ScreenEntry;
import app.ui.SettingsItem;
import app.ui.SettingsScreenKt;
import app.cards.CardPostVideoKt;
import app.features.HeaderView;
import app.util.AppUtils;
import app.ui.compose2.RadioButtonGroupKt;
import app.ui2.WatchTutorialVideoPlayerKt;
import ads.nativead.AdPageKt;
import kl.ItemListState;
import app.lazy.keys.CardUpdateParams;
import app.lazy.keys.LazyKeyListKt;
import app.lazy.keys.LazyKeyState;
import markers.MarkerEntry;
import op.PaymentViewModel;
import ads.model.AdPlacementSpec;
import ro.PaymentMethodUi;
import rm.CheckboxItem;
import rm.LabelCheckboxKt;
import rm.LinkScreenContent;
import rm.NavHostContentKt;
import vm.ActionRowKt;
import vm.ActionRowState;
import wq.ActionRowData;
import wm.ItemData;
import donations.ui.ComposeScreens;
import ym.CardStatusUi;
import ol.ItemListKt;

/** Recompose callback that re-invokes one of many screen composables, selected by {@code kind}. */
public final class ScreenComposeDispatcher implements Function2 {

    /**
     * Values 0 to 17 select their own arm. 18 and any other value, negatives included, run the
     * default card update arm.
     */
    public final int kind;
    /**
     * Slot meaning depends on kind. arg0 is a NavController for kind 0, a List for kinds 1 and 5,
     * and a String for kind 16, so a slot can be read only together with kind.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * The only int slot, and in every arm the changed bitmask. Each arm OR-s in bit 0 before
     * updateChangedFlags, so a saved 2 becomes 3.
     */
    public final int arg4;

    /**
     * Receives the composer and a boxed int. The int is unboxed, so a non-Integer argument throws,
     * but its value is ignored in favor of arg4. Each arm returns Unit.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                {
                    // Every arm repeats this step. Setting bit 0 forces the repeated call to run
                    // its body instead of skipping it.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                    {
                        {
                            NavController navController = (NavController) this.arg0;
                            String text = (String) this.arg1;
                            // The Long is a boxed reference, so a null in arg2 passes the cast and
                            // reaches SetGoalScreen as null.
                            Long value = (Long) this.arg2;
                            Function0 callback = (Function0) this.arg3;
                            int changedFlags = updatedFlags;
                            DonationGoalScreens.SetGoalScreen(navController, text, value, callback, composer, changedFlags);
                        }
                        return Unit.INSTANCE;
                    }
                }
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                {
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                    {
                        {
                            List items = (List) this.arg0;
                            String firstText = (String) this.arg1;
                            String secondText = (String) this.arg2;
                            Function1 handler = (Function1) this.arg3;
                            int changedFlags = updatedFlags;
                            // Kind 1 passes the slots in field order: the list, the two strings,
                            // then the handler.
                            DonationPriceScreen.PriceChipButtons(items, firstText, secondText, handler, composer, changedFlags);
                        }
                        return Unit.INSTANCE;
                    }
                }
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                {
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                    {
                        {
                            SettingsItem settingsItem = (SettingsItem) this.arg0;
                            Function1 firstHandler = (Function1) this.arg1;
                            Function1 secondHandler = (Function1) this.arg2;
                            Function0 callback = (Function0) this.arg3;
                            int changedFlags = updatedFlags;
                            // Kind 2 forwards all four slots in field order, the two Function1
                            // handlers before the Function0 callback.
                            SettingsScreenKt.SettingsContent(settingsItem, firstHandler, secondHandler, callback, composer, changedFlags);
                        }
                        return Unit.INSTANCE;
                    }
                }
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                {
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                    {
                        {
                            ScreenEntry screenEntry = (ScreenEntry) this.arg0;
                            Function0 firstCallback = (Function0) this.arg3;
                            Function0 secondCallback = (Function0) this.arg1;
                            Function0 thirdCallback = (Function0) this.arg2;
                            int changedFlags = updatedFlags;
                            // The callbacks go out as arg3, arg1, arg2. That is the parameter
                            // order of the constructor taking (arg0, Function0 arg3, Function0
                            // arg1, Function arg2).
                            SettingsScreenKt.ScreenEntryContent(screenEntry, firstCallback, secondCallback, thirdCallback, composer, changedFlags);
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
                            String text = (String) this.arg1;
                            Function0 callback = (Function0) this.arg3;
                            // arg0 holds a boxed Integer that is passed third, after the text and
                            // the callback. The kind 4 constructor takes its parameters in this
                            // same order.
                            Integer number = (Integer) this.arg0;
                            Bitmap bitmap = (Bitmap) this.arg2;
                            int changedFlags = updatedFlags;
                            CardPostVideoKt.PostVideoContent(text, callback, number, bitmap, composer, changedFlags);
                        }
                        return Unit.INSTANCE;
                    }
                }
            }
            case 5: {
                androidx.compose.runtime.Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                {
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                    {
                        {
                            List items = (List) this.arg0;
                            Function1 handler = (Function1) this.arg2;
                            Modifier modifier = (Modifier) this.arg3;
                            String text = (String) this.arg1;
                            int changedFlags = updatedFlags;
                            // The text in arg1 goes before the handler in arg2, and the Modifier
                            // from arg3 comes last.
                            RadioButtonGroupKt.RadioButtonGroup(items, text, handler, modifier, composer, changedFlags);
                        }
                        return Unit.INSTANCE;
                    }
                }
            }
            case 6: {
                androidx.compose.runtime.Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                {
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                    {
                        {
                            Modifier modifier = (Modifier) this.arg0;
                            ExoPlayer exoPlayer = (ExoPlayer) this.arg1;
                            Function0 firstCallback = (Function0) this.arg3;
                            Function0 secondCallback = (Function0) this.arg2;
                            int changedFlags = updatedFlags;
                            // The two callbacks are passed as arg3 then arg2. That mirrors the
                            // constructor taking (arg0, arg1, Function0 arg3, arg2).
                            WatchTutorialVideoPlayerKt.WatchTutorialVideoPlayer(modifier, exoPlayer, firstCallback, secondCallback, composer, changedFlags);
                        }
                        return Unit.INSTANCE;
                    }
                }
            }
            case 7: {
                androidx.compose.runtime.Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                {
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                    {
                        {
                            AdPlacementSpec adPlacementSpec = (AdPlacementSpec) this.arg0;
                            // For kind 7, arg1 must hold a com.bumptech.glide.AdViewPool, or this
                            // cast throws.
                            com.bumptech.glide.AdViewPool glide = (com.bumptech.glide.AdViewPool) this.arg1;
                            HeaderView headerView = (HeaderView) this.arg2;
                            PagerState pagerState = (PagerState) this.arg3;
                            int changedFlags = updatedFlags;
                            // Kind 7 forwards all four slots in field order, ending with the
                            // PagerState.
                            AdPageKt.AdPage(adPlacementSpec, glide, headerView, pagerState, composer, changedFlags);
                        }
                        return Unit.INSTANCE;
                    }
                }
            }
            case 8: {
                androidx.compose.runtime.Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                {
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                    {
                        {
                            PaymentViewModel paymentViewModel = (PaymentViewModel) this.arg0;
                            LazyKeyState lazyKeyState = (LazyKeyState) this.arg1;
                            Modifier modifier = (Modifier) this.arg2;
                            ScrollState scrollState = (ScrollState) this.arg3;
                            int changedFlags = updatedFlags;
                            // Kind 8 forwards the slots in field order, with the ScrollState last.
                            LazyKeyListKt.LazyKeyList(paymentViewModel, lazyKeyState, modifier, scrollState, composer, changedFlags);
                        }
                        return Unit.INSTANCE;
                    }
                }
            }
            case 9: {
                androidx.compose.runtime.Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                {
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                    {
                        {
                            PaymentMethodUi paymentMethodUi = (PaymentMethodUi) this.arg0;
                            String text = (String) this.arg1;
                            Function0 firstCallback = (Function0) this.arg3;
                            Function0 secondCallback = (Function0) this.arg2;
                            int changedFlags = updatedFlags;
                            // As in kind 6, arg3 is passed before arg2.
                            AppUtils.RemovePaymentMethodDialog(paymentMethodUi, text, firstCallback, secondCallback, composer, changedFlags);
                        }
                        return Unit.INSTANCE;
                    }
                }
            }
            case 10: {
                androidx.compose.runtime.Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                {
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                    {
                        {
                            ItemListState itemListState = (ItemListState) this.arg0;
                            Function1 firstHandler = (Function1) this.arg1;
                            Function1 secondHandler = (Function1) this.arg2;
                            Modifier modifier = (Modifier) this.arg3;
                            int changedFlags = updatedFlags;
                            // Kind 10 forwards all four slots in field order, the two Function1
                            // handlers before the Modifier.
                            ItemListKt.ItemList(itemListState, firstHandler, secondHandler, modifier, composer, changedFlags);
                        }
                        return Unit.INSTANCE;
                    }
                }
            }
            case 11: {
                androidx.compose.runtime.Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                {
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                    {
                        {
                            MarkerEntry markerEntry = (MarkerEntry) this.arg0;
                            Function0 firstCallback = (Function0) this.arg3;
                            Function0 secondCallback = (Function0) this.arg1;
                            Function1 handler = (Function1) this.arg2;
                            int changedFlags = updatedFlags;
                            // arg3, arg1 and arg2 go out in that order. The third constructor
                            // types arg2 as kotlin.Function, which admits this Function1 as well
                            // as the Function0 that kind 3 stores there.
                            LinkScreenContent.Content(markerEntry, firstCallback, secondCallback, handler, composer, changedFlags);
                        }
                        return Unit.INSTANCE;
                    }
                }
            }
            case 12: {
                androidx.compose.runtime.Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                {
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                    {
                        {
                            NavHostController navHostController = (NavHostController) this.arg0;
                            String text = (String) this.arg1;
                            Modifier modifier = (Modifier) this.arg2;
                            Function1 handler = (Function1) this.arg3;
                            int changedFlags = updatedFlags;
                            // Kind 12 forwards the slots in field order; arg0 must be a
                            // NavHostController, not just any NavController.
                            NavHostContentKt.NavHostContent(navHostController, text, modifier, handler, composer, changedFlags);
                        }
                        return Unit.INSTANCE;
                    }
                }
            }
            case 13: {
                androidx.compose.runtime.Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                {
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                    {
                        {
                            CheckboxItem checkboxItem = (CheckboxItem) this.arg0;
                            String text = (String) this.arg1;
                            Integer firstNumber = (Integer) this.arg2;
                            Integer secondNumber = (Integer) this.arg3;
                            int changedFlags = updatedFlags;
                            // Both Integers are boxed, so nulls pass the casts and are forwarded
                            // as they are.
                            LabelCheckboxKt.LabelCheckbox(checkboxItem, text, firstNumber, secondNumber, composer, changedFlags);
                        }
                        return Unit.INSTANCE;
                    }
                }
            }
            case 14: {
                androidx.compose.runtime.Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                {
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                    {
                        {
                            ActionRowState actionRowState = (ActionRowState) this.arg0;
                            String text = (String) this.arg1;
                            Function0 callback = (Function0) this.arg3;
                            Modifier modifier = (Modifier) this.arg2;
                            int changedFlags = updatedFlags;
                            // The Modifier is stored in arg2 and the callback in arg3, but the
                            // call passes the callback first.
                            ActionRowKt.ActionRow(actionRowState, text, callback, modifier, composer, changedFlags);
                        }
                        return Unit.INSTANCE;
                    }
                }
            }
            case 15: {
                androidx.compose.runtime.Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                {
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                    {
                        {
                            ActionRowData actionRowData = (ActionRowData) this.arg0;
                            String firstText = (String) this.arg1;
                            String secondText = (String) this.arg2;
                            String thirdText = (String) this.arg3;
                            int changedFlags = updatedFlags;
                            // Kind 15 stores three Strings in arg1 to arg3 and passes them in
                            // field order.
                            ActionRowKt.ActionRowDetails(actionRowData, firstText, secondText, thirdText, composer, changedFlags);
                        }
                        return Unit.INSTANCE;
                    }
                }
            }
            case 16: {
                androidx.compose.runtime.Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                {
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                    {
                        {
                            String firstText = (String) this.arg1;
                            String secondText = (String) this.arg0;
                            Function0 firstCallback = (Function0) this.arg3;
                            Function0 secondCallback = (Function0) this.arg2;
                            int changedFlags = updatedFlags;
                            // The text in arg1 is passed before the one in arg0, and arg3 before
                            // arg2. The kind 16 constructor lists its parameters in this same
                            // order.
                            ActionRowKt.ActionRowHeader(firstText, secondText, firstCallback, secondCallback, composer, changedFlags);
                        }
                        return Unit.INSTANCE;
                    }
                }
            }
            case 17: {
                androidx.compose.runtime.Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                {
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                    {
                        {
                            ItemData itemData = (ItemData) this.arg0;
                            Function1 handler = (Function1) this.arg1;
                            Function0 firstCallback = (Function0) this.arg3;
                            Function0 secondCallback = (Function0) this.arg2;
                            int changedFlags = updatedFlags;
                            // The handler from arg1 comes second, then the callbacks in arg3, arg2
                            // order.
                            com.bumptech.glide.LoadStates.e(itemData, handler, firstCallback, secondCallback, composer, changedFlags);
                        }
                        return Unit.INSTANCE;
                    }
                }
            }
            // Runs for kind 18 and for any value outside 0 to 17, passing arg3 before arg2.
            default: {
                androidx.compose.runtime.Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                {
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                    {
                        {
                            CardUpdateParams cardUpdateParams = (CardUpdateParams) this.arg0;
                            CardStatusUi cardStatusUi = (CardStatusUi) this.arg1;
                            Function0 firstCallback = (Function0) this.arg3;
                            Function0 secondCallback = (Function0) this.arg2;
                            int changedFlags = updatedFlags;
                            ComposeScreens.UpdateCardScreenBody(cardUpdateParams, cardStatusUi, firstCallback, secondCallback, composer, changedFlags);
                        }
                        return Unit.INSTANCE;
                    }
                }
            }
        }
    }

    /**
     * Stores all four slots in field order under the caller's kind. It checks no types, so a slot
     * that does not fit the selected arm fails later in invoke with ClassCastException.
     */
    public ScreenComposeDispatcher(int arg4, int kind, Object arg0, Object arg1, Object arg2, Object arg3) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    /**
     * The parameter order (arg0, arg1, arg3, arg2) mirrors the arms that pass their last two slots
     * swapped: kinds 6, 9, 14, 17 and the default. Only arg3 is typed, as Function0.
     */
    public ScreenComposeDispatcher(Object arg0, Object arg1, Function0 arg3, Object arg2, int arg4, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg2 = arg2;
        this.arg4 = arg4;
    }

    /**
     * Variant storing callbacks in arg3 and arg1 and a kotlin.Function in arg2. The chosen arm's
     * casts must accept these types.
     */
    public ScreenComposeDispatcher(Object arg0, Function0 arg3, Function0 arg1, Function arg2, int arg4, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg3 = arg3;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg4 = arg4;
    }

    /**
     * Fixes kind 16, with parameters in the order ActionRowHeader receives them.
     */
    public ScreenComposeDispatcher(String arg1, String arg0, Function0 arg3, Function0 arg2, int arg4) {
        this.kind = 16;
        this.arg1 = arg1;
        this.arg0 = arg0;
        this.arg3 = arg3;
        this.arg2 = arg2;
        this.arg4 = arg4;
    }

    /**
     * Fixes kind 4, with parameters in the order PostVideoContent receives them.
     */
    public ScreenComposeDispatcher(String arg1, Function0 arg3, Integer arg0, Bitmap arg2, int arg4) {
        this.kind = 4;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.arg4 = arg4;
    }
}
