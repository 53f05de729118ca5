/*
 * Stand-in for One UI Wear's page indicator (androidx.indicator.widget.SeslwIndicator of Samsung's AndroidX fork, not
 * served): a bar split into one part per page, the current page's part lit. Its members keep the names that the code
 * calls: d_2 the indicator's kinds, y() shows it, w(position) lights a page; setItemCount sets the number of pages.
 */
package androidx.indicator.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class SeslwIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    enum class d_2 { LINEAR }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var count = 0
    private var position = 0

    fun setType(type: d_2) {
        invalidate()
    }

    fun y() {
        visibility = VISIBLE
    }

    fun w(position: Int) {
        this.position = position
        invalidate()
    }

    fun setItemCount(count: Int) {
        this.count = count
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (count == 0) return
        val part = width.toFloat() / count
        for (page in 0 until count) {
            paint.color = if (page == position) Color.WHITE else Color.DKGRAY
            canvas.drawRect(page * part + 2, 0f, (page + 1) * part - 2, height.toFloat(), paint)
        }
    }
}
