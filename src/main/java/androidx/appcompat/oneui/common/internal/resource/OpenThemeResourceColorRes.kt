/*
 * Picks between two theme-aware color resource IDs, using the default one under DeX or the default
 * theme and the open one otherwise.
 */
package androidx.appcompat.oneui.common.internal.resource

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class OpenThemeResourceColorRes constructor(defaultThemeResource: ThemeResourceColorRes, openThemeResource: ThemeResourceColorRes) : OpenThemeResourceImpl(defaultThemeResource, openThemeResource) {

    @ColorRes
    override fun getResource(context: Context): Int {
        return super.getResource(context)
    }
}
