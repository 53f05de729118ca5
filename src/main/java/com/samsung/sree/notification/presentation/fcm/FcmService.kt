/*
 * Receives Firebase Cloud Messaging traffic for the app and turns each message into either a
 * posted system notification or an app-side command (sync, popup, notification). A message first
 * passes a duplicate check against stored message ids, then goes to showNotification when it
 * carries a notification payload, or to handleCommand when it only carries a data map. Both
 * notification paths resolve a channel, load an optional large icon on IO inside a main-thread
 * coroutine, and attach a pending intent built from the same data map. The repository used for
 * duplicate checks is wired in onCreate, so it must run before any message is handled.
 */
package com.samsung.sree.notification.presentation.fcm

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.di.PrefKey
import app.di.ServiceComponent
import com.google.android.gms.internal.ads.u30
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.sree.R
import com.samsung.sree.db.FcmRecord
import com.samsung.sree.db.RoomQueryFunction
import com.samsung.sree.sync.SyncEndpoint
import com.samsung.sree.ui.MainActivity
import com.samsung.sree.ui.WelcomeNotificationActivity
import app.core4.AppUtils
import app.core4.UriUtils
import ki.a_2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.LogUtils
import models.NotificationActionId
import models.NotificationChannels
import models.NotificationType
import app.notification.NotificationInjector
import app.notify.NotificationSource
import org.json.JSONObject
import app.hilt.ServiceComponentProvider
import app.notifications.FcmRecordRepository
import dagger.hilt.internal.GeneratedComponentManager
import app.sync4.SyncManager
import com.google.firebase.messaging.RemoteMessage
import java.lang.reflect.Type

/**
 * Also acts as its own Hilt component holder, so it can create and cache its component without the
 * usual generated base class.
 */
