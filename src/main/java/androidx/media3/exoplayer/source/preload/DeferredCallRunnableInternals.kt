/*
 * Packs a deferred call into one Runnable. The constructor stores a selector b and four untyped
 * arguments. run() casts those arguments to the types the chosen target needs and calls it on
 * whatever thread runs the Runnable. Most cases forward the four values to a static helper,
 * sometimes in a different order. The event-scheduling, lockscreen-wallpaper and crash-metadata
 * cases carry their own logic inline. A cast that does not match the stored value throws when the
 * Runnable runs, not when it is built.
 */
package androidx.media3.exoplayer.source.preload

import app.bridge.AppBridge
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.MediaSource
import androidx.work.Configuration
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkGenerationalId
import app.core4.AppContainer
import app.art3.ArtCard
import cardrendering.RenderContext
import app.ui.binding.CardLayoutBinding
import com.amazon.aps.shared.util.APSNetworkManager
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.f2
import com.applovin.impl.g1_2
import com.applovin.impl.g2_2
import com.applovin.impl.m0_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.p2_2
import com.applovin.impl.s1_2
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.l
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.LockscreenRunnables
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.v2_2
import com.applovin.sdk.AppLovinAd
import com.chartboost.sdk.ads.Ad
import com.google.android.ump.FormError
import com.paypal.checkout.error.ErrorReason
import com.paypal.checkout.error.OnError
import com.paypal.pyplcheckout.data.model.DebugConfigManager
import com.paypal.pyplcheckout.instrumentation.constants.PEnums
import com.paypal.pyplcheckout.ui.utils.PYPLCheckoutUtils
import com.samsung.sree.R
import com.samsung.sree.lockscreen.presentation.LockscreenActivity
import crashmetadata.MetadataFileStore
import crashmetadata.UserDataJson
import crashreporting.CacheHolder
import crashutils.CommonUtils
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.concurrent.atomic.AtomicMarkableReference
import app.art.binding2.LockscreenPagerAdapter
import app.art.binding2.LockscreenViewModel
import app.art.binding2.PageData
import org.json.JSONObject
import preloading.PreloadNotifier
import transportbackends.DecoratingBackend
import transportcallbacks.ScheduleCallback
import transportevents.TransportEvent
import transportevents.TransportTarget
import transportscheduling.EventScheduler
import transportstore.StoreGuard

/**
 * The deferred library calls that R8 merged into androidx.media3.exoplayer.source.preload.DeferredCallRunnable, moved here unchanged; no
 * served package has them under these names, so this file stays out of the build (README).
 */
