package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import functions.ComposableContent

/**
 * Wraps a non-null detail so it can be passed as ComposableContent.
 */
private class DetailGraphContent(
    private val detail: ComposableContent,
) : ComposableContent {

    @Composable
    override fun invoke() {
        detail()
    }
}
