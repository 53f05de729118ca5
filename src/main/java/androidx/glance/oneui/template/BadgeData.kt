/*
 * Holds a badge's text, collapsed flag and optional colors, and passes keepColor to BaseComponent.
 */
package androidx.glance.oneui.template

import androidx.glance.unit.ColorProvider

class BadgeData(
    val text: String,
    val collapsed: Boolean = false,
    val textColor: ColorProvider? = null,
    val backgroundColor: ColorProvider? = null,
    keepColor: Boolean = false
) : BaseComponent(keepColor)
