/*
 * Builds an icon-typed image button from an ActionIcon: the image comes from the enum constant,
 * and the click action is passed on to ImageButtonData as onAction.
 */
package androidx.glance.oneui.template

import androidx.glance.action.Action
import androidx.glance.unit.ColorProvider

class ActionButtonData(
    val actionIcon: ActionIcon,
    contentDescription: String? = null,
    onClick: Action? = null,
    iconTintColor: ColorProvider? = null,
    enabled: Boolean = true,
    keepColor: Boolean = false
) : ImageButtonData(
    imageProvider = actionIcon.imageProvider,
    contentDescription = contentDescription,
    imageType = ImageType.Icon,
    iconTintColor = iconTintColor,
    onAction = onClick,
    enabled = enabled,
    keepColor = keepColor
)
