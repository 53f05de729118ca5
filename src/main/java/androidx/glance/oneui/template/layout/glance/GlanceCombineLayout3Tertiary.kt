/*
 * Wraps a single composable lambda, and invoking the instance composes the tertiary content
 * directly, with no wrapper layout or modifiers added here.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable

/** @see GlanceCombineLayout */
@Suppress("ComposableLambdaParameterNaming", "ComposableLambdaParameterPosition")
internal class GlanceCombineLayout3Tertiary(
    private val tertiaryContent: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        tertiaryContent()
    }
}
