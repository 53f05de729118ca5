/*
 * Draws one line of text at the largest whole-pixel size that fits the measured box, centred in
 * it. Setting text requests a new layout; onMeasure searches the sizes and stores a StaticLayout
 * plus offsets, which onDraw applies.
 */
package com.samsung.sree.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import com.samsung.sree.R

class StatValueView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    var text: CharSequence = ""
        set(value) {
            field = value
            // requestLayout makes onMeasure run again, and that is where the fitted layout is
            // rebuilt.
            requestLayout()
        }
    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.stat_value)
        typeface = getDefaultFont()
    }

    private var offsetX = 0f
    private var offsetY = 0f
    private var layout: StaticLayout? = null

    @SuppressLint("ResourceType")
    private fun getDefaultFont(): Typeface {
        val attrs =
            intArrayOf(android.R.attr.textStyle, android.R.attr.fontFamily)
        val a = context.theme.obtainStyledAttributes(R.style.font_giorgio_sans_bold, attrs)
        // Indexes 0 and 1 follow the order of the attrs array: textStyle, then fontFamily.
        val style = a.getInt(0, 0)
        val font = a.getFont(1)
        a.recycle()
        return Typeface.create(font, style)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.translate(offsetX, offsetY)
        layout?.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        val height = measuredHeight
        // With no space or no text the stored layout is cleared, so onDraw draws nothing.
        if (width <= 0 || height <= 0 || TextUtils.isEmpty(text)) {
            layout = null
            return
        }
        val maxSize = height
        val minSize = 4

        // Shrink the text size until it fits on a single line; keep the previous layout if nothing fits.
        var textSize: Int = maxSize
        // The search starts at the view's height in pixels and steps down by 1, e.g. a 48 px tall
        // view tries 48, 47 and so on down to 4.
        while (textSize >= minSize) {
            paint.textSize = textSize.toFloat()
            val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
                .build()
            if (layout.lineCount <= 1
                && layout.height <= height
                && layout.width <= width
            ) {
                this.layout = layout
                // The layout is as wide as the view, so half the unused width centres the line,
                // e.g. (200 - 120) / 2 = 40.
                offsetX = (layout.width - layout.getLineWidth(0)) / 2.0f
                offsetY = (height - layout.height) / 2.0f
                break
            }
            textSize--
        }
    }
}
