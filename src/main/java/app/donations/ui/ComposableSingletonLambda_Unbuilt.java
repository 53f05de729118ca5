package app.donations.ui;

// The previews that the compiler merged into ComposableSingletonLambda as its kinds 1 and 2 (the goal grid with two
// and three columns) and 10 (the UPI form with sample values): they name a goal callback class and a value-callback
// type that no file defines, and no app file shows them, so these lines stay out of the build (README);
// ComposableSingletonLambda keeps the kinds that the screens use.

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.functions.ValueCallback;
import app.generation.DefaultLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class ComposableSingletonLambda_Unbuilt {
    static Object previewKinds(int kind, Object composerArg, Object flagsArg) {
        switch (kind) {
            case 1:
                Composer $composer = (Composer) composerArg;
                int $changed = ((Number) flagsArg).intValue();
                // This is the early-return form of the same skip check. skipToGroupEnd must still
                // run before returning, or the slot table loses its place.
                if (($changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                    return kotlin.Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(610285252, $changed, -1, "com.samsung.sree.donations.presentation.ui.screens.ComposableSingletons$DonationGoalScreenKt.lambda-2.<anonymous> (DonationGoalScreen.kt:223)");
                }
                // The replace group keeps the remembered callback in a stable slot. Its key must
                // not collide with a sibling group in this body.
                $composer.startReplaceGroup(-1209740165);
                Object remembered = $composer.rememberedValue();
                // Empty means first composition. The GoalSelectionLambda is created once and then
                // reused on every recomposition, so SelectGoalContent receives an equal callback
                // and can skip.
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = new GoalSelectionLambda(1);
                    $composer.updateRememberedValue(remembered);
                }
                Object selectCallback = remembered;
                $composer.endReplaceGroup();
                // Goal 2 with callback variant 1; the next case passes goal 3 with variant 2.
                DonationGoalScreens.SelectGoalContent(2, (Function1) selectCallback, $composer, 54);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                Composer $composer2 = (Composer) composerArg;
                int $changed2 = ((Number) flagsArg).intValue();
                if (($changed2 & 3) != 2 || !$composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1388598254, $changed2, -1, "com.samsung.sree.donations.presentation.ui.screens.ComposableSingletons$DonationGoalScreenKt.lambda-3.<anonymous> (DonationGoalScreen.kt:238)");
                    }
                    // Same remember pattern as case 1, with its own group key.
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
                        remembered7 = new DefaultLambda(13);
                        composer8.updateRememberedValue(remembered7);
                    }
                    Object firstAction3 = remembered7;
                    Object remembered8 = androidx.media3.common.util.f.i(composer8, -38834759);
                    if (remembered8 == Composer.Companion.getEmpty()) {
                        // The value callback is a CoverBoxContent, remembered so the form gets the
                        // same instance on every recomposition.
                        remembered8 = new CoverBoxContent();
                        composer8.updateRememberedValue(remembered8);
                    }
                    composer8.endReplaceGroup();
                    // Fixed sample inputs fill the form, including an error text ("Invalid Pan").
                    // The two trailing ints are passed through to the callee as flag masks.
                    UpiPaymentScreenKt.UpiUserDataFormContent("Kavya", "kavya@mail.example", "ABCDE1234", "Noida", null, null, "Invalid Pan", null, (Function0) firstAction3, (ValueCallback) remembered8, composer8, 920350134, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer8.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                return null;
        }
    }
}
