/*
 * Holds a light and a dark color value and returns one based on the context's theme; when built
 * with a single argument, both themes get that color.
 */
package androidx.appcompat.oneui.common.internal.resource

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
data class ThemeResourceColor @JvmOverloads constructor(@ColorInt val resourceLight: Int, @ColorInt val resourceDark: Int = resourceLight) :
    ThemeResourceImpl<Int>(resourceLight, resourceDark) {

    @ColorInt
    override fun getResource(context: Context): Int {
        return super.getResource(context)
    }
}
