package reactions

import android.view.View
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import kotlinx.coroutines.CancellationException
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.core4.AppUtils
import app.di.PrefKey
import com.samsung.sree.SreeApplication
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit.waitFor
import com.samsung.sree.launch.StandIns
import com.samsung.sree.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** A reaction given to a post in the feed (its reaction row and picker) reaches the server, which counts it. */
@RunWith(HostRunner::class)
class ReactionsJobTest {
    private val app get() = RuntimeEnvironment.getApplication() as SreeApplication

    // the window roots (the activity's and the picker's popup) and the Compose nodes in them
    @Suppress("UNCHECKED_CAST")
    private fun roots(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { c ->
        val global = c.getMethod("getInstance").invoke(null)
        // Reads the window manager's private mViews list by reflection and copies it into a new
        // ArrayList, so windows opened or closed later don't change the list while it is being
        // walked.
        ArrayList(c.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>)
    }

    /**
     * A Compose root is walked level by level: each step of the sequence holds all children of the
     * previous level, and the first empty level ends it. Plain view groups are searched
     * recursively for Compose roots inside them.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> generateSequence(listOf(view.semanticsOwner.rootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }.flatten().toList()
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Looks again on every call, because nodes are rebuilt as the screen recomposes.
     * ContentDescription is a list, so the node matches only if one of its entries equals the
     * description exactly.
     */
    private fun node(description: String) = roots().filter { it.isShown }.flatMap { nodes(it) }
        .firstOrNull { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    @OptIn(InternalComposeUiApi::class)
    @Test
    fun aReactionToAPostIsCountedByTheServer() {
        // As Compose's own test rule does: no infinite animation runs (the picker's popup polls its place on every frame,
        // which the paused looper would never finish idling)
        val noInfinite = object : InfiniteAnimationPolicy {
            // Throwing CancellationException ends any infinite animation as soon as it starts, so
            // the looper can go idle.
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = throw CancellationException()
        }
        // Every window recomposer created inside the block uses this policy.
        WindowRecomposerPolicy.withFactory({ it.createLifecycleAwareWindowRecomposer(noInfinite) }) {
            PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
            val server = StandIns.install(app)
            Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
            waitFor("the post's reaction row") { node("Add or change your reaction") != null }
            // Runs the node's OnClick action directly instead of sending a touch event.
            node("Add or change your reaction")!!.config[SemanticsActions.OnClick].action!!()
            waitFor("the reaction picker") { node("Like") != null }
            node("Like")!!.config[SemanticsActions.OnClick].action!!()
            // Any post counts here; the next line then checks that post-1's SUPER entry holds
            // exactly the cached text.
            waitFor("the server's count") { server.reactions.values.any { it["SUPER"].orEmpty().isNotEmpty() } }
            assertEquals(setOf(AppUtils.cachedText), server.reactions["post-1/POST/NORMAL"]!!["SUPER"])
        }
    }
}
