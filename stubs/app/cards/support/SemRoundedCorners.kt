// Stand-in for two members of Samsung's One UI framework View, semSetRoundedCorners and semSetRoundedCornerColor,
// which the host's View lacks: the host is not a Samsung framework. RoundedCornerUtils calls them as members; here
// they are extensions in its package. As on One UI, the corners named by the bit mask (1 top left, 2 top right,
// 4 bottom left, 8 bottom right) are rounded by painting, over the view's edge, the part of each corner outside a
// quarter circle in that corner's colour; the served View's overlay draws it above the content.
package app.cards.support

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.View
import com.samsung.sree.R
import java.util.WeakHashMap

private class RoundedCornersDrawable(private val radius: Float) : Drawable() {
    var corners = 0
    val colors = IntArray(4)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas) {
        for (i in 0..3) {
            if (corners and (1 shl i) == 0) continue
            val left = i % 2 == 0
            val top = i < 2
            val x = if (left) bounds.left.toFloat() else bounds.right - radius
            val y = if (top) bounds.top.toFloat() else bounds.bottom - radius
            val corner = Path().apply { addRect(x, y, x + radius, y + radius, Path.Direction.CW) }
            val circle = Path().apply {
                addCircle(if (left) x + radius else x, if (top) y + radius else y, radius, Path.Direction.CW)
            }
            corner.op(circle, Path.Op.DIFFERENCE)
            paint.color = colors[i]
            canvas.drawPath(corner, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

private val roundedCorners = WeakHashMap<View, RoundedCornersDrawable>()

private fun View.roundedCorners(): RoundedCornersDrawable = roundedCorners.getOrPut(this) {
    RoundedCornersDrawable(resources.getDimension(R.dimen.rounded_corner_radius)).also { drawable ->
        drawable.setBounds(0, 0, width, height)
        overlay.add(drawable)
        addOnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
            drawable.setBounds(0, 0, right - left, bottom - top)
        }
    }
}

fun View.semSetRoundedCorners(corners: Int) {
    roundedCorners().corners = corners
    invalidate()
}

fun View.semSetRoundedCornerColor(corners: Int, color: Int) {
    val drawable = roundedCorners()
    for (i in 0..3) if (corners and (1 shl i) != 0) drawable.colors[i] = color
    invalidate()
}
