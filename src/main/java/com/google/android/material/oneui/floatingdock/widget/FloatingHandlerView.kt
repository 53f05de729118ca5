/*
 * Image view that reports itself to accessibility services as a button, so screen readers announce
 * it as one.
 */
package com.google.android.material.oneui.floatingdock.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class FloatingHandlerView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    override fun getAccessibilityClassName(): CharSequence {
        return "android.widget.Button"
    }
}
