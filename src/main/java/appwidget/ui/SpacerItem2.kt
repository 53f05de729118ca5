/*
 * Adds a fixed 10 dp vertical gap as the content of one lazy-list item; the scope parameter lets
 * callers invoke it from an item block.
 */
package appwidget.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.lazy.LazyItemScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height

object SpacerItem2 {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Spacer(GlanceModifier.height(10.dp))
    }
}
