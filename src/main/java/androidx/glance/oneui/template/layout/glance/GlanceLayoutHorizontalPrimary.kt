/*
 * Holds one primary composable and composes it unchanged when invoked, and no horizontal
 * arrangement is applied in this class.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable

@Suppress("ComposableLambdaParameterNaming", "ComposableLambdaParameterPosition")
internal class GlanceLayoutHorizontalPrimary(
    private val primaryContent: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        primaryContent()
    }
}
