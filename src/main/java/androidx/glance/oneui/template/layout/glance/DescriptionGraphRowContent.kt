/*
 * Row item for a lazy layout that draws the optional description composable, or nothing when it is
 * null; the RowScope it receives is unused.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.glance.layout.RowScope
import kotlin.Function2
import functions.LazyItemContent

private class DescriptionGraphRowContent(
    private val description: (@Composable () -> Unit)?,
) : LazyItemContent<RowScope> {

    @Composable
    override fun invoke(scope: RowScope) {
        description?.invoke()
    }
}
