/*
 * Supplies the composable body of the home widget. It skips itself when Compose reports nothing to
 * redraw; otherwise it emits the column, whose content is a remembered lambda built from the four
 * stored fields, and then the refresh image. Trace start and end calls bracket this work only
 * while tracing is active.
 */
package appwidget.ui;

import android.content.Context;
import android.util.Pair;

import androidx.glance.action.Action;
import androidx.glance.action.ActionParametersKt;
import androidx.glance.appwidget.action.RunCallbackActionKt;

import app.art2.ArtModel;
import kotlin.jvm.functions.Function2;

import com.samsung.sree.R;
import com.samsung.sree.appwidget.presentation.BaseNextArtAction;
import com.samsung.sree.appwidget.presentation.ui.MiniQuanoRenAction;

/**
 * Draws the home-screen widget body: a full-size centred column filled by MiniQuanoRen,
 * followed by a refresh icon. All four fields are handed on unchanged on every composition.
 */
public final class HomeWidgetContent implements Function2 {
    public final Context context;
    public final Pair pair;
    public final Action action;
    public final ArtModel art;

    public HomeWidgetContent(Context context, Pair pair, Action action, ArtModel artModel) {
        this.context = context;
        this.action = action;
        this.art = artModel;
        this.pair = pair;
    }

    @Override // app.callbacks.ComposableContent
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Skips only when the low two bits of the incoming flags equal 2 and the composer allows
        // skipping. For example, 6 & 3 = 2 can skip, while 7 & 3 = 3 forces the body to run.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                // Recorded only while tracing runs. The key and label identify this lambda in
                // traces, and each start must be paired with the traceEventEnd below.
                androidx.compose.runtime.ComposerKt.traceEventStart(871029060, ((Number) changedArg).intValue(), -1, "com.samsung.sree.appwidget.presentation.ui.MiniQuanoRen.HomeWidget.<anonymous> (MiniQuanoRen.kt:58)");
            }
            // The column content is remembered under a fixed key, so recompositions reuse one
            // composable lambda instead of registering a new one each time.
            androidx.glance.layout.ColumnKt.Column_K4GKKTE(androidx.glance.layout.SizeModifiersKt.fillMaxSize(androidx.glance.GlanceModifier.Companion), androidx.glance.layout.Alignment.Companion.getCenterVertically_mnfRV0w(), androidx.glance.layout.Alignment.Companion.getCenterHorizontally_PGIyAqw(), androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1816099214, true, new MiniQuanoRen(this.context, this.pair, this.action, this.art), composer, 54), composer, 3072, 0);
            // The 18 dp refresh icon is a sibling after the column. Tapping it runs
            // MiniQuanoRenAction with strategyKey set to 2. The refresh label doubles as its
            // content description.
            androidx.glance.ImageKt.Image_GCr5PR4(androidx.glance.ImageKt.ImageProvider(R.drawable.ic_refresh), this.context.getString(R.string.refresh_label), androidx.glance.action.ActionKt.clickable(androidx.glance.layout.SizeModifiersKt.size_3ABfNKs(androidx.glance.GlanceModifier.Companion, androidx.compose.ui.unit.Dp.constructor_impl(18)), RunCallbackActionKt.actionRunCallback(MiniQuanoRenAction.class, ActionParametersKt.actionParametersOf(BaseNextArtAction.strategyKey.to(2)))), 0, null, composer, 0, 24);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
