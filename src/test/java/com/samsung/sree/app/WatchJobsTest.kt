package com.samsung.sree.app

import android.app.Activity
import android.content.Intent
import android.view.View
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.InputDevice
import android.view.MotionEvent
import com.samsung.sree.R
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.watchface.gifts.GiftsWatchFaceService
import goals.GoalColors
import org.robolectric.annotation.GraphicsMode
import com.samsung.sree.SggWatchApplication
import androidx.wear.watchface.complications.data.ComplicationData
import androidx.wear.watchface.complications.data.ComplicationType
import androidx.wear.watchface.complications.datasource.ComplicationDataSourceService
import androidx.wear.watchface.complications.datasource.ComplicationRequest
import com.samsung.sree.app.complicationsprovider.GoalsComplicationProviderService
import com.samsung.sree.app.db.AppRepository
import com.samsung.sree.app.db.Operation
import com.samsung.sree.app.ui.screens.goaldetails.GoalDetailsActivity
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.texts
import com.samsung.sree.launch.JobTestKit.waitFor
import com.samsung.sree.watchface.classic.ClassicWatchFaceService
import com.samsung.sree.watchface.digital.DigitalWatchFaceService
import com.samsung.sree.app.ui.screens.factsfigures.FactsFiguresActivity
import com.samsung.sree.app.ui.screens.fre.FirstRunTimeExperienceActivity
import com.samsung.sree.app.ui.screens.goals.GoalsActivity
import com.samsung.sree.app.ui.screens.managefaces.ManageFacesActivity
import com.samsung.sree.app.ui.screens.quotes.GoalQuoteActivity
import com.samsung.sree.app.ui.screens.settings.SettingsActivity
import com.samsung.sree.app.ui.screens.settings.appshortcut.AppShortcutActivity
import com.samsung.sree.app.ui.screens.store.StoreActivity
import com.samsung.sree.app.ui.screens.topiclandingpage.EvneBexPageActivity
import com.samsung.sree.launch.StandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import q5.AppData
import q5.ExecutorHolder
import q5.SamsungAccountManager
import r5.AppServices
import samsungaccount.SamsungAccountStandIn
import util.FirstRunState
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/** The watch app's jobs through its own start, on the server stand-in. */
@RunWith(HostRunner::class)
@Config(application = SggWatchApplication::class)
class WatchJobsTest {
    /**
     * This is a getter, so each use reads the current application instead of one captured when the
     * test instance was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: appserver.AppServer

    @Before
    fun startServerAndNetwork() {
        awaitBackgroundWork() // the app's start-up refresh (on the stand-in, which the host set up before the start) ends first, so no sync races the test's own
        server = StandIns.install(app)
        JobTestKit.networkUp(app)
    }

    /** Waits until the app's executors have run every task handed to them: start-up, refresh, disk, then network. */
    private fun awaitBackgroundWork() {
        val executors = ExecutorHolder.companion.instance
        // For each of these executors, a latch task is queued behind the pending work; when tasks
        // run in submission order, its countdown means everything queued before it has run.
        for (single in listOf(executors.startupExecutor, executors.refreshExecutor, executors.diskExecutor)) {
            val done = CountDownLatch(1)
            single.execute(done::countDown)
            // check throws IllegalStateException with the message if a latch is not counted down
            // within 30 seconds.
            check(done.await(30, TimeUnit.SECONDS)) { "the app's background work did not end" }
        }
        // The cast throws if the network executor is another kind. Because a pool may run tasks in
        // parallel, a latch would not prove earlier tasks had ended, so the code waits for an
        // empty queue and no active thread instead.
        val network = executors.networkExecutor as ThreadPoolExecutor
        waitFor("the network work") { network.queue.isEmpty() && network.activeCount == 0 }
    }

