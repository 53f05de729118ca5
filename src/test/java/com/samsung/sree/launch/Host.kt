package com.samsung.sree.launch

import ads.AdsLoader
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.test.platform.app.InstrumentationRegistry
import com.google.firebase.FirebaseApp
import com.samsung.sree.consent.PrivacyLaw
import consent.ConsentManager
import java.util.concurrent.atomic.AtomicBoolean
import android.app.Instrumentation
import android.os.Looper
import androidx.compose.ui.platform.AndroidUiDispatcher
import app.notify.NotificationHelper
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import javax.inject.Inject
import javax.inject.Named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.android.internal.RoboMonitoringInstrumentation
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.ShadowProvider
import org.robolectric.pluginapi.Sdk
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.annotation.Config
import org.robolectric.manifest.AndroidManifest
import org.robolectric.pluginapi.config.ConfigurationStrategy.Configuration
import com.samsung.sree.SggWatchApplication

/**
 * Robolectric as the phone's host: it creates the manifest's content providers before Application.onCreate, as
 * Android does when it binds an application (the app's providers set up AppUtils' contexts that its start reads), and
 * starts the server stand-in before it. The phone has no network time: Robolectric's network clock reads its own
 * paused clock (near 1970) while the app's System.currentTimeMillis() is the machine's, so with network time the
 * app's clock check (AppBaseActivity.onResume) would find the phone's clock wrong at every start.
 */
class HostRunner(testClass: Class<*>) : RobolectricTestRunner(
    testClass,
    defaultInjector().bind(AndroidSandbox.TestEnvironmentSpec::class.java, AndroidSandbox.TestEnvironmentSpec(HostEnvironment::class.java)).build()
)

class HostEnvironment @Inject constructor(
    @Named("runtimeSdk") runtimeSdk: Sdk,
    @Named("compileSdk") compileSdk: Sdk,
    shadowProviders: Array<ShadowProvider>,
    plugins: Array<TestEnvironmentLifecyclePlugin>
) : AndroidTestEnvironment(runtimeSdk, compileSdk, shadowProviders, plugins) {
    init {
        setInstallContentProviders(true)
    }

    /** The watch's program (SggWatchApplication) has none of the phone's content providers. */
    override fun setUpApplicationState(method: String, configuration: Configuration, appManifest: AndroidManifest) {
        setInstallContentProviders(configuration.get(Config::class.java).application.java.name != SggWatchApplication::class.java.name)
        super.setUpApplicationState(method, configuration, appManifest)
    }

    /** The server setting is in place before Application.onCreate: the start's own requests (the country) reach the stand-in. */
    override fun pickInstrumentation(): Instrumentation = object : RoboMonitoringInstrumentation() {
        override fun callApplicationOnCreate(app: Application) {
            app.registerActivityLifecycleCallbacks(Process)
            StandIns.startServer(app)
            ShadowSystemClock.setNetworkTimeAvailable(false)
            super.callApplicationOnCreate(app)
        }
    }

    /**
     * After a test the host drops the main looper's pending messages, among them Compose's UI dispatcher's own
     * (AndroidUiDispatcher.Main, one per sandbox): its flags would still say they are posted and it would never post
     * again, so the next test's effects and snapshot changes would never run. Its queue runs at the next dispatch.
     */
    override fun tearDownApplication() {
        // the work that the test's app posted and that is due runs first (a LiveData's pending post, Compose's dispatch),
        // as on a device: the reset would drop it, and objects that outlive the test would wait for it for good
        JobTestKit.until(System.currentTimeMillis() + 10_000) { shadowOf(Looper.getMainLooper()).idle() }
        Process.end()
        super.tearDownApplication()
    }

    override fun resetState() {
        super.resetState()
        // each test's application is a new process: its start observes its own notification table again
        NotificationHelper.alarmScheduled = false
        Process.restart()
        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor]!!
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch"))
            dispatcher.javaClass.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
    }
}

/**
 * Each test's application is a new process, but the app's objects live in the host's one JVM: the activities that a
 * test leaves open end with it (their screens and view models stop listening, as a process's death ends them), and
 * what a process keeps of consent, ads and Firebase starts over (its preferences and database live on: PrefKey and
 * SreeDatabase keep those of the host's first application, and the app's singletons hold on to them).
 */
object Process : Application.ActivityLifecycleCallbacks {
    // each open activity and how far it got: 1 created, 2 started, 3 resumed
    private val open = LinkedHashMap<Activity, Int>()

    fun end() {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        for ((activity, state) in open.entries.reversed()) {
            if (state >= 3) instrumentation.callActivityOnPause(activity)
            if (state >= 2) instrumentation.callActivityOnStop(activity)
            instrumentation.callActivityOnDestroy(activity)
        }
        open.clear()
    }

    fun restart() {
        ConsentManager::class.java.getDeclaredField("privacyLaw").apply { isAccessible = true }.set(ConsentManager, PrivacyLaw.UNSET)
        ConsentManager.privacyLawFlow.value = PrivacyLaw.UNSET
        for (flag in listOf("initStarted", "requestInFlight"))
            (ConsentManager::class.java.getDeclaredField(flag).apply { isAccessible = true }.get(ConsentManager) as AtomicBoolean).set(false)
        ConsentManager.privacyOptionsShown = false
        AdsLoader.initialized = false
        AdsLoader.activeProviders.clear()
        AdsLoader.readyProviders.clear()
        AdsLoader.initializingProviders.clear()
        FirebaseApp::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        account.sync.SamsungAccountManager.instance = null // the new process reads the account from its preferences
    }

    override fun onActivityCreated(activity: Activity, state: Bundle?) { open[activity] = 1 }
    override fun onActivityStarted(activity: Activity) { open[activity] = 2 }
    override fun onActivityResumed(activity: Activity) { open[activity] = 3 }
    override fun onActivityPaused(activity: Activity) { open[activity] = 2 }
    override fun onActivityStopped(activity: Activity) { open[activity] = 1 }
    override fun onActivityDestroyed(activity: Activity) { open -= activity }
    override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
}
