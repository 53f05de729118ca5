package app.animation

import android.graphics.RectF

/** Default callback that ignores the rectangle it receives. */
object NoOpRectCallback : (RectF) -> Unit {
  /**
   * Default lets callers invoke the callback without a null check.
   */
  override fun invoke(rectF: RectF) = Unit
}
