package app.animation

import android.graphics.RectF
import motion.AnimationController

/** Owns a [RectF] handled by an [AnimationController]; [callback] receives it. */
class RectTracker {

  var callback: (RectF) -> Unit = NoOpRectCallback

  val rect = RectF()

  val pipeline = AnimationController(rect)

  init {
    pipeline.prepare()
    // The listener reads callback at each call, so reassigning it later takes effect.
    pipeline.listeners.add { callback(rect) }
  }
}
