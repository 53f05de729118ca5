/*
 * Draws the refresh image as composable content. It skips when Compose reports nothing changed and
 * brackets the drawing with trace events while tracing is on.
 */
package appwidget.ui;

import android.content.Context;

import kotlin.jvm.functions.Function2;

import com.samsung.sree.R;

public final class WidgetRefreshIcon implements Function2 {
    public final Context context;

    public WidgetRefreshIcon(Context context) {
        this.context = context;
    }

    @Override // app.callbacks.ComposableContent
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Skips only when the incoming flags' low two bits equal 2 and the composer allows
        // skipping. For example, 2 can skip, while 3 always redraws.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(-1266582956, ((Number) changedArg).intValue(), -1, "com.samsung.sree.appwidget.presentation.ui.WidgetRefreshButton.<anonymous> (WidgetComponents.kt:69)");
            }
            // The description joins the refresh label and the button role name with a comma and a
            // space, so the role is read as part of it. The 16 is the size handed to SizedImage.
            WidgetComponentsKt.SizedImage(androidx.glance.ImageKt.ImageProvider(R.drawable.ic_refresh), androidx.compose.foundation.text.selection.ConcatHelpers.join(this.context.getString(R.string.refresh_label), ", ", WidgetComponentsKt.getButtonRoleName()), 16, composer, 0);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
