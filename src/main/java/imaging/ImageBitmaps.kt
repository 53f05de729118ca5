package imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import app.core4.MaxLines
import com.google.android.gms.internal.ads.ArtTextFormat

/** The bitmaps that the Glance widgets show for an art: its text drawn as an image, or its image fitted to the widget. */
object ImageBitmaps {
    /**
     * [text] drawn centred in white on a transparent bitmap as wide as the screen: an art's data in the art-text format
     * when [formatted] (with its maxLines), else plain text (a fallback).
     */
    fun load(context: Context, text: String, formatted: Boolean): Bitmap {
        val parsed = if (formatted) ArtTextFormat(context).parse(text) else null
        val content: CharSequence = parsed?.first as CharSequence? ?: text
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, context.resources.displayMetrics)
        }
        val width = context.resources.displayMetrics.widthPixels
        val builder = StaticLayout.Builder.obtain(content, 0, content.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
        (parsed?.second as MaxLines?)?.maxLines?.takeIf { it > 0 }?.let { builder.setMaxLines(it) }
        val layout = builder.build()
        val bitmap = Bitmap.createBitmap(width, maxOf(1, layout.height), Bitmap.Config.ARGB_8888)
        layout.draw(Canvas(bitmap))
        return bitmap
    }

    /** [bitmap] scaled down, keeping its shape, to the screen's width when it is wider (widget bitmaps are size-limited). */
    fun fit(context: Context, bitmap: Bitmap): Bitmap {
        val maxWidth = context.resources.displayMetrics.widthPixels
        if (bitmap.width <= maxWidth) return bitmap
        val height = maxOf(1, bitmap.height * maxWidth / bitmap.width)
        return Bitmap.createScaledBitmap(bitmap, maxWidth, height, true)
    }
}
