/*
 * Left out of the build (README): the kinds of app.core.DispatchTask that R8 merged in from library lambda bodies (Media3, One UI picker, WebKit, WorkManager, Amazon APS, AppLovin) and kind 0, whose fragment classes are not in the tree. No caller in the tree passes them; no served package has these static methods.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.media.AudioTrack
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.appcompat.util.SeslRoundedCorner
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.graphics.Insets
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.Format
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioTrackAudioOutput
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.KeyRequestInfo
import androidx.picker.helper.RoundedCornerHelperKt
import androidx.room.util.performBlocking
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpConfig
import androidx.work.WorkerParameters
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkerWrapper
import app.dispatch.ResultCallback
import app.dispatch.ResultFuture
import app.format.EvneBexRepository
import app.core4.BitmapLoader
import app.omsdk.ViewRole
import com.amazon.aps.ads.util.adview.ApsAdViewImpl
import com.amazon.aps.shared.util.ApsAsyncUtil
import com.amazon.aps.shared.util.ApsResult
import com.amazon.device.ads.DtbOmSdkSessionManager
import com.applovin.impl.e3_2
import com.applovin.impl.e5_2
import com.applovin.impl.f2
import com.applovin.impl.f5_2
import com.applovin.impl.g2_2
import com.applovin.impl.h4_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.n7_2
import com.applovin.impl.n8_2
import com.applovin.impl.p8_2
import com.applovin.impl.r5_2
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.u4_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinPostbackListener
import com.google.common.util.concurrent.ListenableFuture
import com.samsung.sree.db.AssetInfo
import com.samsung.sree.db.DbActionDispatcher
import com.samsung.sree.db.DeviceType
import com.samsung.sree.server.DownloadCache
import com.samsung.sree.topic_landing.domain.model.HeaderResourcesData
import com.samsung.sree.topic_landing.domain.model.EvneBexPageModel
import java.io.File

/**
 * Sends one kind number to a single static call, casting first, second and third to that call's
 * parameter types. Nothing is returned, so any result of the called method is dropped. A value of
 * the wrong type makes its cast throw ClassCastException before the call runs.
 */
