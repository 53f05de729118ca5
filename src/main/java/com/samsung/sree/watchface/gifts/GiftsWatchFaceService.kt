/*
 * Watch face service that declares three user style settings and draws the face with a
 * GiftsRenderer. It redraws through refresh whenever GiftSetting or FaceChangeNotifier reports a
 * change. createWatchFace adds the service to both listener lists and onDestroy removes it, and
 * WatchFaceTracker is marked active and inactive under the same headless check.
 */
package com.samsung.sree.watchface.gifts

import android.view.SurfaceHolder
import editor.FaceChangeNotifier
import editor.WatchFaceTracker
import render.GiftsRenderer
import style.GiftSetting
import style.PrimaryStyle
import style.SecondaryStyle
import style.TertiaryStyle
import androidx.wear.watchface.ComplicationSlotsManager
import androidx.wear.watchface.WatchFace
import androidx.wear.watchface.WatchFaceService
import androidx.wear.watchface.WatchState
import androidx.wear.watchface.style.CurrentUserStyleRepository
import androidx.wear.watchface.style.UserStyleSchema
import androidx.wear.watchface.style.UserStyleSetting

class GiftsWatchFaceService : WatchFaceService(),
  GiftSetting.Listener,
  FaceChangeNotifier.Listener
{

  // Null until createWatchFace runs, so change callbacks arriving before then do nothing.
  private var engine: GiftsRenderer? = null
  // Holds watchState.isHeadless; the tracker is switched on and off only when this is false.
  private var isInteractive = false
  // A 16 ms frame interval, roughly 60 frames per second, is handed to the renderer.
  private val frameIntervalMs = 16L

  override fun createUserStyleSchema(): UserStyleSchema {
    val settings = arrayOf(
      PrimaryStyle.userStyleSetting() as UserStyleSetting,
      SecondaryStyle.userStyleSetting() as UserStyleSetting,
      TertiaryStyle.createUserStyleSetting() as UserStyleSetting,
    )

    val result = listOf(*settings)

    return UserStyleSchema(result)
  }

  override suspend fun createWatchFace(
    holder: SurfaceHolder,
    watchState: WatchState,
    complicationSlotsManager: ComplicationSlotsManager,
    styleRepository: CurrentUserStyleRepository
  ): WatchFace {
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
    isInteractive = watchState.isHeadless
    return WatchFace(1, engine).apply { setTapListener(engine) }.also {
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
    engine?.refresh()
  }

  override fun onFaceChanged() {
    engine?.refresh()
  }
}
