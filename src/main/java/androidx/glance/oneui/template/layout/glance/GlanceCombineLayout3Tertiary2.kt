/*
 * Holds one tertiary composable and forwards to it unchanged when called, and its code matches
 * GlanceCombineLayout3Tertiary line for line.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable

/** @see GlanceCombineLayout */
@Suppress("ComposableLambdaParameterNaming", "ComposableLambdaParameterPosition")
internal class GlanceCombineLayout3Tertiary2(
    private val tertiaryContent: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        tertiaryContent()
    }
}
