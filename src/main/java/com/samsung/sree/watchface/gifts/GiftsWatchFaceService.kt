package com.samsung.sree.watchface.gifts

import a2.f_2
import a2.g_2
import android.view.SurfaceHolder
import editor.FaceChangeNotifier
import editor.WatchFaceTracker
import render.GiftsRenderer
import style.GiftSetting
import style.PrimaryStyle
import style.SecondaryStyle
import style.TertiaryStyle
import w1.a0_2
import w1.v_2
import w1.y_2

class GiftsWatchFaceService : y_2(),
  GiftSetting.Listener,
  FaceChangeNotifier.Listener
{

  private var engine: GiftsRenderer? = null
  private var isInteractive = false
  // 16 ms per frame is about 60 frames per second.
  private val frameIntervalMs = 16L

  override fun f(): f_2 {
    val settings = arrayOf(
      PrimaryStyle.userStyleSetting() as g_2,
      SecondaryStyle.userStyleSetting() as g_2,
      TertiaryStyle.createUserStyleSetting() as g_2,
    )

    val result = listOf(*settings)

    return f_2(result)
  }

  override suspend fun g(
    holder: SurfaceHolder,
    watchState: a0_2,
    complicationSlotsManager: w1.g_2,
    styleRepository: a2.a_2
  ): v_2 {
    // These listener lists are static, so the entries must be removed in onDestroy.
    GiftSetting.listeners.add(this)
    FaceChangeNotifier.listeners.add(this)

    val engine =
      GiftsRenderer(
        holder,
        styleRepository,
        watchState,
        1,
        frameIntervalMs
      )
    this.engine = engine
    // Captured once here and reused in onDestroy, so setActive(true) and setActive(false) stay
    // paired.
    isInteractive = watchState.g()
    return v_2(1, engine).apply { l(engine) }.also {
      if (!isInteractive) {
        WatchFaceTracker.setActive(true)
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    GiftSetting.listeners.remove(this)
    FaceChangeNotifier.listeners.remove(this)
    if (!isInteractive) {
      WatchFaceTracker.setActive(false)
    }
  }

  override fun onStyleChanged() {
    // The engine is null until g() has run, so changes before that are ignored.
    engine?.refresh()
  }

  override fun onFaceChanged() {
    engine?.refresh()
  }
}