class FcmService : FirebaseMessagingService(), GeneratedComponentManager<Any> {
    /**
     * Volatile so the double-checked creation in generatedComponent publishes the fully built
     * provider to other threads.
     */
    @Volatile
    private var componentManager: ServiceComponentProvider? = null

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the provider
     * exists, and the inner test stops two racing threads from each creating one.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ServiceComponentProvider(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Intents with action "DEBUG" keep their own start intent instead of the one the Firebase base
     * class derives.
     */
    override fun getStartCommandIntent(originalIntent: Intent): Intent {
        if ("DEBUG" == originalIntent.action) {
            return originalIntent
        }
        return super<FirebaseMessagingService>.getStartCommandIntent(originalIntent)
    }

    /**
     * Together with getStartCommandIntent, this makes "DEBUG" intents reach the service without
     * being passed to the Firebase message handling.
     */
    override fun handleIntent(intent: Intent) {
        if ("DEBUG" != intent.action) {
            super<FirebaseMessagingService>.handleIntent(intent)
        }
    }

    /**
     * The token is always stored, but the user config sync is only requested once the first-run
     * experience has been shown.
     */
    override fun onNewToken(token: String) {
        PrefKey.FIREBASE_TOKEN.setString(token)
        if (PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.getBoolean()) {
            SyncManager.requestSync(SyncEndpoint.USER_CONFIG)
        }
    }

    /**
     * Incremented before each pending intent is created, so the first one uses FCM_BASE id + 1 and
     * each later one gets a distinct request code, keeping one-shot intents of different
     * notifications separate.
     */
    private var requestCode = NotificationActionId.FCM_BASE.id
    private val lock = Any()

    /**
     * Guards initDependencies so the component lookup and repository fetch happen only once per
     * service instance.
     */
    private var initialized = false
    /**
     * Fetches fcmRepository through the service component's appComponent; isAlreadyReceived
     * depends on it having run.
     */
    private fun initDependencies() {
        if (!initialized) {
            initialized = true
            val entryPoint = generatedComponent() as NotificationInjector
            val appComponent = (entryPoint as ServiceComponent).appComponent
            fcmRepository = appComponent.fcmRecordRepositoryProvider.get() as FcmRecordRepository
        }
        // The base class onCreate is called here, so onCreate relies on this method rather than
        // calling super itself.
        super.onCreate()
    }

    /**
     * Registers the donations and updates channels; the donations channel is the fallback used
     * when a message names a missing channel.
     */
    override fun onCreate() {
        initDependencies()
        NotificationChannels.createChannel(
            this,
            "com.samsung.sree.channels.donations"
        )
        NotificationChannels.createChannel(this, "com.samsung.sree.channels.updates")
    }

    /**
     * Set in initDependencies; reading it before onCreate would throw.
     */
    private lateinit var fcmRepository: FcmRecordRepository

    companion object {

        /**
         * Creates a bitmap from string.
         * It supports both resource ids and urls
         */
        internal suspend fun loadBitmap(
            context: Context, str: String?
        ): Bitmap? {
            // Null and empty strings yield no bitmap, so callers simply skip setting a large icon.
            if (str.isNullOrEmpty()) return null
            return if (str.startsWith("res://")) {
                // get res bitmap
                AppUtils.loadResourceBitmap(context, str, null, null)
            } else {
                // load the bitmap from the uri
                val uri = Uri.parse(str)
                // Reading and decoding run on the IO dispatcher; a URI the resolver cannot open
                // gives a null stream, and undecodable data gives a null bitmap.
                withContext(Dispatchers.IO) {
                    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                }
            }
        }
    }

    /**
     * Exceptions thrown inside coroutines launched on scope go to this handler, which discards
     * them, and not to the catch in onMessageReceived.
     */
    private val config = CoroutineExceptionHandler { _, _ -> }

    /**
     * Main dispatcher, so the notification building and posting done after the bitmap load runs
     * back on the main thread.
     */
    private val scope by lazy {
        CoroutineScope(Dispatchers.Main + config)
    }

    /**
     * Builds a pending intent from a map.
     * Note: Alters the map by removing the link and show_welcome entries
     *
     * @param map the map containing the commands
     *
     * @return the generated pending intent
     */
    private fun buildPendingIntent(map: HashMap<String, String>): PendingIntent {
        // Removed first so the link is not copied into the intent extras below.
        val linkStr = map.remove("link")
        val intent: Intent
        // For links UriUtils.isGlobalGoalsUrl accepts, a missing or empty "ref" query parameter
        // becomes "fcm"; a link that already has ref=x keeps x.
        if (UriUtils.isGlobalGoalsUrl(linkStr)) {
            var uri: Uri? = if (linkStr != null) Uri.parse(linkStr) else null
            if (uri != null) {
                val ref = uri.getQueryParameter("ref")
                if (ref.isNullOrEmpty()) {
                    uri = UriUtils.ensureUriParameter(uri, "ref", "fcm")
                }
            }
            // An empty or missing link falls through to the next branch, which opens the main
            // screen on "updates" and also gets ref=fcm when it has no ref.
            intent = UriUtils.buildViewIntent(uri)
        } else if (linkStr.isNullOrEmpty()) {
            // user wants to go to main screen only
            var uri: Uri = MainActivity.buildMainUri("updates", true, false)!!
            val ref = uri.getQueryParameter("ref")
            if (ref.isNullOrEmpty()) {
                uri = UriUtils.ensureUriParameter(uri, "ref", "fcm")
            }
            intent = UriUtils.buildViewIntent(uri)
        } else {
            // Any other link is opened as a plain VIEW intent, with no ref parameter added.
            intent = Intent("android.intent.action.VIEW")
            intent.setData(Uri.parse(linkStr))
        }
        // Assigns rather than adds flags, so NEW_TASK is the only flag on the content intent.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("sgg_firebase_cloud_messaging", true)
        // Every remaining map entry is passed on as a string extra, so server data reaches the
        // opened screen.
        for ((key, value) in map) {
            intent.putExtra(key, value)
        }

        // check if needs to show a welcome activity before showing the content
        val showWelcome = map.remove("show_welcome") == "true"
        // With "show_welcome" equal to "true", the welcome activity is the last intent in the
        // array, so it is shown on top and the content activity lies beneath it in the back stack.
        if (showWelcome) {
            // create welcome intent
            val welcomeIntent = Intent(this, WelcomeNotificationActivity::class.java)
            for ((key, value) in map) {
                welcomeIntent.putExtra(key, value)
            }

            // create pending intent and return
            val intentArray = arrayOf(intent, welcomeIntent)
            // FLAG_ONE_SHOT lets the intent fire once; FLAG_IMMUTABLE stops the receiver from
            // changing it.
            val pendingIntent =
                PendingIntent.getActivities(
                    this,
                    ++this.requestCode,
                    intentArray,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )
            return pendingIntent
        }
        // Without the welcome step a single activity is launched, with the same request-code and
        // flag rules.
        val pendingIntent = PendingIntent.getActivity(
            this,
            ++this.requestCode,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        return pendingIntent
    }

    /**
     * Only data messages with a "command" entry do anything; unknown command names are ignored.
     */
    private fun handleCommand(map: HashMap<String, String>) {
        // Removed so popup JSON and notification extras do not carry the command entry.
        val command = map.remove("command")
        if (command != null) {

            when (command) {
                "refresh" -> {
                    // Expected as a JSON array of strings, for example ["a","b"]; each name is
                    // looked up in SyncManager.entries.
                    val endpointsStr = map.get("endpoints")
                    val type: Type =
                        (object : TypeToken<List<String>>() {
                        }).type
                    val endpoints: List<String>?
                    endpoints = Gson().fromJson<List<String>?>(endpointsStr, type)

                    // A missing "endpoints" entry gives a null list and nothing is synced.
                    if (endpoints != null) {
                        endpoints.toString()
                        for (endpoint in endpoints) {
                            // Names with no entry are skipped; each match starts a sync with true
                            // passed.
                            val entry = SyncManager.entries[endpoint]
                            if (entry != null) {
                                entry.syncable.startSync(true)
                            }
                        }
                    }
                }

                "sync" -> {
                    // Only a case-insensitive "true" gives true; a missing or other value gives
                    // false.
                    val clearETag = map.get("clearETag").toBoolean()
                    SyncManager.reset(clearETag)
                }

                "popup" -> {
                    // send command to foreground UI
                    val result = JSONObject(map as MutableMap<*, *>).toString()
                    // The remaining map is stored as one JSON object, for example {"title":"Hi"},
                    // for the foreground UI to read.
                    PrefKey.FCM_POPUP_DATA.setString(result)
                }

                "notification" -> {
                    val channelId = map.get("channel_id")
                    // validate channel id
                    val validatedChannelId: String
                    // A missing id, or one with no registered channel, falls back to the donations
                    // channel, so posting does not target a missing channel.
                    if (channelId.isNullOrEmpty() ||
                        getSystemService(NotificationManager::class.java)!!.getNotificationChannel(
                            channelId
                        ) == null
                    ) {
                        validatedChannelId = "com.samsung.sree.channels.donations"
                    } else {
                        validatedChannelId = channelId
                    }
                    // init resolved title and body
                    val bodyStr = map.get("body")
                    val builder = Notification.Builder(this, validatedChannelId)
                        with(builder) {
                            setContentTitle(map.get("title"))
                            setContentText(bodyStr)
                            setStyle(Notification.BigTextStyle().bigText(bodyStr))
                        }

                    // check goal-based-coloring eligibility
                    val goalName = map.get("goal")
                    // A non-numeric or missing "goal" becomes 0; the color is only applied when
                    // AppUtils.isValidGoalNumber accepts the number, for example "13".
                    val pictureUrl: Int = goalName?.toIntOrNull() ?: 0
                    if (AppUtils.isValidGoalNumber(pictureUrl)) {
                        val backgroundColor: Int =
                            AppUtils.goalColor(this, pictureUrl)
                        builder.setColor(backgroundColor)
                    }

                    // load the high quality bitmaps
                    scope.launch {
                        // Everything from here to notify runs in the coroutine after the image
                        // load, so the notification is posted only after any large icon is set.
                        val bitmap = loadBitmap(this@FcmService, map.get("notif_image"))
                        if (bitmap != null) {
                            builder.setLargeIcon(bitmap)
                        }

                    builder.setSmallIcon(R.drawable.gg_logo_white)
                    // buildPendingIntent removes "link" and "show_welcome" from map and increments
                    // requestCode.
                    builder.setContentIntent(this@FcmService.buildPendingIntent(map))
                    builder.setWhen(System.currentTimeMillis())
                    builder.setShowWhen(true)
                    builder.setDeleteIntent(NotificationSource.FCM.createDeleteIntent(this@FcmService))
                    builder.setAutoCancel(true)
                    val notification = builder.build()
                    var tag = map.get("tag")
                    // Without a tag, an uptime-based tag is used, so untagged messages each get
                    // their own notification instead of replacing the previous one.
                    if (tag.isNullOrEmpty()) {
                        tag = "FCM-" + SystemClock.uptimeMillis()
                    }
                    val manager = getSystemService(NotificationManager::class.java)!!
                    // Same tag plus the shared FCM id replaces an existing notification.
                    manager.notify(tag, NotificationType.FCM.id, notification)
                    }
                }
            }
        }
    }

    /**
     * Returns true only for a non-empty "msgId" that is already stored; messages without an id are
     * always processed.
     */
    private fun isAlreadyReceived(map: HashMap<String, String>): Boolean {
        val msgId = map.get("msgId")
        if (!msgId.isNullOrEmpty()) {
            val now = System.currentTimeMillis()
            val record = FcmRecord(msgId, now)
            // a negative row id means the message id is already stored
            val insertDao = this.fcmRepository.dao
            // The insert runs through performBlocking on the DAO's database, so it completes
            // before the duplicate decision is made.
            val insertCall = { connection: SQLiteConnection -> insertDao.inserter.insertAndReturnId(connection, record) }
            val id = (performBlocking(insertDao.database, false, true, insertCall) as Number).toLong() < 0L
            val cleanupDao = this.fcmRepository.dao
            // A second blocking call on the same database runs after each insert, whether or not
            // the id was new.
            performBlocking(cleanupDao.database, false, true, RoomQueryFunction(18))
            return id
        }
        return false
    }

    /**
     * Reads the data as a map, checks for show in foreground, then
     * invokes [showNotification], or [handleCommand] for data messages
     */
    override fun onMessageReceived(message: RemoteMessage) {
        // Any failure while parsing, checking or dispatching is logged and the message is dropped.
        try {
            // get the payload
            if (message.d == null) {
                // The value built here is stored back on the message, so later reads reuse it;
                // when the check on the bundle fails, payload stays null and the message takes the
                // data path.
                val bundle = message.b
                if (a_2.d0(bundle)) {
                    message.d = u30(a_2(bundle)) // cache it for the next time
                }
            }
            val payload = message.d

            // get the data map
            val map = message.h0()
            map.toString()

            // check if already receive
            val alreadyReceived = isAlreadyReceived(map)
            // The duplicate check runs before any branching, so a repeated msgId is dropped for
            // both notification and data messages.
            if (alreadyReceived == true) {
                return
            }

            // continue
            if (payload != null) {
                // notification message
                val dontShowInFg = map.containsKey("do_not_show_in_fg")
                // The mere presence of "do_not_show_in_fg", with any value, suppresses the
                // notification.
                if (!dontShowInFg) {
                    showNotification(payload, map)
                }
            } else if (!map.isEmpty()) {
                // data message
                handleCommand(map)
            }
        } catch (t: Throwable) {
            LogUtils.logError("FCM", "Failed to process FCM message:$t")
        }
    }

    /**
     * Returns defaultValue unless keyName names a string resource in this package that formats
     * with args.
     */
    private fun resolveString(
        defaultValue: String?,
        keyName: String?,
        args: Array<String>?
    ): String? {
        var resolved = defaultValue
        if (!keyName.isNullOrEmpty()) {
            // getIdentifier returns 0 for an unknown name, which leaves the default in place.
            val id = resources.getIdentifier(keyName, "string", packageName)
            if (id != 0) {
                // A formatting failure, such as too few args for the placeholders, is swallowed
                // and the default is kept.
                try {
                    resolved = getString(id, *(args ?: emptyArray()))
                } catch (ignored: Exception) {
                }
            }
        }
        return resolved
    }

    /**
     * Posts a notification from the payload; map only supplies the pending intent and its extras.
     */
    private fun showNotification(payload: u30, map: HashMap<String, String>) {
        // validate channel id
        val channelId = payload.m as String?
        val validatedChannelId: String
        // Same channel fallback as the "notification" command: missing or unregistered ids use the
        // donations channel.
        if (channelId.isNullOrEmpty() ||
            getSystemService(NotificationManager::class.java)!!.getNotificationChannel(
                channelId
            ) == null
        ) {
            validatedChannelId = "com.samsung.sree.channels.donations"
        } else {
            validatedChannelId = channelId
        }

        // init resolved title and body
        val resolvedTitle =
            this.resolveString(payload.b, payload.e as String?, payload.f as Array<String>?)
        val resolvedBody =
            this.resolveString(payload.g as String?, payload.h as String?, payload.i as Array<String>?)

        val builder = Notification.Builder(this, validatedChannelId)
            with(builder) {
                setContentTitle(resolvedTitle)
                // An empty body leaves the text and big-text style unset, so only the title shows.
                if (!resolvedBody.isNullOrEmpty()) {
                    setContentText(resolvedBody)
                    setStyle(Notification.BigTextStyle().bigText(resolvedBody))
                }
            }

        // load the high quality bitmaps
        scope.launch {
            // As in handleCommand, the rest of the build and the notify call wait for this load
            // inside the coroutine.
            val bitmap = loadBitmap(this@FcmService, payload.j as String?)
            if (bitmap != null) {
                builder.setLargeIcon(bitmap)
            }

        with(builder) {
            setSmallIcon(R.drawable.gg_logo_white)
            setContentIntent(this@FcmService.buildPendingIntent(map))
            // Auto-cancel is the inverse of payload.c.
            setAutoCancel(!payload.c)
            setLocalOnly(payload.d)
            setDeleteIntent(NotificationSource.FCM.createDeleteIntent(this@FcmService))
            val ticker = payload.n as String?
            if (!ticker.isNullOrEmpty()) {
                setTicker(ticker)
            }
            (payload.o as Int?)?.let { setVisibility(it) }
            (payload.p as Int?)?.let { setNumber(it) }
            (payload.q as Long?)?.let { time ->
                    setShowWhen(true)
                    setWhen(time)
                }
        }
        // A null or unparsable color string throws in parseColor, so color stays null and no color
        // is set; "#FF0000" would give red.
        var color: Int? = null
        try {
            color = Color.parseColor(payload.l as String?)
        } catch (ignored: Exception) {
        }
        color?.let { builder.setColor(it) }
        val notification = builder.build()
        // Without a tag, an uptime-based tag is used, so separate untagged messages do not replace
        // each other.
        var tag = payload.k as String?
        if (tag.isNullOrEmpty()) {
            tag = "FCM-" + SystemClock.uptimeMillis()
        }
        val manager = getSystemService(NotificationManager::class.java)!!
        // All FCM notifications share NotificationType.FCM.id, so the tag alone decides whether
        // one replaces another.
        manager.notify(tag, NotificationType.FCM.id, notification)
        }
    }
}
