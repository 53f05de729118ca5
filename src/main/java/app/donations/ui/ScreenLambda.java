/*
 * Composable lambda with two modes, and the constructor used decides the mode. Kind 0 renders
 * UpiUserDataFormContent from eight strings and two callbacks, then returns Unit. Kind 1 forwards
 * a NavHostController, route, modifier, alignment, start destination and five Function1 values to
 * NavHostKt.u and returns that call's result. Both modes share the same fields, so several fields
 * hold different types depending on kind.
 */
package app.donations.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import kotlin.jvm.functions.Function1;

public final class ScreenLambda implements kotlin.jvm.functions.Function2 {
    /**
     * In kind 0, navHost, modifier, alignment, builder, enterTransition and exitTransition each
     * hold a String, popEnterTransition holds a Function0 and popExitTransition a Function5. The
     * names fit kind 1 only.
     */
    public final Object alignment;
    public final Object builder;
    public final int changedFlags;
    public final int extraFlags;
    public final Object modifier;
    public final Object navHost;
    public final Object enterTransition;
    public final Object exitTransition;
    public final kotlin.Function popEnterTransition;
    public final kotlin.Function popExitTransition;
    public final String route;
    public final String startDestination;
    public final int kind;

    public ScreenLambda(NavHostController navHostController, String route, Modifier modifier, Alignment alignment, String startDestination, Function1 builder, Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition, Function1 popExitTransition, int changedFlags, int extraFlags) {
        // Kind 1 stores each argument in the field of the same name.
        this.kind = 1;
        this.navHost = navHostController;
        this.route = route;
        this.modifier = modifier;
        this.alignment = alignment;
        this.startDestination = startDestination;
        this.builder = builder;
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
        this.popEnterTransition = popEnterTransition;
        this.popExitTransition = popExitTransition;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    public ScreenLambda(String route, String startDestination, String navHostText, String modifierText, String alignmentText, String builderText, String enterText, String exitText, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function5 onContinue, int changedFlags, int extraFlags) {
        // Kind 0 puts the eight strings into route, startDestination and then the six Object
        // fields in parameter order, and invoke reads them back in that same order.
        this.kind = 0;
        this.route = route;
        this.startDestination = startDestination;
        this.navHost = navHostText;
        this.modifier = modifierText;
        this.alignment = alignmentText;
        this.builder = builderText;
        this.enterTransition = enterText;
        this.exitTransition = exitText;
        this.popEnterTransition = onAction;
        this.popExitTransition = onContinue;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer;
        int updateChangedFlags;
        Object result;
        switch (this.kind) {
            case 0:
                Object popExit = this.popExitTransition;
                int extra = this.extraFlags;
                composer = (Composer) composerObj;
                // Kind 0 sets the low bit of changedFlags before updateChangedFlags and passes
                // extraFlags unchanged; the second invoke argument is ignored.
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                UpiPaymentScreenKt.UpiUserDataFormContent(this.route, this.startDestination, (String) this.navHost, (String) this.modifier, (String) this.alignment, (String) this.builder, (String) this.enterTransition, (String) this.exitTransition, (kotlin.jvm.functions.Function0) this.popEnterTransition, (kotlin.jvm.functions.Function5) popExit, composer, updateChangedFlags, extra);
                return kotlin.Unit.INSTANCE;
            // Any kind other than 0 takes this path, and only the kind 1 constructor prepares the
            // fields for it. With mismatched fields the casts fail.
            default:
                int hostFlags = this.changedFlags;
                int hostExtraFlags = this.extraFlags;
                // Only this branch reads the incoming changed value, which it passes last. The
                // stored changedFlags and extraFlags go through as they are, without the low-bit
                // and updateChangedFlags step.
                int changed = ((Number) changedObj).intValue();
                Composer hostComposer = (Composer) composerObj;
                result = NavHostKt.u((NavHostController) this.navHost, this.route, (Modifier) this.modifier, (Alignment) this.alignment, this.startDestination, (Function1) this.builder, (Function1) this.enterTransition, (Function1) this.exitTransition, (Function1) this.popEnterTransition, (Function1) this.popExitTransition, hostFlags, hostExtraFlags, hostComposer, changed);
                return result;
        }
    }
}
