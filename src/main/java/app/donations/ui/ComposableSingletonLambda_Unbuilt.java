/*
 * A single static method runs one of several preview bodies chosen by kind, each taking a Composer
 * and change flags as untyped arguments. Every body follows the same shape. It skips the group
 * when the flags and composer allow it, opens a trace event while tracing is on, and remembers its
 * callbacks in a replace group so each is built once for its slot. It then calls a screen's
 * content function with fixed sample values and closes the trace. Each handled kind returns Unit,
 * and any other kind returns null.
 */
package app.donations.ui;

// The previews that the compiler merged into ComposableSingletonLambda as its kinds 1 and 2 (the goal grid with two
// and three columns), 6 and 8 (the donate screen with a sample amount) and 10 (the UPI form with sample values): they
// name a goal callback class, a value-callback type and a composer helper that no file defines, and no app file shows
// them, so these lines stay out of the build (README); ComposableSingletonLambda keeps the kinds that the screens use.

import androidx.compose.runtime.Composer;
import android.content.Context;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.functions.ValueCallback;
import app.generation.DefaultLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class ComposableSingletonLambda_Unbuilt {
    /**
     * composerArg must be a Composer and flagsArg a Number, or the casts in each case throw
     * ClassCastException.
     */
    static Object previewKinds(int kind, Object composerArg, Object flagsArg) {
        switch (kind) {
            case 1:
                // The cases use different local names because, in Java, a declaration under one
                // case label stays in scope for the rest of the switch block.
                Composer $composer = (Composer) composerArg;
                int $changed = ((Number) flagsArg).intValue();
                // Skipping happens only when the low two bits of the flags equal 2 and the
                // composer reports that it may skip. The whole group is then passed over and
                // nothing is emitted.
                if (($changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                    return kotlin.Unit.INSTANCE;
                }
                // Trace calls come in pairs: traceEventStart here and traceEventEnd after the
                // content, each only while tracing is in progress.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(610285252, $changed, -1, "com.samsung.sree.donations.presentation.ui.screens.ComposableSingletons$DonationGoalScreenKt.lambda-2.<anonymous> (DonationGoalScreen.kt:223)");
                }
                $composer.startReplaceGroup(-1209740165);
                Object remembered = $composer.rememberedValue();
                // rememberedValue returns Empty the first time this slot is composed. The callback
                // is then created once, stored, and reused on every recomposition instead of being
                // rebuilt.
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = new GoalSelectionLambda(1);
                    $composer.updateRememberedValue(remembered);
                }
                Object selectCallback = remembered;
                $composer.endReplaceGroup();
                // The remembered value comes back as Object, so it is cast to Function1 before
                // being passed on.
                DonationGoalScreens.SelectGoalContent(2, (Function1) selectCallback, $composer, 54);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                Composer $composer2 = (Composer) composerArg;
                int $changed2 = ((Number) flagsArg).intValue();
                // Same body as kind 1, with the skip test inverted into an if/else instead of an
                // early return; both return Unit.
                if (($changed2 & 3) != 2 || !$composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1388598254, $changed2, -1, "com.samsung.sree.donations.presentation.ui.screens.ComposableSingletons$DonationGoalScreenKt.lambda-3.<anonymous> (DonationGoalScreen.kt:238)");
                    }
                    $composer2.startReplaceGroup(297823260);
                    Object remembered2 = $composer2.rememberedValue();
                    if (remembered2 == Composer.Companion.getEmpty()) {
                        remembered2 = new GoalSelectionLambda(2);
                        $composer2.updateRememberedValue(remembered2);
                    }
                    Object selectCallback2 = remembered2;
                    $composer2.endReplaceGroup();
                    DonationGoalScreens.SelectGoalContent(3, (Function1) selectCallback2, $composer2, 54);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 10:
                Composer composer8 = (Composer) composerArg;
                int flags8 = ((Number) flagsArg).intValue();
                if ((flags8 & 3) != 2 || !composer8.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(835171964, flags8, -1, "com.samsung.sree.donations.presentation.ui.screens.ComposableSingletons$UpiPaymentScreenKt.lambda-2.<anonymous> (UpiPaymentScreen.kt:514)");
                    }
                    composer8.startReplaceGroup(-38835641);
                    Object remembered7 = composer8.rememberedValue();
                    if (remembered7 == Composer.Companion.getEmpty()) {
                        // The first action is created and remembered once in the same way as in
                        // kinds 1 and 2.
                        remembered7 = new DefaultLambda(13);
                        composer8.updateRememberedValue(remembered7);
                    }
                    Object firstAction3 = remembered7;
                    // Its result is checked against Empty in the same way as a direct
                    // rememberedValue read, so the second callback is also created only once.
                    Object remembered8 = androidx.media3.common.util.MapHelpers.i(composer8, -38834759);
                    if (remembered8 == Composer.Companion.getEmpty()) {
                        remembered8 = new CoverBoxContent();
                        composer8.updateRememberedValue(remembered8);
                    }
                    composer8.endReplaceGroup();
                    // The form is filled with fixed sample text, with null for the fields left
                    // empty and an error message set. The two remembered callbacks come just
                    // before the composer and flags.
                    UpiPaymentScreenKt.UpiUserDataFormContent("Kavya", "kavya@mail.example", "ABCDE1234", "Noida", null, null, "Invalid Pan", null, (Function0) firstAction3, (ValueCallback) remembered8, composer8, 920350134, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer8.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 6:
                Composer composer5 = (Composer) composerArg;
                int flags5 = ((Number) flagsArg).intValue();
                // Kinds 6 and 8 differ only in the third argument, true here and false in kind 8,
                // and in which stored composable lambda fills the price slot.
                if ((flags5 & 3) != 2 || !composer5.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-945446554, flags5, -1, "com.samsung.sree.donations.presentation.ui.screens.ComposableSingletons$DonationScreenKt.lambda-4.<anonymous> (DonationScreen.kt:320)");
                    }
                    // The context is read from the composition local while composing, so the
                    // preview uses whatever context hosts the composition.
                    Context context = (Context) composer5.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    ComposableLambda priceContent = ComposableLambdas.thirdLambda;
                    composer5.startReplaceGroup(-1636305233);
                    Object remembered3 = composer5.rememberedValue();
                    if (remembered3 == Composer.Companion.getEmpty()) {
                        remembered3 = new DefaultLambda(13);
                        composer5.updateRememberedValue(remembered3);
                    }
                    Object firstAction = remembered3;
                    Object remembered4 = androidx.media3.common.util.MapHelpers.i(composer5, -1636304305);
                    if (remembered4 == Composer.Companion.getEmpty()) {
                        remembered4 = new DefaultLambda(13);
                        composer5.updateRememberedValue(remembered4);
                    }
                    composer5.endReplaceGroup();
                    // Both remembered actions are passed as the last two callbacks, after the
                    // fixed sample amount and the price content.
                    DonationScreenKt.DonationScreenContent(context, "$50.00", true, priceContent, false, (Function0) firstAction, (Function0) remembered4, composer5, 1797552);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 8:
                Composer $composer3 = (Composer) composerArg;
                int $changed3 = ((Number) flagsArg).intValue();
                if (($changed3 & 3) != 2 || !$composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1526437141, $changed3, -1, "com.samsung.sree.donations.presentation.ui.screens.ComposableSingletons$DonationScreenKt.lambda-6.<anonymous> (DonationScreen.kt:340)");
                    }
                    Context context2 = (Context) $composer3.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    ComposableLambda priceContent2 = ComposableLambdas.fifthLambda;
                    $composer3.startReplaceGroup(1378816529);
                    Object remembered5 = $composer3.rememberedValue();
                    if (remembered5 == Composer.Companion.getEmpty()) {
                        remembered5 = new DefaultLambda(13);
                        $composer3.updateRememberedValue(remembered5);
                    }
                    Object firstAction2 = remembered5;
                    Object remembered6 = androidx.media3.common.util.MapHelpers.i($composer3, 1378817457);
                    if (remembered6 == Composer.Companion.getEmpty()) {
                        remembered6 = new DefaultLambda(13);
                        $composer3.updateRememberedValue(remembered6);
                    }
                    $composer3.endReplaceGroup();
                    DonationScreenKt.DonationScreenContent(context2, "$50.00", false, priceContent2, false, (Function0) firstAction2, (Function0) remembered6, $composer3, 1797552);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer3.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            // Any other kind returns null instead of Unit, which lets the caller tell that this
            // method did not handle it.
            default:
                return null;
        }
    }
}
