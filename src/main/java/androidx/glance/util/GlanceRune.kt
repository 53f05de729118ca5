/*
 * Declares three compile-time boolean flags, each set to true.
 */
package androidx.glance.util

sealed class GlanceRune {
    companion object {
        const val COMMON = true
        const val LIVE_PREVIEW = true
        const val MULTI_PROCESS = true
    }
}
