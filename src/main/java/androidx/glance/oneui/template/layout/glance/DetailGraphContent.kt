/*
 * Composable function object that only forwards to the wrapped detail lambda, adding no layout of
 * its own.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import kotlin.Function2

private class DetailGraphContent(
    private val detail: @Composable () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        detail()
    }
}
