package com.samsung.sree.launch

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.graphics.ColorUtils
import androidx.core.view.allViews
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import appserver.AppServer
import account.sync.SamsungAccountManager
import app.di.PrefKey
import app.settings.RemoteConfig
import app.sync4.SyncManager
import com.samsung.sree.R
import com.samsung.sree.sync.SyncEndpoint
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowChoreographer
import samsungaccount.SamsungAccountStandIn

/** What the job tests share: waiting on the app's background work, reading a screen's texts, a network that is up. */
object JobTestKit {
    /** Runs the main looper's due tasks (the answers that background work posts to it) until the condition holds. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        until(end) { shadowOf(Looper.getMainLooper()).idle() }
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; the windows show ${windows().map { texts(it) }}" }
            Thread.sleep(10)
            until(end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }
            // the host draws no frame: measure and lay out the Compose roots as a frame does (a NavHost composes its
            // screen, and starts the screen's effects, at layout)
            windows().flatMap { composeRoots(it) }.forEach { it.measureAndLayoutForTest() }
        }
    }

    /** What [root] draws (in a test with @GraphicsMode(NATIVE)), as the screen shows it. */
    fun drawn(root: View): Bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }

    /** Where [view] stands in its window. */
    fun at(view: View): IntArray = IntArray(2).also { view.getLocationInWindow(it) }

    /** Text in [color] reads on [background]: a contrast of at least 4.5 (WCAG's AA). */
    fun assertReads(color: Int, background: Int, what: Any = "") =
        assertTrue("$what %08x on %08x".format(color, background), ColorUtils.calculateContrast(color, background) >= 4.5)

    /** A header's [text] reads on what its screen draws beside it, at the screen's right edge. */
    fun assertReadsOnTheBar(text: TextView) {
        val root = text.rootView
        assertReads(text.currentTextColor, drawn(root).getPixel(root.width - 8, at(text)[1] + text.height / 2), text.text)
    }

    /** The pixels of [screen] (what [view]'s window draws) where [view] stands. */
    fun pixels(screen: Bitmap, view: View): List<Int> {
        val (x, y) = at(view)
        return (x until x + view.width).flatMap { i -> (y until y + view.height).map { screen.getPixel(i, it) } }
    }

    /** The up button of [root]'s toolbar. */
    fun upButton(root: View): View = root.findViewById<Toolbar>(R.id.toolbar).allViews.filterIsInstance<ImageButton>().first()

    /** [icon]'s most distinct pixel (its picture) reads on what [root] draws at the icon's corner. */
    fun assertIconReads(root: View, icon: View, what: String) {
        val screen = drawn(root)
        val (x, y) = at(icon)
        assertReads(pixels(screen, icon).maxBy { ColorUtils.calculateContrast(it, screen.getPixel(x, y)) }, screen.getPixel(x, y), what)
    }

    /** The up button of [root]'s toolbar: its arrow reads on what is drawn at its corner. */
    fun assertUpArrowReads(root: View) = assertIconReads(root, upButton(root), "the up arrow")

    /**
     * Runs [run] (the main looper's idle or idleFor) up to [end]. An endless animation would keep it from returning:
     * each frame asks for its next vsync and the host moves its clock on to it, so a task is always due. At [end] the
     * host's choreographer is paused (vsyncs then wait for the clock) and the looper gets idle.
     */
    fun until(end: Long, run: () -> Unit) {
        val paused = ShadowChoreographer::class.java.getDeclaredField("isPaused").apply { isAccessible = true }
        val watchdog = Thread {
            try { Thread.sleep(maxOf(0, end - System.currentTimeMillis())); paused.setBoolean(null, true) } catch (_: InterruptedException) {}
        }
        watchdog.start()
        try { run() } finally { watchdog.interrupt(); watchdog.join(); paused.setBoolean(null, false) }
    }

    private fun composeRoots(v: View): List<ViewRootForTest> = listOfNotNull(v as? ViewRootForTest) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeRoots(g.getChildAt(it)) } } ?: emptyList())

    /** Every text that the view and its children show, Compose content included. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewRootForTest -> composeNodes(view).flatMap { node -> node.semanticsConfiguration?.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The Compose nodes of a root, as the layout holds them (SemanticsNode's children miss those under a Surface). */
    private fun composeNodes(root: ViewRootForTest): List<SemanticsInfo> {
        // the host draws no frame by itself: a draw (native graphics) applies Compose's pending changes to the nodes
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) == GraphicsMode.Mode.NATIVE)
            (root as View).draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        fun all(node: SemanticsInfo): List<SemanticsInfo> = listOf(node) + node.childrenInfo.flatMap { all(it) }
        return all(root.semanticsOwner.unmergedRootSemanticsNode.layoutInfo as SemanticsInfo)
    }

    /** The view, under [view], that shows exactly [text] (a TextView), or null. */
    fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The views of the app's windows: its activities and the dialogs, sheets and popups above them. */
    fun windows(): List<View> = WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.map { g.getRootView(it) } }

    /**
     * Clicks the Compose element, in any window, that shows the text (or holds a text that shows it), as a tap does;
     * [described]: the element that the text describes (an icon).
     */
    fun click(text: String, described: Boolean = false) {
        val (root, shown) = windows().flatMap { composeRoots(it) }.flatMap { r -> composeNodes(r).map { r to it } }.first { (_, n) ->
            if (described) n.semanticsConfiguration?.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
            else n.semanticsConfiguration?.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        }
        // a Compose label of a button view (Stripe's pay button): the view takes the click
        shown.upTo(SemanticsActions.OnClick)?.run { semanticsConfiguration!![SemanticsActions.OnClick].action!!.invoke() }
            ?: generateSequence(root as View) { it.parent as? View }.first { it.isClickable }.let { button ->
                waitFor("'$text' enabled") { button.isEnabled }
                button.performClick()
            }
    }

    /** Types [text] into the Compose text field, in any window, that shows [label], as the keyboard does. */
    fun type(label: String, text: String) {
        windows().flatMap { composeRoots(it) }.flatMap { composeNodes(it) }
            .first { n -> n.semanticsConfiguration?.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }
            .upTo(SemanticsActions.SetText)!!.semanticsConfiguration!![SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    /** The element itself or the nearest element around it that takes [action]. */
    private fun SemanticsInfo.upTo(action: SemanticsPropertyKey<*>): SemanticsInfo? =
        generateSequence(this) { it.parentInfo }.firstOrNull { it.semanticsConfiguration?.contains(action) == true }

    /** Runs the accessibility action (a pager's PageDown, say) of the first Compose element, in any window, that has it. */
    fun act(action: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>>) {
        windows().flatMap { composeRoots(it) }.flatMap { composeNodes(it) }
            .first { it.semanticsConfiguration?.contains(action) == true }.semanticsConfiguration!![action].action!!.invoke()
    }

    /** Runs the screen that [from] started with [intent] for a result, [use]s it, and hands its result back to [from]. */
    fun runForResult(from: Activity, intent: Intent, use: (Activity) -> Unit = {}) {
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        use(screen)
        waitFor("${intent.component!!.shortClassName}'s result") { screen.isFinishing }
        shadowOf(from).receiveResult(intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    /** The donor's card, which Stripe's stand-in declines unless the test makes it payable (`stripe.payableCards`). */
    const val CARD = "4242424242424242"

    /** The donor pays [amount] in Stripe's payment sheet, that [from] started with [sheet], by a card typed into its form. */
    fun payByCard(from: Activity, sheet: Intent, amount: String) = runForResult(from, sheet) { paying -> payByCard(paying, amount) }

    /** The donor types [CARD] into the form of Stripe's running payment sheet and pays [amount]. */
    fun payByCard(paying: Activity, amount: String) {
        waitFor("the card tab") { "Card" in texts(paying.window.decorView) }
        click("Card") // Samsung Pay, offered in the donor's country, comes first
        waitFor("the card form") { "Card number" in texts(paying.window.decorView) }
        type("Card number", CARD); type("MM / YY", "1230"); type("CVC", "123"); type("ZIP Code", "94107")
        click("Pay $amount")
        // Stripe's payment launcher confirms the payment intent with the card
        runForResult(paying, started(paying))
    }

    /** The next screen that [from] starts. */
    fun started(from: Activity): Intent {
        var next: Intent? = null
        waitFor("the next screen") { next = next ?: shadowOf(from).nextStartedActivity; next != null }
        return next!!
    }

    /** Opens the activity that the manifest gives the intent, as the system does, and shows it. */
    fun open(intent: Intent): Activity {
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        return Robolectric.buildActivity(Class.forName(target).asSubclass(Activity::class.java), intent).setup().visible().get()
    }

    /** Opens a link of the app as the system hands it to the activity that the manifest routes it to. */
    fun open(link: Uri): Activity =
        open(Intent(Intent.ACTION_VIEW, link).setPackage(RuntimeEnvironment.getApplication().packageName))

    /** The active network has internet, as the app's sync checks before it calls the server. */
    fun networkUp(app: Application) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * A user as most jobs start: the stand-ins in place, past the first run (whose legal terms the user accepted: else
     * the legal update that an earlier test's config sync recorded opens over the screens), online. The server
     * stand-in, to seed.
     */
    fun returningUser(app: Application): AppServer {
        val server = StandIns.install(app)
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        PrefKey.LAST_ACCEPTED_PRIVACY_DATE.setLong(System.currentTimeMillis())
        networkUp(app)
        return server
    }

    /** Enqueues the app's worker as WorkManager runs it and waits for its end state. */
    fun runWork(app: Application, worker: Class<out ListenableWorker>): WorkInfo.State? {
        val work = OneTimeWorkRequest.from(worker)
        WorkManager.getInstance(app).enqueue(work)
        var state: WorkInfo.State? = null
        waitFor("the ${worker.simpleName}") {
            state = WorkManager.getInstance(app).getWorkInfoById(work.id).get()?.state
            state?.isFinished == true
        }
        return state
    }

    /**
     * A donor as the donation jobs start: past the first run, the legal terms accepted, online, signed in, and the
     * server's config synced as the app syncs it at its start (the payment screens read Stripe's key from it).
     */
    fun signedInDonor(app: Application) {
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        PrefKey.LAST_ACCEPTED_PRIVACY_DATE.setLong(System.currentTimeMillis())
        networkUp(app)
        SamsungAccountStandIn.signIn("said-1", "user@example.com", "US")
        SamsungAccountManager.getInstance().bindAccountService()
        waitFor("the account") { SamsungAccountManager.getInstance().profileLiveData.value != null }
        SyncManager.syncEndpoints(SyncEndpoint.REMOTE_CONFIG)
        waitFor("the config") { !RemoteConfig.STRIPE_KEY_GPAY_LIVE.string.isNullOrEmpty() }
    }
}
