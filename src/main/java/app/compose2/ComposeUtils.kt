package app.compose2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Keeps the screen on while this is in the composition: the view's flag is set on entering it and
 * cleared on leaving it.
 */
@Composable
fun keepScreenOn() {
    val view = LocalView.current
    // Keyed on the constant Unit, so the effect runs once on entering composition and is
    // disposed on leaving it.
    DisposableEffect(Unit) {
        view.keepScreenOn = true
        onDispose { view.keepScreenOn = false }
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
@Composable
fun dpToSp(dp: Dp): TextUnit = with(LocalDensity.current) { dp.toSp() }

@JvmName("dpToSpOf")
@Composable
fun Dp.dpToSp(): TextUnit = dpToSp(this)
