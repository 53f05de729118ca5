/*
 * Settings screen for the watch face. It loads the gift options into GiftSetting on a disk thread,
 * opens an on-watch EditorSession, and shows one pager page per user style setting above a
 * rendered preview of the face. Pages report back through PreviewListener, which re-renders the
 * preview, and SettingSelectedListener, which may open another screen and then closes this one. On
 * destroy it records the selected gift option and closes the session.
 */
package com.samsung.sree.watchface.gifts.settings

import android.content.ActivityNotFoundException
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.indicator.widget.SeslwIndicator
import androidx.viewpager2.widget.ViewPager2
import config.DeviceState
import config.GiftCatalog
import config.Intents
import databinding.SettingsActivityBinding
import editor.PreviewListener
import editor.SettingSelectedListener
import editor.SettingsPagerAdapter
import editor.WatchFaceTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import model.GiftOption
import style.GiftSetting
import style.Setting
import q5.ExecutorHolder
import androidx.wear.watchface.DrawMode
import androidx.wear.watchface.RenderParameters
import androidx.wear.watchface.editor.EditorSession
import androidx.wear.watchface.style.WatchFaceLayer

class SettingsActivity : AppCompatActivity(),
  PreviewListener,
  SettingSelectedListener
{
  private lateinit var binding: SettingsActivityBinding
  private lateinit var editorSession: EditorSession
  private lateinit var mainHandler: Handler
  // Runs on the main looper with an immediate dispatcher, so launched code starts at once when
  // already on the main thread.
  private lateinit var coroutineScope: CoroutineScope

  private fun registerSettings() {
    val settings = ArrayList<Setting.Option>()
    // The default option is placed first, followed by the catalog options.
    settings += GiftCatalog.defaultOption()
    settings += GiftCatalog.options()
    GiftSetting.setOptions(settings)
  }

  private fun scheduleRender() {
    // Rendering runs on the disk executor and the bitmap is passed to the main thread executor;
    // without an ExecutorHolder instance or executor, no preview is drawn.
    ExecutorHolder.companion.instance?.diskExecutor?.execute {
      renderBitmap()
    }
  }

  private fun renderBitmap() {
    // Only the base layer is drawn in interactive mode, at the session's preview reference time.
    val renderParameters = RenderParameters(DrawMode.INTERACTIVE, setOf(WatchFaceLayer.BASE))
    val bitmap = editorSession.renderWatchFaceToBitmap(renderParameters, editorSession.previewReferenceInstant, null)
    ExecutorHolder.companion.instance?.mainThreadExecutor?.execute {
      showBitmap(bitmap)
    }
  }

  private fun showBitmap(bitmap: Bitmap) {
    binding.preview.setImageBitmap(bitmap)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = SettingsActivityBinding.inflate(layoutInflater)
    mainHandler = Handler(Looper.getMainLooper())
    coroutineScope = CoroutineScope(mainHandler.asCoroutineDispatcher("Global Goals Gifts watch face settings activity").immediate)
    setContentView(binding.root)

    ExecutorHolder.companion.instance?.diskExecutor?.execute {
      registerSettings()
    }

    coroutineScope.launch {
      // Session creation suspends, and everything below, including the first render, waits for it,
      // so editorSession is set before the pager can report changes.
      editorSession = EditorSession.createOnWatchEditorSession(this@SettingsActivity, intent)
      binding.horizontalIndicator.setType(SeslwIndicator.d_2.LINEAR)
      binding.horizontalIndicator.y()
      val pages = editorSession.userStyleSchema.userStyleSettings
      binding.pager.adapter =
        SettingsPagerAdapter(editorSession, pages, this@SettingsActivity, this@SettingsActivity,
          binding.horizontalIndicator, DeviceState.isSupported()
        )
      binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
          super.onPageSelected(position)
          binding.horizontalIndicator.w(position)
        }
      })

      scheduleRender()

      // The progress view is hidden only after the pager is set up and the first render is queued.
      binding.progress.visibility = View.GONE
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    (GiftSetting.selectedOption as GiftOption?)?.let {
      WatchFaceTracker.trackSelection(it.id, it.title, it.goal, it.variant, it.theme)
    }
    // The session may not exist if the activity closes before creation finishes.
    if (this::editorSession.isInitialized) {
      editorSession.close()
    }
  }

  override fun onPreviewChanged() {
    scheduleRender()
  }

  override fun onSettingSelected(setting: Setting) {
    // Only the gift setting opens another activity, trying the primary intent and falling back
    // when no activity handles it; any selection then finishes this screen.
    if (setting == GiftSetting) {
      try {
        startActivity(Intents.primaryIntent())
      } catch (e: ActivityNotFoundException) {
        startActivity(Intents.fallbackIntent())
      }
    }
    finish()
  }
}
