/*
 * Wraps a captured Float height in a Function3 that, when invoked with a composer, emits one
 * Glance Spacer of that many dp. The scope argument is ignored and there is no skip check, so the
 * spacer is emitted on every call.
 */
package appwidget.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.SpacerKt
import androidx.glance.layout.height
import kotlin.Function3

/** Lazy list item that renders a vertical spacer of [height] dp. */
class SpacerItemLambda(
    val height: Float
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        if (isTraceInProgress()) {
            traceEventStart(
                -617433160, changed, -1,
                "com.samsung.sree.appwidget.presentation.ui.ScrollableQuanoRen.QuanoRen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ScrollableQuanoRen.kt:111)"
            )
        }
        // The Float is used directly as dp, so a height of 8f yields a Spacer whose modifier makes
        // it 8.dp tall; the trailing zeros are passed as flags.
        SpacerKt.Spacer(GlanceModifier.height(Dp(height)), composer, 0, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // Unit is returned because the Function3 contract needs a value.
        return kotlin.Unit
    }
}
