/*
 * Lists the preset action icons. Each constant wraps one drawable resource in an ImageProvider,
 * which ActionButtonData reads as its image.
 */
package androidx.glance.oneui.template

import androidx.glance.ImageProvider

enum class ActionIcon(val imageProvider: ImageProvider) {
    Add(ImageProvider(R.drawable.sesl_glance_ic_add)),
    Refresh(ImageProvider(R.drawable.sesl_glance_ic_refresh)),
    MoreOptions(ImageProvider(R.drawable.sesl_glance_ic_more)),
    Previous(ImageProvider(R.drawable.sesl_glance_ic_previous)),
    Next(ImageProvider(R.drawable.sesl_glance_ic_next))
}