@Suppress("UNCHECKED_CAST")
internal fun runLibraryKind(kind: Int, first: Any?, second: Any?, third: Any?) {
        // No branch handles 11, so kind 11 goes to the else branch, as does any negative kind or
        // any kind above 28. That branch passes third before second, so its callers must pack the
        // ad in third and the load listener in second.
        when (kind) {
            // Kind 0 is the only branch that calls an instance method rather than a static one.
            // The call goes to second, and the other two values supply its arguments.
            0 -> {
                // The index and key come from first, while third is passed unchanged as the last
                // argument.
                val event = first as BaseDonateFragment
                (second as BaseIndiaFragment).handle(
                    event.index,
                    event.key,
                    third as CardStatsHost
                )
            }

            // The values go through in the order they arrive: the future in first, the result
            // future in second and the callback in third. Casts to star-projected types check only
            // the raw class, so the element types of ListenableFuture, ValueCallback and List are
            // not checked at any point in this method.
            1 -> Util.c(
                first as ListenableFuture<*>,
                second as ResultFuture,
                third as ResultCallback
            )

            // Here the third value is passed before the second.
            2 -> Util.a(
                first as ResultFuture,
                third as Runnable,
                second
            )

            // Kinds 3 to 10 pass the three values in the order they arrive, with no reordering.
            3 -> AudioRendererEventListener.EventDispatcher.i(
                first as AudioRendererEventListener.EventDispatcher,
                second as Format,
                third as DecoderReuseEvaluation
            )

            4 -> AudioTrackAudioOutput.a(
                first as AudioTrack,
                second as Handler,
                third as ListenerSet
            )

            // Kinds 5 and 6 take the same first two types and differ only in third: an Exception
            // for 5 and a KeyRequestInfo for 6. A caller must pick the kind that matches what it
            // holds, or the cast fails.
            5 -> DrmSessionEventListener.EventDispatcher.d(
                first as DrmSessionEventListener.EventDispatcher,
                second as DrmSessionEventListener,
                third as Exception
            )

            6 -> DrmSessionEventListener.EventDispatcher.f(
                first as DrmSessionEventListener.EventDispatcher,
                second as DrmSessionEventListener,
                third as KeyRequestInfo
            )

            // The view, its insets and the rounded corner are passed in this order.
            7 -> RoundedCornerHelperKt.a(
                first as View,
                second as Insets,
                third as SeslRoundedCorner
            )

            // Here the Context comes last, after the start-up config and its callback.
            8 -> WebViewCompat.b(
                first as WebViewStartUpConfig,
                second as WebViewCompat.WebViewStartUpCallback,
                third as Context
            )

            // In kinds 9 and 10, first is the object whose class owns the called method, and it is
            // passed as that method's first argument.
            9 -> Processor.c(
                first as Processor,
                second as ListenableFuture<*>,
                third as WorkerWrapper
            )

            10 -> WorkLauncherImpl.a(
                first as WorkLauncherImpl,
                second as StartStopToken,
                third as WorkerParameters.RuntimeExtras
            )

            // Kinds 12 and 14 follow the same pattern. The object whose class owns the method
            // comes first, and the two plain values follow.
            12 -> ApsAdViewImpl.f(
                first as ApsAdViewImpl,
                second as String,
                third as ValueCallback<*>
            )

            // Here the third value is passed before the second.
            13 -> ApsAsyncUtil.a(
                first as ApsAsyncUtil.ApsExecutionListener,
                third as ApsResult,
                second
            )

            14 -> DtbOmSdkSessionManager.c(
                first as DtbOmSdkSessionManager,
                second as View,
                third as ViewRole
            )

            // Kinds 15 to 24 keep the same pattern: first is cast to the class that owns the
            // called method.
            15 -> com.applovin.impl.a1_2.b(
                first as com.applovin.impl.a1_2,
                second as com.applovin.impl.w0_2,
                third as Activity
            )

            16 -> com.applovin.impl.adview.a_2.n(
                first as com.applovin.impl.adview.a_2,
                second as String,
                third as String
            )

            // Kinds 17 and 18 call the same class with a CustomTabsSession last. They differ only
            // in second, an object for 17 and a List for 18.
            17 -> com.applovin.impl.g1_2.b(
                first as com.applovin.impl.g1_2,
                second as com.applovin.impl.h1_2,
                third as CustomTabsSession
            )

            18 -> com.applovin.impl.g1_2.a(
                first as com.applovin.impl.g1_2,
                second as List<*>,
                third as CustomTabsSession
            )

            19 -> g2_2.b(
                first as g2_2,
                second as f2,
                third as List<*>
            )

            // Kinds 20 and 21 both call h4_2 with first as the owner. Kind 20 takes a String and a
            // Runnable, and kind 21 takes a View and a List.
            20 -> h4_2.d(
                first as h4_2,
                second as String,
                third as Runnable
            )

            21 -> h4_2.a(
                first as h4_2,
                second as View,
                third as List<*>
            )

            22 -> MaxAdViewImpl.l(
                first as MaxAdViewImpl,
                second as com.applovin.impl.mediation.ads.a_2.a_3,
                third as com.applovin.impl.i
            )

            23 -> MaxFullscreenAdImpl.b_2.d(
                first as MaxFullscreenAdImpl.b_2,
                second as e3_2,
                third as MaxAd
            )

            24 -> MaxFullscreenAdImpl.b_2.b(
                first as MaxFullscreenAdImpl.b_2,
                second as String,
                third as MaxError
            )

            // Unlike its neighbours, this branch casts first to a type other than the class whose
            // method is called.
            25 -> n7_2.b(
                first as com.applovin.impl.sdk.l,
                second as String,
                third as com.applovin.impl.sdk.ad.b_2
            )

            26 -> n8_2.g(
                first as n8_2,
                second as com.applovin.impl.sdk.network.e_2,
                third as AppLovinPostbackListener
            )

            // Here first is also cast to a type other than the class whose method is called, in
            // this case a WebView.
            27 -> p8_2.b(
                first as WebView,
                second as String,
                third as u4_2
            )

            28 -> r5_2.e(
                first as r5_2,
                second as f5_2,
                third as e5_2.a_2
            )

            else -> AppLovinAdServiceImpl.f(
                first as AppLovinAdServiceImpl,
                third as AppLovinAd,
                second as AppLovinAdLoadListener
            )
        }
}
