/*
 * Holds a composable lambda and invokes it unchanged, giving the primary content its own named
 * type.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable

internal class ProgressListPrimaryContent(
    private val primaryContent: (@Composable () -> Unit)
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        primaryContent()
    }
}
