// Stand-in for ThemeResource of Samsung's One UI (SESL) fork of AndroidX appcompat, which no registry serves:
// the base type that ThemeResourceImpl and OpenThemeResourceImpl in src/main/java extend.
package androidx.appcompat.oneui.common.internal.resource

import android.content.Context

abstract class ThemeResource<T> {
    abstract fun getResource(context: Context): T
}