    private fun syncAll() {
        // Starts the app's full sync and then drains the executors it hands work to.
        AppServices.syncAll()
        awaitBackgroundWork()
        val db = AppRepository.getInstance().database().openHelper.readableDatabase
        // Counts rows with count(*), reading column 0 of the single result row; it is only called
        // with the fixed table names below.
        fun rows(table: String) = db.query("SELECT count(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }
        // a sync step may still be queued on the main looper or hand on to another executor: wait for its rows
        waitFor("the synced posts, quotes and facts") { rows("post") > 0 && rows("quote") > 0 && rows("fact_figure") > 0 }
    }

    /**
     * The default intent simply targets the class. setup runs the lifecycle up to resume, visible
     * attaches the window so the views lay out, and one idle of the main looper runs what the
     * lifecycle posted.
     */
    private fun <T : Activity> show(type: Class<T>, intent: Intent = Intent(app, type)): T {
        val activity = Robolectric.buildActivity(type, intent).setup().visible().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun theFirstStartShowsTheOnboardingThenTheHomeListShowsTheServersPosts() {
        // Only create is called here. With no first run recorded, GoalsActivity finishes inside
        // onCreate and starts the onboarding activity.
        val first = Robolectric.buildActivity(GoalsActivity::class.java).create().get()
        assertTrue(first.isFinishing)
        assertEquals(FirstRunTimeExperienceActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        // The redirect itself records that the first run was shown.
        assertTrue(FirstRunState.wasFirstRunShown())
        syncAll()
        val home = show(GoalsActivity::class.java)
        // the post's message: its title is also goal 15's name in the goal list below the cards
        waitFor("the post card") { "Protect, restore and promote the sustainable use of ecosystems." in texts(home.window.decorView) }
        assertTrue("Life on land" in texts(home.window.decorView))
        assertTrue("Watch face gifts" in texts(home.window.decorView))
    }

    @Test
    fun theHomeListShowsEachPostOnceAfterTheNextSync() {
        // Marks the first run as shown, so GoalsActivity stays open instead of redirecting to
        // onboarding.
        FirstRunState.setFirstRunShown(true)
        syncAll()
        val home = show(GoalsActivity::class.java)
        val post = "Protect, restore and promote the sustainable use of ecosystems."
        waitFor("the post card") { post in texts(home.window.decorView) }
        syncAll() // the posts stored anew: the home list's query answers again
        // Twenty rounds of idling and 50 ms sleeps, about a second, give the re-run query time to
        // deliver. A list that appended the re-stored posts instead of replacing them would show
        // the card twice.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertEquals(1, texts(home.window.decorView).count { it == post })
    }

    @Test
    fun aGoalsQuoteAndFactsComeFromTheServer() {
        syncAll()
        // The intent opens the quote page for goal 13.
        val quote = show(GoalQuoteActivity::class.java, GoalQuoteActivity.launcher.newIntent(app, 13))
        assertTrue("Every step toward climate action counts." in texts(quote.window.decorView))
        val facts = quote.findViewById<View>(com.samsung.sree.R.id.facts_button)
        waitFor("the facts button") { facts.visibility == View.VISIBLE }
        facts.performClick()
        val next = shadowOf(quote).nextStartedActivity
        // The class is resolved by reflection from the started intent, so the test follows
        // whatever activity the facts button launches.
        val page = show(next.component!!.className.let { Class.forName(it).asSubclass(Activity::class.java) }, next)
        waitFor("the goal's fact") { "2023 was the warmest year on record." in texts(page.window.decorView) }
        // the page handed a new intent for another goal, then recreated by a configuration change: Android's relaunch
        // gives the new page the intent that the old one holds (Robolectric's recreate would give it the first one)
        val other = Robolectric.buildActivity(FactsFiguresActivity::class.java, next).setup().newIntent(FactsFiguresActivity.companion.createIntent(app, 2)).get()
        val recreated = show(FactsFiguresActivity::class.java, other.intent)
        waitFor("the other goal's fact") { "One in eleven people faces hunger." in texts(recreated.window.decorView) }
    }

    @Test
    fun aTopicPageShowsItsCardsAndAnUnknownOneTheErrorPage() {
        syncAll()
        val page = show(EvneBexPageActivity::class.java, EvneBexPageActivity.launcher.createIntent(app, "endangered_animals"))
        waitFor("the page") { "Many species are at risk." in texts(page.window.decorView) }
        waitFor("the page's post") { "Life on land" in texts(page.window.decorView) }
        // A topic id the server does not know must make the page finish and start an activity
        // whose class name ends in ErrorActivity.
        val missing = show(EvneBexPageActivity::class.java, EvneBexPageActivity.launcher.createIntent(app, "nothing"))
        waitFor("the error page") { missing.isFinishing }
        assertTrue(shadowOf(missing).nextStartedActivity.component!!.className.endsWith("ErrorActivity"))
    }

    @Test
    fun aSignedInAccountSeesItsOwnedFacesAndTheStoreTheOthers() {
        server.seed["watch"].asJsonObject["faces"].asJsonArray[0].asJsonObject.addProperty("owned", true) // the account got the Forest face
        SamsungAccountStandIn.signIn("said-1", "user@example.com", "US")
        SamsungAccountManager.instance.onSignIn()
        waitFor("the owned faces") { AppRepository.getInstance().ownedWatchFaces().isNotEmpty() }
        // the account's name, as its request service gave it with the token
        val settings = show(SettingsActivity::class.java)
        waitFor("the account's name") { "user@example.com" in texts(settings.window.decorView) }
        val faces = show(ManageFacesActivity::class.java)
        waitFor("the owned face") { "Forest face" in texts(faces.window.decorView) }
        val store = show(StoreActivity::class.java)
        waitFor("the store's face") { "Ocean face" in texts(store.window.decorView) }
        // This is the authority of the app's background provider. With one face owned, its
        // backgrounds query must return exactly that face's id in column 0.
        val provider = android.net.Uri.parse("content://com.samsung.sree.wf_background_provider")
        app.contentResolver.query(android.net.Uri.withAppendedPath(provider, "backgrounds"), null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("wf-1", it.getString(0))
            assertEquals(1, it.count)
        }
        // The data-layer service is built directly and onRequest is called with a node, a path and
        // a payload. For selectWatchFace, the first result byte is 1 for the owned face and 0 for
        // an id that is not owned; getSelectedWatchFace answers with the selected id as bytes.
        val dataLayer = com.samsung.sree.DataLayerListenerService()
        assertEquals(1.toByte(), dataLayer.onRequest("phone", "/selectWatchFace", "wf-1".toByteArray())!!.result!![0])
        assertEquals("wf-1", String(dataLayer.onRequest("phone", "/getSelectedWatchFace", ByteArray(0))!!.result!!))
        assertEquals(0.toByte(), dataLayer.onRequest("phone", "/selectWatchFace", "wf-9".toByteArray())!!.result!![0])
        // A sounds path ending in .. must not resolve outside the provider's files. The provider
        // has to throw FileNotFoundException, which runCatching captures for the assertion.
        val escape = runCatching { app.contentResolver.openFileDescriptor(android.net.Uri.withAppendedPath(provider, "sounds/.."), "r") }
        assertTrue(escape.exceptionOrNull() is java.io.FileNotFoundException)
    }

    @Test
    fun theOwnedFacesStayWhenTheServerFailsToListThem() {
        // The test keeps the first face's seed object so that later edits change the server's next
        // answer.
        val face = server.seed["watch"].asJsonObject["faces"].asJsonArray[0].asJsonObject
        face.addProperty("owned", true)
        SamsungAccountStandIn.signIn("said-1", "user@example.com", "US")
        SamsungAccountManager.instance.onSignIn()
        waitFor("the owned faces") { AppRepository.getInstance().ownedWatchFaces().isNotEmpty() }
        // The first owned-face sync is drained before the seed changes, so the failing answer
        // reaches only the later refresh.
        awaitBackgroundWork()
        face.add("owned", com.google.gson.JsonNull.INSTANCE) // the server now fails on the owned faces; its store still answers
        show(ManageFacesActivity::class.java) // its refresh syncs the store
        awaitBackgroundWork()
        // The stored list must still hold just wf-1: the failed listing must not clear what was
        // stored.
        assertEquals(listOf("wf-1"), AppRepository.getInstance().ownedWatchFaces().map { it.id })
    }

    @Test
    fun theComplicationsTapOpensARandomGoalsDetails() {
        val service = Robolectric.buildService(GoalsComplicationProviderService::class.java).create().get()
        var data: ComplicationData? = null
        // Asks for data for complication id 1 as a monochromatic image. The listener must be
        // called before onComplicationRequest returns, or data stays null and the !! below throws.
        service.onComplicationRequest(ComplicationRequest(1, ComplicationType.MONOCHROMATIC_IMAGE),
            object : ComplicationDataSourceService.ComplicationRequestListener {
                override fun onComplicationData(complicationData: ComplicationData?) { data = complicationData }
            })
        // savedIntent is the intent wrapped by the complication's tap PendingIntent.
        val tap = shadowOf(data!!.tapAction).savedIntent
        // The default of -1 means a missing extra fails the range check as well.
        assertTrue(tap.getIntExtra("goal_number", -1) in 1..17)
        // With the first run marked as shown, GoalsActivity handles the tap intent itself and
        // forwards it to the goal's details.
        FirstRunState.setFirstRunShown(true)
        val home = Robolectric.buildActivity(GoalsActivity::class.java, tap).setup().get()
        assertEquals(GoalDetailsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun theDigitalFaceDrawsTheTimeAndATapOnTheHourOpensThatGoal() {
        val service = Robolectric.buildService(DigitalWatchFaceService::class.java).create().get()
        val engine = service.onCreateEngine()
        engine.onCreate(null)
        // The engine gets no surface holder, format 0 and a 400 by 400 surface before it draws.
        engine.onSurfaceChanged(null, 0, 400, 400)
        val frame = android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888)
        engine.onDraw(android.graphics.Canvas(frame), android.graphics.Rect(0, 0, 400, 400))
        // The point (200, 100) is taken as lying on the drawn hour, so the tap should open that
        // hour's goal.
        engine.onTapCommand(2, 200, 100, 0L)
        val opened = shadowOf(service).nextStartedActivity
        assertEquals(GoalsActivity::class.java.name, opened.component!!.className)
        // Calendar.HOUR runs from 0 to 11, and 0 is mapped to 12: at 15:40 the expected goal is 3,
        // and at 00:05 or 12:05 it is 12.
        val hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR).let { if (it == 0) 12 else it }
        assertEquals(hour, opened.getIntExtra("goal_number", -1))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    fun theDigitalFaceFollowsAZoneChangeAndShowsMidnightAs00In24HourTime() {
        // Sets the system 24-hour format that the face reads, so midnight must show as 00.
        android.provider.Settings.System.putString(app.contentResolver, android.provider.Settings.System.TIME_12_24, "24")
        val zone = java.util.TimeZone.getDefault()
        // The zone starts at UTC and is restored in finally, so later tests see the original
        // default.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC"))
        try {
            val engine = Robolectric.buildService(DigitalWatchFaceService::class.java).create().get().onCreateEngine()
            engine.onCreate(null)
            engine.onSurfaceChanged(null, 0, 400, 400)
            engine.onVisibilityChanged(true)
            // the watch is carried to a zone where it is now 00:20, of the next day unless UTC is before 00:20
            val day = 86_400_000L
            // The offset moves local time to 00:20. At 18:00 UTC, now%day is 64,800,000, so the
            // offset is (86,400,000 − 64,800,000 + 1,200,000) % day = 22,800,000 ms, or 6 h 20
            // min. At 00:10 UTC it is 600,000 ms, or 10 min.
            val offset = (day - System.currentTimeMillis() % day + 20 * 60_000) % day
            java.util.TimeZone.setDefault(java.util.SimpleTimeZone(offset.toInt(), "Midnight"))
            // The broadcast tells the running engine that the zone changed, and idling the looper
            // delivers it before the draw.
            app.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))
            ShadowLooper.idleMainLooper()
            val canvas = Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888))
            engine.onDraw(canvas, Rect(0, 0, 400, 400))
            // Legacy graphics mode is what lets the shadow canvas record drawn text. The first
            // recorded text is the hour, and the last is the date.
            val shown = List(shadowOf(canvas).textHistoryCount) { shadowOf(canvas).getDrawnTextEvent(it).text }
            assertEquals("00", shown.first())
            // The expected date is formatted after the zone change, so it is the shifted day in
            // the default locale.
            assertEquals(java.text.SimpleDateFormat("E dd", java.util.Locale.getDefault()).format(java.util.Date()), shown.last())
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
    }

    @Test
    fun theClassicFaceShowsTheMinutesGoalAndATapOnItsIconOpensThatGoal() {
        val service = Robolectric.buildService(ClassicWatchFaceService::class.java).create().get()
        val engine = service.onCreateEngine()
        // The proxy gives the engine a non-null SurfaceHolder that answers null to every call,
        // which is enough for creation and sizing.
        val holder = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(android.view.SurfaceHolder::class.java)) { _, _, _ -> null } as android.view.SurfaceHolder
        engine.onCreate(holder)
        engine.onSurfaceChanged(holder, 0, 400, 400)
        // minute % 17 + 1 maps any minute into 1 to 17: at minute 40 the goal is 40 % 17 + 1 = 7.
        val goal = java.util.Calendar.getInstance().get(java.util.Calendar.MINUTE) % 17 + 1
        val frame = android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888)
        engine.onDraw(android.graphics.Canvas(frame), android.graphics.Rect(0, 0, 400, 400))
        // Taps the centre of the 400 by 400 dial, where the goal icon is expected.
        engine.onTapCommand(2, 200, 200, 0L)
        val opened = shadowOf(service).nextStartedActivity
        assertEquals(GoalsActivity::class.java.name, opened.component!!.className)
        assertEquals(goal, opened.getIntExtra("goal_number", -1))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theGiftsFaceDrawsThePhonesGiftAndItsSettingsTurnChangesTheHourColour() {
        server.seed["watch"].asJsonObject["faces"].asJsonArray[0].asJsonObject.addProperty("owned", true) // the account got the Forest face
        SamsungAccountStandIn.signIn("said-1", "user@example.com", "US")
        SamsungAccountManager.instance.onSignIn()
        waitFor("the owned faces") { AppRepository.getInstance().ownedWatchFaces().isNotEmpty() }
        val frame = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        // lockCanvas hands out a canvas on the test's bitmap, so whatever the engine draws can be
        // read back by pixel; getSurfaceFrame gives the size, and every other call returns null.
        val holder = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(android.view.SurfaceHolder::class.java)) { _, method, _ ->
            when (method.name) { "lockCanvas" -> Canvas(frame); "getSurfaceFrame" -> Rect(0, 0, 400, 400); else -> null }
        } as android.view.SurfaceHolder
        val face = Robolectric.buildService(GiftsWatchFaceService::class.java).create()
        val engine = face.get().onCreateEngine()
        engine.onCreate(holder)
        // Becoming visible makes the engine draw a frame into the bitmap.
        engine.onVisibilityChanged(true)
        assertEquals(Color.WHITE, frame.getPixel(200, 200)) // the hour colour's default, at the dial's centre
        // the phone selects an owned face: the face draws its gift, in its goal's colour
        com.samsung.sree.DataLayerListenerService().onRequest("phone", "/selectWatchFace", "wf-1".toByteArray())
        // The pixel (5, 5) lies near the top-left corner, away from the centre pixel used for the
        // hour colour.
        assertEquals(GoalColors.colorFor(13), frame.getPixel(5, 5))
        // the host opens the face's settings; a turn of the crown on the hour page picks the next colour
        val settings = JobTestKit.open(Intent("androidx.wear.watchface.editor.action.WATCH_FACE_EDITOR")
            .addCategory("com.google.android.wearable.watchface.category.WEARABLE_CONFIGURATION"))
        waitFor("the hour page") { settings.findViewById<View>(R.id.color_picker) != null }
        val coords = MotionEvent.PointerCoords().apply { setAxisValue(MotionEvent.AXIS_SCROLL, -1f) }
        // Builds a one-pointer rotary-encoder scroll event with a scroll value of −1, which must
        // move the hour page to the next colour.
        val turn = MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 1, arrayOf(MotionEvent.PointerProperties()), arrayOf(coords),
            0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_ROTARY_ENCODER, 0)
        settings.findViewById<View>(R.id.color_picker).dispatchGenericMotionEvent(turn)
        awaitBackgroundWork() // the settings' gifts and preview, which draw on the disk executor
        // Becoming visible again makes the engine redraw with the colour saved from the settings
        // page. The centre must change from white to goal 1's colour.
        engine.onVisibilityChanged(true)
        assertEquals(GoalColors.colorFor(1), frame.getPixel(200, 200))
        // Tears down the engine and then the service it came from.
        engine.onDestroy()
        face.destroy()
    }

    @Test
    fun theStoreShowsTheErrorPageWhenTheServerCantBeReached() {
        // commit writes the preference before the activity starts. The new server URL points at
        // port 1 on the loopback address, so the store's request is expected to fail.
        app.getSharedPreferences("config", 0).edit().putString("SERVER_URL", "http://127.0.0.1:1/api/v1/").commit()
        val store = show(StoreActivity::class.java)
        waitFor("the error page") { store.isFinishing }
        val error = shadowOf(store).nextStartedActivity
        // The error page receives the error kind's enum name in its error_type extra.
        assertEquals(errors.ErrorKind.SOMETHING_WENT_WRONG.name, error.getStringExtra("error_type"))
        val page = show(com.samsung.sree.app.ui.screens.error.ErrorActivity::class.java, error)
        assertTrue("Something went wrong" in texts(page.window.decorView))
    }

    @Test
    fun aTopicPageShowsTheErrorPageWhenTheServerCantBeReached() {
        app.getSharedPreferences("config", 0).edit().putString("SERVER_URL", "http://127.0.0.1:1/api/v1/").commit()
        val page = show(EvneBexPageActivity::class.java, EvneBexPageActivity.launcher.createIntent(app, "endangered_animals"))
        waitFor("the error page") { page.isFinishing }
        assertTrue(shadowOf(page).nextStartedActivity.component!!.className.endsWith("ErrorActivity"))
    }

    @Test
    fun theSettingsShowTheAccountAndKeepTheShortcutSetting() {
        val settings = show(SettingsActivity::class.java)
        // Before any sign-in, the account row invites the user to sign in.
        assertTrue("Tap to sign in" in texts(settings.window.decorView))
        // the next start, signed in (the owned faces synced within the day): the row shows the account's name
        SamsungAccountStandIn.signIn("said-1", "first@example.com", "US")
        app.getSharedPreferences("account", 0).edit().putBoolean("signed_in", true).commit()
        app.getSharedPreferences("sync", 0).edit().putLong(Operation.UPDATE_OWNED_WATCH_FACES.name, System.currentTimeMillis()).commit()
        // Running onCreate again replays the app's start with the signed-in flag and the fresh
        // sync time already written.
        app.onCreate()
        val signedIn = show(SettingsActivity::class.java)
        waitFor("the account's name") { "first@example.com" in texts(signedIn.window.decorView) }
        // the account signs out on the watch, and the user signs in from the row as another: never the first's name
        app.sendBroadcast(Intent("com.samsung.android.wearable.samsungaccount.SAMSUNGACCOUNT_SIGNOUT_COMPLETED").setPackage(app.packageName))
        ShadowLooper.idleMainLooper()
        SamsungAccountStandIn.signIn("said-2", "second@example.com", "US")
        signedIn.findViewById<View>(R.id.account_row).performClick()
        // Delivers RESULT_OK for the sign-in activity that the row started. The check right after
        // it, made before any wait, requires the first account's name to be gone at once.
        shadowOf(signedIn).receiveResult(shadowOf(signedIn).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        assertFalse("first@example.com" in texts(signedIn.window.decorView))
        waitFor("the second account's name") { "second@example.com" in texts(signedIn.window.decorView) }
        // Opens the shortcut screen with the current setting. Unchecking the toggle and then
        // pausing the activity must store the new value.
        val controller = Robolectric.buildActivity(AppShortcutActivity::class.java,
            AppShortcutActivity.launcher.createIntent(app, AppData.isAppShortcutEnabled())).setup()
        controller.get().findViewById<android.widget.Switch>(com.samsung.sree.R.id.toggle).isChecked = false
        controller.pause()
        assertFalse(AppData.isAppShortcutEnabled())
    }
}
