/*
 * Holds twelve shared composable bodies that take no captured values, all in one Function2 class
 * and each picked by a constant kind. The Compose runtime calls invoke with a Composer and an int
 * of changed flags. A switch on kind then draws a close icon, draws nothing, or returns zero
 * window insets. The only state in an instance is kind, so the static instances can be reused
 * across compositions. DonationLambdas wraps three of them in ComposableLambda objects.
 */
package app.donations.ui;

import android.content.Context;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.generation.DefaultLambda;

import com.samsung.sree.R;

import kotlin.jvm.functions.Function1;

/**
 * Kinds 0 to 10 each have their own case or share a case. Kind 11, and any other value outside 0
 * to 10 including negatives, falls to the default branch, which returns insets.
 */
public final class ComposableSingletonLambda implements Function2 {
    public static final ComposableSingletonLambda donationGoalCloseIcon = new ComposableSingletonLambda(0);
    public static final ComposableSingletonLambda donationGoalPriceSelector = new ComposableSingletonLambda(1);
    public static final ComposableSingletonLambda donationGoalNoteLambda = new ComposableSingletonLambda(2);
    public static final ComposableSingletonLambda donationScreenLambda1 = new ComposableSingletonLambda(3);
    public static final ComposableSingletonLambda donationScreenLambda2 = new ComposableSingletonLambda(4);
    public static final ComposableSingletonLambda donationScreenLambda3 = new ComposableSingletonLambda(5);
    public static final ComposableSingletonLambda donationScreenPriceButtonA = new ComposableSingletonLambda(6);
    public static final ComposableSingletonLambda donationScreenLambda5 = new ComposableSingletonLambda(7);
    public static final ComposableSingletonLambda donationScreenPriceButtonB = new ComposableSingletonLambda(8);
    public static final ComposableSingletonLambda upiCloseIcon = new ComposableSingletonLambda(9);
    public static final ComposableSingletonLambda upiPaymentForm = new ComposableSingletonLambda(10);
    public static final ComposableSingletonLambda setGoalWindowInsets = new ComposableSingletonLambda(11);
    /**
     * Set once in the constructor and never changed, so one instance always runs the same branch.
     */
    public final int kind;

    public ComposableSingletonLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int flags = ((Number) flagsArg).intValue();
                // The body runs unless the low two flag bits equal 2 and the composer also reports
                // that it may skip. For example, flags 6 gives 6 & 3 = 2, so a skipping composer
                // jumps to the group end, while flags 1 gives 1 and always draws.
                if ((flags & 3) != 2 || !composer.getSkipping()) {
                    // Each traceEventStart is matched by a traceEventEnd after the body, both
                    // guarded by the same tracing check, so a section opened here is closed here.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-200024444, flags, -1, "com.samsung.sree.donations.presentation.ui.screens.ComposableSingletons$DonationGoalScreenKt.lambda-1.<anonymous> (DonationGoalScreen.kt:123)");
                    }
                    // Draws the ic_close drawable tinted with the grey color resource, with an
                    // empty content description; the two trailing ints are flag arguments for the
                    // icon call.
                    IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_close, composer, 0), "", null, ColorResources_androidKt.colorResource(R.color.grey, composer, 0), composer, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping to the group end keeps the content drawn earlier without re-running
                    // the body.
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
            case 2:
            case 6:
            case 8:
            case 10:
                // The previews of the goal grid, the donate screen and the UPI form draw nothing.
                return kotlin.Unit.INSTANCE;
            // Kinds 3, 4, 5 and 7 apply the same skip check and tracing as kind 0 but emit nothing
            // between the trace markers.
            case 3:
                Composer composer2 = (Composer) composerArg;
                int flags2 = ((Number) flagsArg).intValue();
                if ((flags2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1080571072, flags2, -1, "com.samsung.sree.donations.presentation.ui.screens.ComposableSingletons$DonationScreenKt.lambda-1.<anonymous> (DonationScreen.kt:119)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                Composer composer3 = (Composer) composerArg;
                int flags3 = ((Number) flagsArg).intValue();
                if ((flags3 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-446850835, flags3, -1, "com.samsung.sree.donations.presentation.ui.screens.ComposableSingletons$DonationScreenKt.lambda-2.<anonymous> (DonationScreen.kt:144)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 5:
                Composer composer4 = (Composer) composerArg;
                int flags4 = ((Number) flagsArg).intValue();
                if ((flags4 & 3) != 2 || !composer4.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-645943725, flags4, -1, "com.samsung.sree.donations.presentation.ui.screens.ComposableSingletons$DonationScreenKt.lambda-3.<anonymous> (DonationScreen.kt:324)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 7:
                Composer composer6 = (Composer) composerArg;
                int flags6 = ((Number) flagsArg).intValue();
                if ((flags6 & 3) != 2 || !composer6.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-844685118, flags6, -1, "com.samsung.sree.donations.presentation.ui.screens.ComposableSingletons$DonationScreenKt.lambda-5.<anonymous> (DonationScreen.kt:344)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 9:
                Composer composer7 = (Composer) composerArg;
                int flags7 = ((Number) flagsArg).intValue();
                if ((flags7 & 3) != 2 || !composer7.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-98790655, flags7, -1, "com.samsung.sree.donations.presentation.ui.screens.ComposableSingletons$UpiPaymentScreenKt.lambda-1.<anonymous> (UpiPaymentScreen.kt:492)");
                    }
                    // Same close icon as kind 0, but tinted with the tab_background color resource
                    // instead of grey.
                    IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_close, composer7, 0), "", null, ColorResources_androidKt.colorResource(R.color.tab_background, composer7, 0), composer7, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer7.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                // This branch has no skip check and always builds a fresh value inside a replace
                // group; startReplaceGroup and endReplaceGroup must stay paired or the composer's
                // group structure breaks.
                Composer composer9 = (Composer) composerArg;
                int flags9 = ((Number) flagsArg).intValue();
                composer9.startReplaceGroup(-545357893);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-545357893, flags9, -1, "com.samsung.sree.donations.presentation.ui.screens.SetGoalScreen.<anonymous>.<anonymous> (DonationGoalScreen.kt:136)");
                }
                // All four sides are zero, so a layout that applies these insets adds no
                // system-bar padding.
                WindowInsets insets = WindowInsetsKt.WindowInsets(0, 0, 0, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer9.endReplaceGroup();
                return insets;
        }
    }
}
