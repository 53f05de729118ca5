/*
 * Stores one composable lambda, and invoking the instance runs that tertiary content as-is, so it
 * fits wherever a plain composable block is expected.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable

/** @see GlanceCombineLayout */
@Suppress("ComposableLambdaParameterNaming", "ComposableLambdaParameterPosition")
internal class GlanceCombineLayout2Tertiary(
    private val tertiaryContent: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        tertiaryContent()
    }
}
