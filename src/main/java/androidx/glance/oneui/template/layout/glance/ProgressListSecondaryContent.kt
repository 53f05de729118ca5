/*
 * Holds a composable lambda and invokes it unchanged, giving the secondary content its own named
 * type.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable

internal class ProgressListSecondaryContent(
    private val secondaryContent: (@Composable () -> Unit)
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        secondaryContent()
    }
}
