/*
 * Stores a secondary composable and renders it unchanged each time the instance is invoked.
 */
package androidx.glance.oneui.template.layout.glance.combine

import androidx.compose.runtime.Composable

internal class WideSmallTertiarySecondaryContent(
    private val secondaryContent: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        secondaryContent()
    }
}
