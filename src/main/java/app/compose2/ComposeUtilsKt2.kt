package app.compose2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import app.callbacks.IntClickListener
import app.ui.SwitchComposableLambda

/**
 * Restartable composable where i is the changed bitmask. The body is skipped only when i is 0 and
 * the composer is skipping.
 */
@OptIn(InternalComposeApi::class)
fun keepScreenOn(composer: Composer, i: Int) {
    val restartGroup = composer.startRestartGroup(-599534939)
    if (i == 0 && restartGroup.skipping) {
        restartGroup.skipToGroupEnd()
    } else {
        if (isTraceInProgress()) {
            traceEventStart(
                -599534939,
                i,
                -1,
                "com.samsung.sree.compose.KeepScreenOn (ComposeUtils.kt:18)"
            )
        }
        val view = restartGroup.consume(LocalView)
        val value = Unit
        restartGroup.startReplaceGroup(164088276)
        val changedInstance = restartGroup.changedInstance(view)
        var effect = restartGroup.rememberedValue()
        // The effect object is rebuilt only when the View instance changes.
        if (changedInstance || effect == Composer.Empty) {
            effect = IntClickListener(view, 20)
            restartGroup.updateRememberedValue(effect)
        }
        restartGroup.endReplaceGroup()
        // Keyed on the constant Unit, so the effect runs once on entering composition and is
        // disposed on leaving it.
        DisposableEffect(value, effect as DisposableEffectScope.() -> DisposableEffectResult, restartGroup, 6)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    // endRestartGroup returns null when nothing read here can trigger recomposition. Otherwise a
    // restart lambda built from i is registered.
    val scope = restartGroup.endRestartGroup()
    if (scope != null) {
        scope.updateScope(SwitchComposableLambda(i, 2))
    }
}

/**
 * The block receives the empty Modifier, not this, and its result is chained after this. When z is
 * false the receiver is returned unchanged.
 */
fun Modifier.thenIf(z: Boolean, modifier: Modifier.() -> Modifier): Modifier {
    return if (z) {
        then(modifier.invoke(Modifier))
    } else {
        this
    }
}

/**
 * Converts with the current LocalDensity. With fontScale 1.0, 12 dp gives 12 sp; a larger font
 * scale yields fewer sp, so the text keeps its dp size.
 */
@OptIn(InternalComposeApi::class)
fun dpToSp(f: Float, composer: Composer, i: Int): TextUnit {
    composer.startReplaceGroup(1623431482)
    if (isTraceInProgress()) {
        traceEventStart(
            1623431482,
            i,
            -1,
            "com.samsung.sree.compose.dpToSp (ComposeUtils.kt:15)"
        )
    }
    val value = with(composer.consume(LocalDensity)) { Dp(f).toSp() }
    if (isTraceInProgress()) {
        traceEventEnd()
    }
    composer.endReplaceGroup()
    return value
}
