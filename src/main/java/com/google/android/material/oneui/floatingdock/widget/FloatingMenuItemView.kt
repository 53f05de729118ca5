/*
 * Image view that picks a light or dark ripple background from the current theme when it is
 * created, and reports itself to accessibility services as a button.
 */
package com.google.android.material.oneui.floatingdock.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.util.SeslMisc
import androidx.appcompat.widget.AppCompatImageView
import com.samsung.sree.R

class FloatingMenuItemView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    init {
        // The ripple is chosen once at construction, so a later theme change does not swap it.
        setBackground(
            context.getDrawable(
                if (SeslMisc.isLightTheme(context)) R.drawable.sesl_floating_pane_menu_item_background_ripple else R.drawable.sesl_floating_pane_menu_item_background_ripple_dark
            )
        )
    }

    public override fun getAccessibilityClassName(): CharSequence {
        return "android.widget.Button"
    }
}
