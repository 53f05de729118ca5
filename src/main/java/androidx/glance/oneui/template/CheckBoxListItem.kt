/*
 * Builds a list item whose leading content is a check box image chosen by checked. The remaining
 * arguments are forwarded to ListItem.
 */
package androidx.glance.oneui.template

import androidx.glance.ImageProvider
import androidx.glance.action.Action
import androidx.glance.oneui.template.color.ColorProviderUtils

open class CheckBoxListItem(
    mainText: TypedTextData,
    subText: TypedTextData? = null,
    val checked: Boolean = false,
    contentDescription: String? = null,
    onClick: Action? = null
) : ListItem(
    leadingContent = LeadingContentData(if (checked) checkedCheckBox else uncheckedCheckBox),
    mainText = mainText,
    subText = subText,
    contentDescription = contentDescription,
    onClick = onClick
) {
    /**
     * Both images are shared companion values, so every item reuses the same two instances.
     */
    companion object {
        /**
         * Each image has an empty content description, a transparent tint and the Image type.
         */
        val uncheckedCheckBox = ImageWithBackgroundData(
            imageProvider = ImageProvider(R.drawable.sesl_glance_checkbox_unchecked),
            contentDescription = "",
            iconTintColor = ColorProviderUtils.transparent,
            imageType = ImageType.Image
        )
        val checkedCheckBox = ImageWithBackgroundData(
            imageProvider = ImageProvider(R.drawable.sesl_glance_checkbox_checked),
            contentDescription = "",
            iconTintColor = ColorProviderUtils.transparent,
            imageType = ImageType.Image
        )
    }
}
