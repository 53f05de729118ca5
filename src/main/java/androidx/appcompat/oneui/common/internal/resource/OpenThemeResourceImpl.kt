/*
 * Chooses which of two theme resources to resolve each time getResource is called, so a change of
 * display mode or theme is picked up on the next lookup.
 */
package androidx.appcompat.oneui.common.internal.resource

import android.content.Context
import androidx.annotation.RestrictTo
import androidx.appcompat.util.SeslMisc
import androidx.core.util.SeslDisplayUtils

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class OpenThemeResourceImpl(val defaultThemeResource: ThemeResource<Int>, val openThemeResource: ThemeResource<Int>) : ThemeResource<Int>() {

    override fun getResource(context: Context): Int {
        return if (SeslDisplayUtils.isDexEnabled(context) || SeslMisc.isDefaultTheme(context)) defaultThemeResource.getResource(
            context
        ) else openThemeResource.getResource(context)
    }
}
