package app.donations.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * Material 3's Icon of a painter under the JVM name of its compiled form, which Java can't write: the decompiled
 * composable lambdas of this package (ComposableSingletonLambda) call it by that name.
 */
@Composable
@JvmName("Icon_ww6aTOc_3")
fun PainterIcon(painter: Painter, contentDescription: String?, modifier: Modifier? = null, tint: Color = LocalContentColor.current) {
    Icon(painter, contentDescription, modifier ?: Modifier, tint)
}
