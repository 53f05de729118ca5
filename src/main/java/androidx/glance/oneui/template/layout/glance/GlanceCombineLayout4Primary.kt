/*
 * Turns a primary composable into a callable object, and invoking the instance just composes that
 * content without adding layout, modifiers or state.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable

/** @see GlanceCombineLayout */
@Suppress("ComposableLambdaParameterNaming", "ComposableLambdaParameterPosition")
internal class GlanceCombineLayout4Primary(
    private val primaryContent: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        primaryContent()
    }
}
