/*
 * Holds color resource IDs for light and dark themes; @JvmOverloads lets Java callers pass only
 * the light ID, which then serves both themes.
 */
package androidx.appcompat.oneui.common.internal.resource

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
data class ThemeResourceColorRes @JvmOverloads constructor(@ColorRes val resourceLight: Int, @ColorRes val resourceDark: Int = resourceLight) :
    ThemeResourceImpl<Int>(resourceLight, resourceDark) {

    @ColorRes
    override fun getResource(context: Context): Int {
        return super.getResource(context)
    }
}
