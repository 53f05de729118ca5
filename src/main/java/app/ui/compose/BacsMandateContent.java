/*
 * Composes the Bacs mandate confirmation screen as a chain of nested lambdas, each a
 * BacsMandateContent with a different type and the same activity. Any type outside 0 to 3 wraps
 * everything in ContentWrapper, whose content is type 3. Type 3 remembers a NavigationHost, starts
 * a LaunchedEffect keyed on it and renders SheetContainer, whose content is type 2. Type 2 renders
 * SlotScaffold with type 0, a close-button top bar, and type 1, which passes activity.q() to
 * EmptyEvent.EmptyEvent. Every branch returns Unit.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationActivity;

import app.generation.DefaultLambda;
import app.lazy.keys.ControlsState;
import app.lazy.keys.PaymentSheetTopBarCloseButton;
import layout.ContentWrapper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import navigation.NavigationHelpers;
import navigation.NavigationHost;
import scaffold.SheetContainer;
import scaffold.SlotScaffold;

public final class BacsMandateContent implements Function2 {
    // Selects which part of the screen this lambda composes.
    public final int type;
    public final BacsMandateConfirmationActivity activity;

    public BacsMandateContent(BacsMandateConfirmationActivity bacsMandateConfirmationActivity, int i) {
        this.type = i;
        this.activity = bacsMandateConfirmationActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean changed;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        final BacsMandateConfirmationActivity bacsMandateConfirmationActivity = this.activity;
        switch (this.type) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                // The body runs unless the low two bits of the mask equal 2 and the composer is
                // also skipping. For example, a mask of 6 gives 6 & 3 = 2, so with skipping on the
                // group is skipped, while 7 gives 3 and always composes.
                if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Each branch's trace key equals the key its parent passes to
                        // rememberComposableLambda, for example -1765080658 here and at the
                        // SlotScaffold call.
                        ComposerKt.traceEventStart(-1765080658, iIntValue, -1, "com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BacsMandateConfirmationActivity.kt:72)");
                    }
                    composer.startReplaceGroup(-637927801);
                    Object objRememberedValue = composer.rememberedValue();
                    // Only the empty sentinel triggers creation, so this callback is built once
                    // and reused across recompositions; it captures nothing from the activity.
                    if (objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = new DefaultLambda(13);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    Function0 actionCallback2 = (Function0) objRememberedValue;
                    composer.endReplaceGroup();
                    ControlsState controlsState = new ControlsState(false, false, false, actionCallback2);
                    composer.startReplaceGroup(-637921354);
                    changed = composer.changedInstance(bacsMandateConfirmationActivity);
                    Object objRememberedValue2 = composer.rememberedValue();
                    // Unlike the group above, this callback is rebuilt when the activity instance
                    // changes, so a new activity gets a new callback.
                    if (changed || objRememberedValue2 == Composer.Companion.getEmpty()) {
                        objRememberedValue2 = new PreviewContentTwo(bacsMandateConfirmationActivity, 3);
                        composer.updateRememberedValue(objRememberedValue2);
                    }
                    Function0 callback = (Function0) objRememberedValue2;
                    composer.endReplaceGroup();
                    PaymentSheetTopBarCloseButton.render(0.0f, 432, composer, controlsState, callback, false, true);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Number) obj2).intValue();
                if ((iIntValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2109767693, iIntValue2, -1, "com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BacsMandateConfirmationActivity.kt:87)");
                    }
                    int i = BacsMandateConfirmationActivity.i;
                    // The changed mask of 0 gives the callee no knowledge of whether its argument
                    // changed, so it compares the value itself.
                    EmptyEvent.EmptyEvent(bacsMandateConfirmationActivity.q(), composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                int iIntValue3 = ((Number) obj2).intValue();
                if ((iIntValue3 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-643028593, iIntValue3, -1, "com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (BacsMandateConfirmationActivity.kt:70)");
                    }
                    // Keys -1765080658 and 2109767693 match the trace keys of types 0 and 1, tying
                    // each remembered lambda to the branch it runs.
                    SlotScaffold.render(ComposableLambdaKt.rememberComposableLambda(-1765080658, true, new BacsMandateContent(bacsMandateConfirmationActivity, 0), composer3, 54), ComposableLambdaKt.rememberComposableLambda(2109767693, true, new BacsMandateContent(bacsMandateConfirmationActivity, 1), composer3, 54), null, null, composer3, 54, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer3.skipToGroupEnd();
                    break;
                }
                break;
            case 3:
                Composer composer4 = (Composer) obj;
                int iIntValue4 = ((Number) obj2).intValue();
                if ((iIntValue4 & 3) != 2 || !composer4.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1769676313, iIntValue4, -1, "com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationActivity.onCreate.<anonymous>.<anonymous> (BacsMandateConfirmationActivity.kt:53)");
                    }
                    // The host is remembered, so recomposition keeps the same navigation state
                    // rather than creating a new host.
                    final NavigationHost navigationHost = NavigationHelpers.rememberHost(null, composer4, 3);
                    composer4.startReplaceGroup(-1893479488);
                    // The non-short-circuit | runs both changedInstance calls, so the composer
                    // records both slots on every pass; a change in either the activity or the
                    // host rebuilds the effect block.
                    changed = composer4.changedInstance(bacsMandateConfirmationActivity) | composer4.changedInstance(navigationHost);
                    Object objRememberedValue3 = composer4.rememberedValue();
                    if (changed || objRememberedValue3 == Composer.Companion.getEmpty()) {
                        objRememberedValue3 = new HomeWidgetUpdater(bacsMandateConfirmationActivity, navigationHost, null);
                        composer4.updateRememberedValue(objRememberedValue3);
                    }
                    Function2 composableContent = (Function2) objRememberedValue3;
                    composer4.endReplaceGroup();
                    // The effect is keyed on navigationHost alone, so it restarts when the host
                    // changes but not when only the block is replaced.
                    EffectsKt.LaunchedEffect(navigationHost, composableContent, composer4, 8);
                    composer4.startReplaceGroup(-1893463756);
                    boolean zChangedInstance = composer4.changedInstance(bacsMandateConfirmationActivity);
                    Object objRememberedValue4 = composer4.rememberedValue();
                    if (zChangedInstance || objRememberedValue4 == Composer.Companion.getEmpty()) {
                        // Type 2 of PreviewContentTwo goes to SheetContainer, while type 3 is used
                        // for the close button in branch 0; the two callbacks are kept apart by
                        // their type.
                        objRememberedValue4 = new PreviewContentTwo(bacsMandateConfirmationActivity, 2);
                        composer4.updateRememberedValue(objRememberedValue4);
                    }
                    Function0 actionCallback22 = (Function0) objRememberedValue4;
                    composer4.endReplaceGroup();
                    SheetContainer.render(navigationHost, null, 0.0f, actionCallback22, ComposableLambdaKt.rememberComposableLambda(-643028593, true, new BacsMandateContent(bacsMandateConfirmationActivity, 2), composer4, 54), composer4, 24584, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer4.skipToGroupEnd();
                    break;
                }
                break;
            // Any type outside 0 to 3 lands here and builds the whole tree from the root.
            default:
                Composer composer5 = (Composer) obj;
                int iIntValue5 = ((Number) obj2).intValue();
                if ((iIntValue5 & 3) != 2 || !composer5.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1408942397, iIntValue5, -1, "com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationActivity.onCreate.<anonymous> (BacsMandateConfirmationActivity.kt:52)");
                    }
                    // The seven nulls leave ContentWrapper's optional parameters at their
                    // defaults, and the content lambda's key -1769676313 matches type 3's trace
                    // key.
                    ContentWrapper.render(null, null, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1769676313, true, new BacsMandateContent(bacsMandateConfirmationActivity, 3), composer5, 54), composer5, 12582912, 127);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer5.skipToGroupEnd();
                    break;
                }
                break;
        }
        return unit;
    }
}
