/*
 * Makes the same selection as the color variant but for drawable resource IDs; the override only
 * adds the @DrawableRes annotation to the inherited lookup.
 */
package androidx.appcompat.oneui.common.internal.resource

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class OpenThemeResourceDrawableRes constructor(defaultThemeResource: ThemeResourceDrawableRes, openThemeResource: ThemeResourceDrawableRes) :  OpenThemeResourceImpl(defaultThemeResource, openThemeResource) {

    @DrawableRes
    override fun getResource(context: Context): Int {
        return super.getResource(context)
    }
}
