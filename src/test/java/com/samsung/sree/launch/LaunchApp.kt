package com.samsung.sree.launch

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.pluginapi.config.GlobalConfigProvider
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Not a test: the start command of the README. Starts one of the two programs under Robolectric as its host would:
 * the Application class from the manifest (phone) or SggWatchApplication (watch; [LaunchConfig] picks it), then the
 * launcher intent or the deep link given, prints what the screen shows and writes a PNG.
 *   mvn test -Dtest=LaunchApp -Dlaunch=phone [-Dlink=https://app.portal.example/main?tab=goals] [-Dlaunch.png=target/screen.png]
 *   mvn test -Dtest=LaunchApp -Dlaunch=watch
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test
    fun launch() {
        val which = System.getProperty("launch")
        assumeTrue(which == "phone" || which == "watch")
        val appName = if (which == "watch") WATCH_APPLICATION else PHONE_APPLICATION
        if (appName.loadOrNull() == null) return missing(appName)
        val app = RuntimeEnvironment.getApplication()
        println("[launch] application ${app.javaClass.name}")
        StandIns.install(app)
        val link = System.getProperty("link")?.takeIf { it.isNotBlank() }
        val intent = when {
            link != null -> Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
            which == "watch" -> Intent(Intent.ACTION_MAIN).setClassName(app, WATCH_LAUNCHER)
            else -> app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: return println("[launch] the manifest names no launcher activity")
        }
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?.let { android.content.ComponentName(it.packageName, it.name) }
            ?: return println("[launch] no activity in the manifest handles $link")
        val activityClass = component.className.loadOrNull() ?: return missing(component.className)
        intent.component = component
        val controller = Robolectric.buildActivity(activityClass.asSubclass(Activity::class.java), intent).create()
        var started = org.robolectric.Shadows.shadowOf(controller.get()).nextStartedActivity
        // As on a device, an activity that finishes in onCreate (e.g. for a first-run screen) is not resumed: the one it started shows.
        val activity = if (controller.get().isFinishing && started?.component != null) {
            println("[launch] activity ${controller.get().javaClass.name} finishes and starts ${started.component!!.className}")
            Robolectric.buildActivity(started.component!!.className.loadOrNull()!!.asSubclass(Activity::class.java), started)
                .setup().visible().get().also { started = null }
        } else controller.start().postCreate(null).resume().visible().get()
        ShadowLooper.idleMainLooper()
        started = started ?: org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        println("[launch] activity ${activity.javaClass.name}" + (started?.let { " (it starts ${it.component?.className ?: it})" } ?: ""))
        val root = activity.window.decorView
        dump(root, "")
        val bmp = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File(System.getProperty("launch.png", "target/screen.png"))
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[launch] screenshot ${root.width}x${root.height} -> ${out.absolutePath}")
    }

    private fun missing(name: String) = println("[launch] $name is not in the build yet (build/excluded-sources.txt or absent)")

    private fun dump(v: View, indent: String) {
        if (v.visibility != View.VISIBLE) return
        val text = if (v is TextView && v.text.isNotEmpty()) " \"${v.text}\"" else ""
        println("[launch] $indent${v.javaClass.simpleName}$text")
        if (v is ViewRootForTest) dump(v.semanticsOwner.rootSemanticsNode, "$indent  ")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent  ")
    }

    private fun dump(node: SemanticsNode, indent: String) {
        val text = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")
            ?: node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
        var next = indent
        if (text != null) { println("[launch] $indent\"$text\""); next = "$indent  " }
        node.children.forEach { dump(it, next) }
    }

    companion object {
        const val PHONE_APPLICATION = "com.samsung.sree.SreeApplication"
        const val WATCH_APPLICATION = "com.samsung.sree.SggWatchApplication"
        const val WATCH_LAUNCHER = "com.samsung.sree.app.ui.screens.goals.GoalsActivity"
        fun String.loadOrNull(): Class<*>? = try { Class.forName(this) } catch (e: ClassNotFoundException) { null }
    }
}

/** Robolectric plug-in (META-INF/services): the application class of the program that -Dlaunch names, or a plain one while that class is not in the build. */
class LaunchConfig : GlobalConfigProvider {
    override fun get(): Config {
        val which = System.getProperty("launch") ?: return Config.Builder().build()
        val name = if (which == "watch") LaunchApp.WATCH_APPLICATION else LaunchApp.PHONE_APPLICATION
        val app = with(LaunchApp) { name.loadOrNull() } ?: android.app.Application::class.java
        return Config.Builder().setApplication(app.asSubclass(android.app.Application::class.java)).build()
    }
}

/**
 * Robolectric plug-in (META-INF/services): the host is a Samsung phone, as the app requires (AppUtils.initContexts
 * ends the process on any other maker's device); set before each application is created.
 */
class SamsungHost : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() = ShadowBuild.setManufacturer("samsung")
}
