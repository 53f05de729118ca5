package goalslist

import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.RecyclerView

/** A one-pixel line in the divider colour above each item but the first. */
class DividerDecoration(private val divider: ColorDrawable) : RecyclerView.ItemDecoration() {
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            divider.setBounds(child.left, child.top - 1, child.right, child.top)
            divider.draw(canvas)
        }
    }
}
