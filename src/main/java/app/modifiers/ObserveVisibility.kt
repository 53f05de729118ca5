package app.modifiers

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.compose2.ObserveVisibility

/** Tells [onVisibilityChanged] on each layout whether the element lies fully inside the visible part of its view. */
fun Modifier.observeVisibility(onVisibilityChanged: (Boolean) -> Unit): Modifier = composed {
    @Suppress("UNCHECKED_CAST")
    ObserveVisibility(onVisibilityChanged as (Any?) -> Any?, 0).invoke(this, currentComposer, 0) as Modifier
}