class DeferredCallRunnableInternals(
  @JvmField val b: Int,
  @JvmField val c_3: Any?,
  @JvmField val f: Any?,
  @JvmField val d_3: Any?,
  @JvmField val e: Any?
) : Runnable {

  /**
   * Casts to generic lists and maps check only the raw type. Element types are not verified.
   */
  @Suppress("UNCHECKED_CAST")
  override fun run() {
    // Each case places c_3, f, d_3 and e in its own order; for example, b = 10 passes f last and b
    // = 11 passes d_3 first. A new case must follow its target's parameter order, not the field
    // order.
    when (b) {
      // Cases 0 and 1 differ only in the second argument: a MediaItem for 0 and a MediaSource for
      // 1.
      0 -> BasePreloadManager.i(c_3 as BasePreloadManager?, f as MediaItem?, d_3 as PreloadNotifier?, e as PreloadException?)
      1 -> BasePreloadManager.j(c_3 as BasePreloadManager?, f as MediaSource?, d_3 as PreloadNotifier?, e as PreloadException?)
      2 -> Schedulers.b(c_3 as List<Scheduler>?, f as WorkGenerationalId?, d_3 as Configuration?, e as WorkDatabase?)
      3 -> APSNetworkManager.a(c_3 as APSNetworkManager?, f as String?, d_3 as String?, e as String?)
      4 -> g1_2.c(c_3 as g1_2?, f as AppLovinNativeAdImpl?, d_3 as Activity?, e as Uri?)
      5 -> g1_2.d(c_3 as g1_2?, f as com.applovin.impl.adview.a_2?, d_3 as Activity?, e as Uri?)
      6 -> g2_2.a(c_3 as g2_2?, f as String?, d_3 as f2?, e as JSONObject?)
      7 -> com.applovin.impl.j.a(c_3 as com.applovin.impl.j?, f as com.applovin.impl.j.b_2?, d_3 as String?, e as String?)
      8 -> MaxFullscreenAdImpl.r(c_3 as MaxFullscreenAdImpl?, f as Activity?, d_3 as Context?, e as com.applovin.impl.i?)
      9 -> MaxFullscreenAdImpl.m(c_3 as MaxFullscreenAdImpl?, f as String?, d_3 as String?, e as Activity?)
      10 -> p2_2.d(c_3 as p2_2?, d_3 as Activity?, e as AppLovinFullscreenAdViewObserver?, f as ViewGroup?)
      11 -> com.applovin.impl.privacy.cmp.a_2.f(d_3 as m0_2?, e as com.applovin.impl.privacy.cmp.a_2.a_3?, c_3 as com.applovin.impl.privacy.cmp.a_2?, f as FormError?)
      12 -> s1_2.e(c_3 as s1_2?, f as String?, d_3 as String?, e as Throwable?)
      13 -> EventServiceImpl.b(c_3 as EventServiceImpl?, f as String?, d_3 as Map<String?, String?>?, e as Map<String?, String?>?)
      14 -> com.applovin.impl.sdk.d.b(c_3 as com.applovin.impl.sdk.d?, f as File?, d_3 as com.applovin.impl.sdk.d.c?, e as com.applovin.impl.sdk.d.a_2?)
      15 -> ImageViewUtils.c(c_3 as String?, f as l?, d_3 as ImageView?, e as Uri?)
      16 -> v2_2.y(c_3 as AppLovinAdViewEventListener?, f as AppLovinAd?, d_3 as AppLovinAdView?, e as AppLovinAdViewDisplayErrorCode?)
      17 -> PYPLCheckoutUtils.h(c_3 as String?, f as PYPLCheckoutUtils?, d_3 as String?, e as WebView?)
      18 -> PYPLCheckoutUtils.d(c_3 as PYPLCheckoutUtils?, f as Activity?, d_3 as PEnums.EventCode?, e as String?)
      19 -> DebugConfigManager.a(c_3 as OnError?, f as Exception?, d_3 as ErrorReason?, e as DebugConfigManager?)
      20 -> {
        // Event scheduling needs f to be a non-null TransportTarget, d_3 a ScheduleCallback and
        // c_3 an EventScheduler. Only the event may be null.
        val target = f as TransportTarget
        val backendName = target.backendName
        val callback = d_3 as ScheduleCallback
        val event = e as TransportEvent?
        val scheduler = c_3 as EventScheduler
        val logger = EventScheduler.LOGGER
        try {
          // Lookup and scheduling sit inside the try, so any Exception, including a failed cast to
          // DecoratingBackend, goes to the callback instead of escaping run().
          val backend = scheduler.backendRegistry.getBackend(backendName)
          // An unregistered backend name is logged and reported to the callback as an
          // IllegalArgumentException, and nothing is stored.
          if(backend == null) {
            val errorMsg = "Transport backend '$backendName' is not registered"
            logger.warning(errorMsg)
            callback.onScheduled(IllegalArgumentException(errorMsg))
          }
          else {
            // The backend decorates the event first. The decorated event then goes, with the
            // scheduler and target, into the guard's critical section.
            val decorated = (backend as DecoratingBackend).decorate(event)
            (scheduler.guard as StoreGuard).runCriticalSection(
                androidx.media3.exoplayer.source.h(16, scheduler, target, decorated))
            // Success is signalled with null only after the critical section returns without
            // throwing.
            callback.onScheduled(null)
          }
        }
        catch(ex: Exception) {
          logger.warning("Error scheduling event " + ex.message)
          callback.onScheduled(ex)
        }
      }
      22 -> {
        // loading is cleared first, whether or not a card arrived.
        val vm = c_3 as LockscreenViewModel
        vm.loading = false
        val bridge = d_3 as AppBridge
        val artCard = f as ArtCard?
        val activity = bridge.host as LockscreenActivity
        // A null card counts as a failed load.
        if(artCard == null) {
          // Retry a few times before falling back to the failure wallpaper.
          if(++vm.failedLoads < 3) {
            activity.requestWallpaper()
          }
          else if(activity.wallpaperState.current == null) {
            activity.binding.wallpaperContainer.setBackgroundResource(R.drawable.fail_wallpaper)
          }
        }
        else {
          // A successful load resets the failure count, so later failures get their retries again.
          vm.failedLoads = 0
          // While the screen is not resumed and a card is already shown, the new card is parked in
          // pendingCard instead of being displayed.
          if(!vm.resumed && vm.shownCard != null) {
            vm.pendingCard = artCard
          }
          else {
            // buildViews returns two entries. Nothing is shown unless the first is non-null, and
            // the second is passed along as it is.
            val views = vm.buildViews(artCard, e as RenderContext?)
            val view = views[0]
            val secondView = views[1]
            if(view != null) {
              activity.showWallpaper(view, secondView, activity.currentTransition())
            }
          }
        }
      }
      23 -> {
        // Writes the user-data file for session f first, then the key data, then the rollouts.
        val cache = c_3 as CacheHolder
        // The user id is read once to decide whether to write and read again for the content, so
        // the file holds the reference's value at write time.
        val userId = (cache.userIdReference as AtomicMarkableReference<*>).reference as String?
        val sessionId = f as String?
        val metaStore = cache.metadataStore as MetadataFileStore
        if(userId != null) {
          val currentUserId = (cache.userIdReference as AtomicMarkableReference<*>).reference as String?
          val userDataFile = metaStore.fileStore.getSessionFile(sessionId, "user-data")
          var writer: BufferedWriter? = null
          try {
            val json = UserDataJson()
            json.put("userId", currentUserId)
            val content = json.toString()
            // Serialization and file errors are logged and swallowed. The finally block still
            // passes the writer to closeOrLog, even when it was never opened.
            writer = BufferedWriter(OutputStreamWriter(FileOutputStream(userDataFile), MetadataFileStore.CHARSET))
            writer.write(content)
            writer.flush()
          }
          catch(ex: Exception) {
            Log.w("FirebaseCrashlytics", "Error serializing user metadata.", ex)
          }
          finally {
            CommonUtils.closeOrLog(writer, "Failed to close user metadata file.")
          }
        }
        val keysData = d_3 as Map<String?, String?>
        // Empty key maps and empty rollout lists are skipped. Both steps run even when no user id
        // was written.
        if(!keysData.isEmpty()) {
          metaStore.writeKeyData(sessionId, keysData, false)
        }
        val rolloutsState = e as List<Any?>
        if(!rolloutsState.isEmpty()) {
          metaStore.writeRollouts(sessionId, rolloutsState)
        }
      }
      else -> com.chartboost.sdk.impl.d.a(c_3 as Ad?, f as com.chartboost.sdk.impl.d?, d_3 as String?, e as String?)
    }
  }
}
