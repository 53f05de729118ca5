/*
 * Wraps the secondary composable so the object itself can be called as content, and invocation
 * forwards straight to the stored lambda.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable

/** @see GlanceCombineLayout */
@Suppress("ComposableLambdaParameterNaming", "ComposableLambdaParameterPosition")
internal class GlanceCombineLayout4Secondary(
    private val secondaryContent: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        secondaryContent()
    }
}
