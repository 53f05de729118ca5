/*
 * Does the same forwarding as GlanceLayoutVerticalPrimary1: the stored primary lambda is composed
 * unchanged whenever this object is invoked.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable

@Suppress("ComposableLambdaParameterNaming", "ComposableLambdaParameterPosition")
internal class GlanceLayoutVerticalPrimary2(
    private val primaryContent: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        primaryContent()
    }
}
