package androidx.media3.exoplayer.source.preload

import android.view.ViewGroup
import app.core4.AppContainer
import app.ui.binding.CardLayoutBinding
import com.applovin.impl.sdk.LockscreenRunnables
import app.art.binding2.LockscreenPagerAdapter
import app.art.binding2.PageData

/**
 * Runnable that performs a deferred call, picked by [kind], on the four stored arguments: 21 loads a lock-screen page.
 */
class DeferredCallRunnable(
  @JvmField val kind: Int,
  @JvmField val c_3: Any?,
  @JvmField val f: Any?,
  @JvmField val d_3: Any?,
  @JvmField val e: Any?
) : Runnable {

  /**
   * Every slot is cast without checking, so a wrong type only fails with ClassCastException when
   * run.
   */
  @Suppress("UNCHECKED_CAST")
  override fun run() {
    when (kind) {
      // artUi is set before the task is queued, so the background task sees it.
      21 -> {
        val adapter = f as LockscreenPagerAdapter
        val context = (d_3 as ViewGroup).context
        val data = c_3 as PageData
        val model = data.art
        data.artUi = com.bumptech.glide.ArtCards.create(context, model)
        val task = LockscreenRunnables(16, data, adapter, e as CardLayoutBinding?)
        (AppContainer.getInstance().backgroundExecutor as com.google.android.gms.common.api.internal.LooperExecutor).execute(task)
      }
    }
  }
}
