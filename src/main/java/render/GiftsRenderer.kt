/*
 * Draws each frame of the gifts face with a Canvas renderer. The background takes the gift's goal
 * colour, then the gift's title, three hands and a centre dot are drawn over it. The hand colours
 * are read from the current user style on every frame. The gift is cached: refresh reads the
 * selection again and asks for a new frame. A tap that ends (UP) plays the sound for the cached
 * gift's id.
 */
package render

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.SurfaceHolder
import androidx.wear.watchface.Renderer
import androidx.wear.watchface.WatchFace
import androidx.wear.watchface.WatchState
import androidx.wear.watchface.style.CurrentUserStyleRepository
import config.GiftCatalog
import goals.GoalColors
import m6.Player
import model.GiftOption
import q5.AppContextHolder
import style.PrimaryStyle
import style.SecondaryStyle
import style.TertiaryStyle
import java.time.ZonedDateTime
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Draws the gifts face: the selected gift (its goal's colour and its name) behind an analog dial whose hour, minute and
 * second hands take the three colours of the face's style. A tap plays the gift's sound.
 */
class GiftsRenderer(
    surfaceHolder: SurfaceHolder,
    currentUserStyleRepository: CurrentUserStyleRepository,
    watchState: WatchState,
    canvasType: Int,
    interactiveDrawModeUpdateDelayMillis: Long
) : Renderer.CanvasRenderer(surfaceHolder, currentUserStyleRepository, watchState, canvasType, interactiveDrawModeUpdateDelayMillis),
    WatchFace.TapListener {
    /**
     * One paint is shared by every draw; each use sets its colour, and drawHand also sets the
     * stroke width.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Read once when the renderer is created; it only changes through refresh.
     */
    private var gift: GiftOption = GiftCatalog.selected()

    /** Reads the selected gift again and draws a frame. */
    fun refresh() {
        gift = GiftCatalog.selected()
        invalidate()
    }

    override fun render(canvas: Canvas, bounds: Rect, zonedDateTime: ZonedDateTime) {
        val style = currentUserStyleRepository.userStyle.value
        // Goals 1 to 17 get their own colour; any other value gets a black background.
        canvas.drawColor(if (gift.goal in 1..17) GoalColors.colorFor(gift.goal) else Color.BLACK)
        val centerX = bounds.exactCenterX()
        val centerY = bounds.exactCenterY()
        // Half of the shorter side, so the dial fits a non-square surface.
        val radius = min(bounds.width(), bounds.height()) / 2f
        paint.color = Color.WHITE
        paint.textSize = radius / 8
        paint.textAlign = Paint.Align.CENTER
        // The title is centred half a radius below the centre, at one eighth of the radius in
        // size.
        canvas.drawText(gift.title, centerX, centerY + radius / 2, paint)
        // Fractional minutes: at 10:30:30 this gives 30.5.
        val minutes = zonedDateTime.minute + zonedDateTime.second / 60f
        // 30 degrees per hour, with hour % 12 folding 15 into 3. Example: at 3:30 the hand is at
        // (3 + 0.5) * 30 = 105 degrees.
        drawHand(canvas, centerX, centerY, (zonedDateTime.hour % 12 + minutes / 60) * 30, radius * 0.5f, radius / 20, PrimaryStyle.color(style))
        // 6 degrees per minute: 30.5 minutes puts the hand at 183 degrees.
        drawHand(canvas, centerX, centerY, minutes * 6, radius * 0.75f, radius / 30, SecondaryStyle.color(style))
        // Uses whole seconds only, so the second hand moves in steps of 6 degrees.
        drawHand(canvas, centerX, centerY, zonedDateTime.second * 6f, radius * 0.9f, radius / 60, TertiaryStyle.color(style))
        paint.color = PrimaryStyle.color(style)
        canvas.drawCircle(centerX, centerY, radius / 15, paint)
    }

    private fun drawHand(canvas: Canvas, centerX: Float, centerY: Float, degrees: Float, length: Float, width: Float, color: Int) {
        val angle = Math.toRadians(degrees.toDouble())
        paint.color = color
        paint.strokeWidth = width
        // 0 degrees points to 12 and angles grow clockwise. Screen y grows downward, so cos is
        // subtracted. Example: 90 degrees points straight right.
        canvas.drawLine(centerX, centerY, centerX + length * sin(angle).toFloat(), centerY - length * cos(angle).toFloat(), paint)
    }

    override fun onTapEvent(tapType: Int, xPos: Int, yPos: Int) {
        // Only UP taps play, and they use the gift cached at the time of the tap.
        if (tapType == WatchFace.TapType.UP) Player.play(AppContextHolder.INSTANCE.context, gift.id)
    }
}
