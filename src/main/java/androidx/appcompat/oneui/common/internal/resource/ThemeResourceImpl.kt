/*
 * Resolves a value against the current theme on every call: a light theme yields resourceLight,
 * and any other theme yields resourceDark.
 */
package androidx.appcompat.oneui.common.internal.resource

import android.content.Context
import androidx.annotation.RestrictTo
import androidx.appcompat.util.SeslMisc

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class ThemeResourceImpl<T>(private val resourceLight: T, private val resourceDark: T) : ThemeResource<T>() {

    override fun getResource(context: Context): T {
        return if (SeslMisc.isLightTheme(context)) resourceLight else resourceDark
    }
}
