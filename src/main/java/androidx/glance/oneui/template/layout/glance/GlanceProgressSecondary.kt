/*
 * Keeps one secondary composable and runs it unchanged when invoked, and this class produces no
 * progress indicator or layout.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable

@Suppress("ComposableLambdaParameterNaming", "ComposableLambdaParameterPosition")
internal class GlanceProgressSecondary(
    private val secondaryContent: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        secondaryContent()
    }
}
