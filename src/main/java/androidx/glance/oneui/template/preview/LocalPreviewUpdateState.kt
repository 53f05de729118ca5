/*
 * Declares a composition local that holds an integer and defaults to zero when no provider
 * supplies a value.
 */
package androidx.glance.oneui.template.preview

import androidx.compose.runtime.compositionLocalOf

internal val LocalPreviewUpdateState = compositionLocalOf { 0 }
