/*
 * Several unrelated library callback interfaces are implemented by one object. Only create,
 * intercept and k read variant, each with its own mapping of values to branches. The remaining
 * callbacks behave the same for every instance, and none of the methods shares state with another,
 * so calls may come in any order.
 */
package app.startup

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import analytics.AnalyticsManager
import app.cards.support.ToggleFilter
import app.di.PrefKey
import app.logging.AppLog
import app.sync4.SyncManager
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.OnAdInspectorClosedListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.paypal.pyplcheckout.data.api.interfaces.Progression
import com.paypal.pyplcheckout.data.api.interfaces.SDKInterceptFinishListener
import com.paypal.pyplcheckout.data.api.interfaces.SDKInterceptor
import com.paypal.pyplcheckout.data.model.DebugConfigManager
import com.samsung.sree.analytics.Event
import com.samsung.sree.sync.SyncEndpoint
import com.samsung.sree.widget.ToggleButton
import consent.ConsentManager
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.ScheduledExecutorService

// One class serving many callbacks; variant selects which behaviour an instance has.
class ToggleAndAdCallbacksLibrary(@JvmField val variant: Int) : InstanceFactory, i3.g, q9.e_2, SDKInterceptor, ToggleFilter, SuccessContinuation<nb.d, Void?>, AppLovinSdk.SdkInitializationListener, OnApplyWindowInsetsListener, OnAdInspectorClosedListener, d2.i, qa.a_2, w3.f {

    override fun a(value: qa.b_2?) {
    }

    /**
     * Variants 0 to 5 each pick a different collection, and any other value, including 6 and the
     * values the other methods use, gets a TreeSet. The sorted kinds (TreeMap, TreeSet,
     * ConcurrentSkipListMap) need mutually comparable keys, otherwise inserts throw
     * ClassCastException.
     */
    override fun create(): Any {
        return when (variant) {
            0 -> LinkedHashMap<Any, Any>()
            1 -> TreeMap<Any, Any>()
            2 -> ConcurrentHashMap<Any, Any>()
            3 -> ConcurrentSkipListMap<Any, Any>()
            4 -> ArrayList<Any>()
            5 -> LinkedHashSet<Any>()
            else -> TreeSet<Any>()
        }
    }

    override fun c(e: Exception?) {
    }

    /**
     * Bundle returns the given default of -1 for each absent int key and null for an absent byte
     * array, so a partial bundle still builds an object.
     */
    override fun fromBundle(bundle: Bundle): w3.g {
        return r5.b_2(bundle.getInt(r5.b_2.g, -1), bundle.getInt(r5.b_2.h, -1), bundle.getInt(r5.b_2.i, -1), bundle.getByteArray(r5.b_2.j))
    }

    override fun get(): Any {
        // On any API level other than 34 this returns false; on 34 it tests at runtime, returning
        // the Boolean boxed as Any.
        if (Build.VERSION.SDK_INT != 34) {
            return false
        }
        val bitmapCreateBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        // A 1x1 ALPHA_8 bitmap is copied to the HARDWARE config; a null copy means the conversion
        // failed, and that null is the true result returned below.
        val bitmapCopy: Bitmap? = bitmapCreateBitmap.copy(Bitmap.Config.HARDWARE, false)
        bitmapCreateBitmap.recycle()
        val z = bitmapCopy == null
        // Level 2 is Log.VERBOSE, so the line is written only when verbose logging is enabled for
        // that tag.
        if (Log.isLoggable("GainmapWorkaroundCalc", 2)) {
            Log.v("GainmapWorkaroundCalc", "calculateNeedsGainmapDecodeWorkaround=$z")
        }
        bitmapCopy?.recycle()
        return z
    }

    /**
     * Variant 11 routes to b, 12 to d, and every other variant to c; the progression and listener
     * are passed through unchanged.
     */
    override fun intercept(progression: Progression, listener: SDKInterceptFinishListener) {
        when (variant) {
            11 -> DebugConfigManager.b(progression, listener)
            12 -> DebugConfigManager.d(progression, listener)
            else -> DebugConfigManager.c(progression, listener)
        }
    }

    override fun k(container: ca.d): Any? {
        when (variant) {
            9 -> return AbtRegistrar.a(container)
            10 -> {
                val set = container.e(q9.q.a(lb.a_2::class.java))
                // Lazily creates the shared registrar instance.
                var registrar = lb.c.d
                // Fast path: when the field is already set, no lock is taken.
                if (registrar == null) {
                    synchronized(lb.c::class.java) {
                        // Read again under the lock, because another thread may have stored an
                        // instance between the first check and entering the block; without this
                        // two instances could be created.
                        registrar = lb.c.d
                        if (registrar == null) {
                            registrar = lb.c(0)
                            lb.c.d = registrar
                        }
                    }
                }
                return lb.b_2(set, registrar)
            }
            // Variants 23 to 25 return three different executors; each cast throws
            // ClassCastException if the stored value is not a ScheduledExecutorService.
            23 -> return ExecutorsRegistrar.a.get() as ScheduledExecutorService
            24 -> return ExecutorsRegistrar.c.get() as ScheduledExecutorService
            25 -> return ExecutorsRegistrar.b.get() as ScheduledExecutorService
            26 -> return r9.k.INSTANCE
            27 -> return FirebaseInstallationsRegistrar.a(container)
            else -> return FirebaseSessionsRegistrar.b(container)
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The bottom padding is replaced, not increased, by the system-bar inset (a 48 px
        // navigation bar gives exactly 48 px whatever was there before); start, top and end
        // padding are kept, and relative padding respects right-to-left layouts.
        view.setPaddingRelative(view.paddingStart, view.paddingTop, view.paddingEnd, systemBars.bottom)
        // Returning CONSUMED stops the insets from being dispatched further to the child views.
        return WindowInsetsCompat.CONSUMED
    }

    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        Log.d("Sgg:Ads", "AppLovin initialised country=" + configuration.countryCode)
    }

    override fun then(result: nb.d?): Task<Void?> {
        // The continuation ignores its input and returns an already-completed task with a null
        // result, so whatever is chained next runs right away.
        return Tasks.forResult(null)
    }
}
