/*
 * Drawable-resource version of the light and dark pair; as a data class, two instances with the
 * same IDs compare equal, and leaving out the dark ID reuses the light one.
 */
package androidx.appcompat.oneui.common.internal.resource

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
data class ThemeResourceDrawableRes @JvmOverloads constructor(@DrawableRes val resourceLight: Int, @DrawableRes val resourceDark: Int = resourceLight) :
    ThemeResourceImpl<Int>(resourceLight, resourceDark) {

    @DrawableRes
    override fun getResource(context: Context): Int {
        return super.getResource(context)
    }
}
