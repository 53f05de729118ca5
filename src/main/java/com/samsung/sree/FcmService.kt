/*
 * Receives Firebase Cloud Messaging pushes and turns each one into either a system notification or
 * an in-app command. onMessageReceived first drops repeated messages through isDuplicate, which
 * records message ids in the Room database. A message carrying a popup object goes to
 * showRichNotification; otherwise its data map goes to handleCommand, which may sync, store a
 * popup, refresh endpoints or call showNotification. Both notification paths share channel
 * selection, image loading through loadImage and downloadBitmap with a five-second limit, and
 * buildContentIntent, which uses the instance counter notificationId for request codes.
 */
package com.samsung.sree

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.sree.db.AdManager
import com.samsung.sree.db.ProcessedMessage
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.sync.SyncEndpoint
import com.samsung.sree.ui.MainActivity
import com.samsung.sree.ui.WelcomeNotificationActivity
import com.samsung.sree.ui.challenge.ChallengesActivity
import loaders.UriCallable
import scheduling.SyncScheduler
import app.core4.UriUtils
import app.core4.AppUtils
import utils.NotificationChannels
import utils.NotificationType
import java.lang.reflect.Type
import java.util.concurrent.ExecutorService
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class FcmService : FirebaseMessagingService() {
    /**
     * Pre-incremented before every PendingIntent request, so the first request code is 1001.
     * Distinct codes stop a new PendingIntent from matching and reusing an earlier equal one. The
     * counter lives only as long as this service instance.
     */
    var notificationId = 1000

    /**
     * Intents with the DEBUG action are returned unchanged here, and handleIntent below skips the
     * base class for them, so they never reach onMessageReceived.
     */
    override fun getStartCommandIntent(intent: Intent): Intent {
        if ("DEBUG" == intent.action) return intent
        return super.getStartCommandIntent(intent)
    }

    override fun handleIntent(intent: Intent) {
        if ("DEBUG" != intent.action) super.handleIntent(intent)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        try {
            // When message.d is null, a value is built from message.b and written back to
            // message.d, so later reads of the message see the same popup object.
            var popup = message.d
            if (null == popup && ha.a_2.o(message.b)) {
                popup = k9.o_2(ha.a_2(message.b))
                message.d = popup
            }
            @Suppress("UNCHECKED_CAST")
            val data: MutableMap<String, String> = message.h0() as MutableMap<String, String>
            data.toString()
            // The duplicate check runs before the branch, so both the popup path and the command
            // path are deduplicated.
            if (isDuplicate(data)) return
            if (null != popup) {
                // Only the presence of the key matters: a value of "false" still suppresses the
                // notification.
                if (!data.containsKey("do_not_show_in_fg")) {
                    showRichNotification(popup, data)
                }
            } else if (data.isNotEmpty()) {
                handleCommand(data)
            }
        } catch (e: Throwable) {
            // Every Throwable is caught, so a malformed payload is only logged and cannot crash
            // the service.
            AppUtils.logError("FCM", "Failed to process FCM message:$e")
        }
    }

    override fun onNewToken(s: String) {
        AppPrefs.FIREBASE_TOKEN.setString(s)
        AdManager.getInstance()
        // The token is always stored, but the user-config sync is requested only once the
        // first-run experience has been shown.
        if (AppPrefs.FIRST_RUN_EXPERIENCE_SHOWN.getBoolean()) {
            SyncScheduler.requestSync(SyncEndpoint.USER_CONFIG)
        }
    }

    fun resolveString(
        alt: String?,
        resName: String?,
        args: Array<String>?,
    ): String? {
        // Returns alt unless resName names a string resource in this package. In that case the
        // resource is formatted with args; no args means an empty vararg. For example, an unknown
        // resName gives id 0 and alt is returned. A formatting exception is swallowed and also
        // leaves alt.
        var result = alt
        if (!TextUtils.isEmpty(resName)) {
            val id =
                getResources()
                    .getIdentifier(resName, "string", getPackageName())
            if (id != 0) {
                try {
                    result = App.context.getString(id, *(args ?: emptyArray()))
                } catch (e: Exception) {
                }
            }
        }
        return result
    }

    fun buildContentIntent(data: MutableMap<String, String>): PendingIntent {
        // The link is removed from the map so that it is not copied again as an extra below. Any
        // other entry becomes a string extra on the launched intent.
        val link = data.remove("link")
        val intent: Intent
        if (UriUtils.isDeepLink(link)) {
            var uri = Uri.parse(link)
            // An existing ref is kept; a deep link without one gets ref=fcm added. For example, a
            // link with ref=mail is left as it is.
            if (TextUtils.isEmpty(uri.getQueryParameter("ref"))) {
                uri = UriUtils.withQueryParameter(uri, "ref", "fcm")
            }
            intent = UriUtils.createIntent(uri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        } else if (!TextUtils.isEmpty(link)) {
            intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(link)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        } else {
            // With no link at all, the notification opens the "updates" screen of MainActivity,
            // tagged with ref=fcm in the same way.
            var uri = MainActivity.buildUri("updates", true, false)
            if (TextUtils.isEmpty(uri.getQueryParameter("ref"))) {
                uri = UriUtils.withQueryParameter(uri, "ref", "fcm")
            }
            intent = UriUtils.createIntent(uri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        intent.putExtra("sgg_firebase_cloud_messaging", true)
        for (pair in data.entries) {
            intent.putExtra(pair.key, pair.value)
        }
        // show_welcome is removed only after the extras loop, so the main intent still carries it
        // while the welcome intent does not.
        val showWelcome = data.remove("show_welcome")
        val flags =
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        if (TextUtils.equals(showWelcome, "true")) {
            val welcome = Intent(App.context, WelcomeNotificationActivity::class.java)
            for (pair in data.entries) {
                welcome.putExtra(pair.key, pair.value)
            }

            // getActivities builds a stack, with the welcome screen last and therefore on top, and
            // the target intent beneath it.
            return PendingIntent.getActivities(
                App.context,
                ++notificationId,
                arrayOf(intent, welcome),
                flags,
            )
        } else {
            return PendingIntent.getActivity(this, ++notificationId, intent, flags)
        }
    }

    fun showNotification(data: MutableMap<String, String>) {
        val channelExtra = data["channel_id"]
        // The channel named in the data is used only if it is already registered; otherwise the
        // donations channel is used.
        var channelId: String? = "com.samsung.sree.channels.donations"
        if (!TextUtils.isEmpty(channelExtra)) {
            val nm = getSystemService(NotificationManager::class.java)
            if (nm.getNotificationChannel(channelExtra) != null) {
                channelId = channelExtra
            }
        }
        val notBuilder =
            Notification
                .Builder(this, channelId!!)
                .setContentTitle(data["title"])
        val body = data["body"]
        notBuilder
            .setContentText(body)
            .setStyle(
                Notification.BigTextStyle().bigText(body),
            )
        val goalExtra = data["goal"]
        var goalId = 0
        try {
            // A missing or non-numeric goal leaves goalId at 0, and the goal colour is applied
            // only for ids that isValidGoal accepts.
            goalId = Integer.parseInt(goalExtra)
        } catch (e: Exception) {
        }
        if (AppUtils.isValidGoal(goalId)) {
            notBuilder.setColor(AppUtils.getGoalColor(this, goalId))
        }

        val limage = loadImage(data["image"])
        if (limage != null) {
            // The big-picture style replaces the big-text style set above whenever an image loads.
            notBuilder.setStyle(Notification.BigPictureStyle().bigPicture(limage).bigLargeIcon(null as? Bitmap?))
        }
        val img = loadImage(data["icon"])
        var bimg = img
        if (java.lang.Boolean.parseBoolean(data["iconCircleClip"]) && bimg != null) {
            // Clip the icon to a circle
            val width = bimg.width
            val height = bimg.height
            val oval = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(oval)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            val w = width.toFloat()
            val h = height.toFloat()
            // Radii of half the width and half the height make the rounded rectangle an ellipse,
            // for example 50 by 30 for a 100x60 icon, or a circle when the icon is square. SRC_IN
            // then keeps icon pixels only inside that shape.
            canvas.drawRoundRect(0.0f, 0.0f, w, h, w / 2.0f, h / 2.0f, paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(bimg, 0.0f, 0.0f, paint)
            canvas.setBitmap(null)
            bimg = oval
        }
        // Large-icon priority: the (possibly clipped) icon, then the big image, then the wheel
        // drawable, which is used only when there is no valid goal colour.
        if (bimg != null) {
            notBuilder.setLargeIcon(bimg)
        } else if (limage != null) {
            notBuilder.setLargeIcon(limage)
        } else if (!AppUtils.isValidGoal(goalId)) {
            notBuilder.setLargeIcon(
                Icon.createWithResource(this, R.drawable.ic_gg_wheel),
            )
        }
        notBuilder
            .setSmallIcon(R.drawable.gg_logo_white)
            .setContentIntent(buildContentIntent(data))
            .setWhen(System.currentTimeMillis())
            .setShowWhen(true)
            .setDeleteIntent(AppUtils.createDeleteIntent(App.context, NotificationType.FCM))
            .setAutoCancel(true)
        val notification = notBuilder.build()
        val tag = data["tag"]
        getSystemService(NotificationManager::class.java)
            .notify(
                if (TextUtils.isEmpty(tag)) "FCM-" + SystemClock.uptimeMillis() else tag,
                6,
                notification,
            )
    }

    fun loadImage(url: String?): Bitmap? {
        if (TextUtils.isEmpty(url)) return null
        return if (fn.w_2.n0(url!!, "res://", false)) {
            AppUtils.loadResourceBitmap(this, url, null, null)
        } else {
            val imageUri = Uri.parse(url)
            downloadBitmap(imageUri)
        }
    }

    fun handleCommand(data: MutableMap<String, String>) {
        // The command key is removed before dispatch, so the "popup" branch stores every other
        // entry but not the command. Unknown commands fall through the when and do nothing.
        val command = data.remove("command")
        if (command == null) return
        when (command) {
            "sync" -> {
                // parseBoolean is true only for "true" in any letter case; a missing key gives
                // false.
                val clearETag = java.lang.Boolean.parseBoolean(data["clearETag"])
                AdManager.getInstance().sync(clearETag)
            }
            "popup" -> {
                val fromFcm = JSONObject(data as Map<String, String>).toString()
                AppPrefs.FCM_POPUP_DATA.setString(fromFcm)
            }
            "notification" -> showNotification(data)
            "refresh" -> {
                val endpointsString = data["endpoints"]
                val type: Type =
                    object : TypeToken<List<String>>() {
                    }.getType()
                // Endpoints arrive as a JSON array of strings. Each endpoint with a scheduled task
                // runs its job at once with true; names without a task are skipped.
                val endpoints: List<String> =
                    Gson().fromJson(endpointsString, type)
                for (endpoint in endpoints) {
                    val scheduled = SyncScheduler.tasks[endpoint]
                    if (scheduled != null) {
                        val job = scheduled.job
                        job?.run(true)
                    }
                }
            }

            "challenge" -> {
                val saId = data["saId"]
                // A challenge push acts only when its saId equals the current subscription's saId;
                // otherwise it is silently ignored.
                if (saId != null && saId == SubscriptionState.getInstance().saId) {
                    AdManager.getInstance()
                    SyncScheduler.requestSync(SyncEndpoint.CHALLENGES)
                    // Default values are filled in only when the sender left them empty: a
                    // challenge id with no link opens the challenges screen, and the heads-up
                    // channel is used when none is named.
                    if (!TextUtils.isEmpty(data["challengeId"]) && TextUtils.isEmpty(data["link"]))
                        data["link"] = ChallengesActivity.challengesUri.buildUpon().build().toString()
                    if (TextUtils.isEmpty(data["channel_id"])) data["channel_id"] = "challenges-heads-up"
                    showNotification(data)
                }
            }
        }
    }

    fun showRichNotification(
        popup: k9.o_2,
        data: MutableMap<String, String>,
    ) {
        // Channel choice follows the same rule as in showNotification: the popup's channel is used
        // only if it is registered.
        val channelExtra = popup.j
        var channelId: String? = "com.samsung.sree.channels.donations"
        if (!TextUtils.isEmpty(channelExtra)) {
            val nm = getSystemService(NotificationManager::class.java)
            if (nm.getNotificationChannel(channelExtra) != null) {
                channelId = channelExtra
            }
        }
        val notBuilder = Notification.Builder(this, channelId!!)
        val title = popup.a
        val args = popup.c
        // Title and body each go through resolveString, so a resource name on the popup overrides
        // the literal text when it resolves.
        notBuilder.setContentTitle(resolveString(title, popup.b, args))

        val body = popup.d
        val bodyArgs = popup.f
        val text = resolveString(body, popup.e, bodyArgs)
        // An empty resolved body leaves the notification with no content text and no big-text
        // style.
        if (!TextUtils.isEmpty(text)) {
            notBuilder
                .setContentText(text)
                .setStyle(
                    Notification.BigTextStyle().bigText(text),
                )
        }
        val imageUrl = popup.g
        val uri = if (imageUrl != null) Uri.parse(imageUrl) else null
        // downloadBitmap returns null for a null URI, so a popup without this value simply gets no
        // image.
        val img = downloadBitmap(uri)
        if (img != null) {
            notBuilder.setLargeIcon(img)
            notBuilder.setStyle(Notification.BigPictureStyle().bigPicture(img).bigLargeIcon(null as? Bitmap?))
        }
        notBuilder.setSmallIcon(R.drawable.gg_logo_white)

        notBuilder.setContentIntent(buildContentIntent(data))
        notBuilder.setAutoCancel(!popup.o)
        notBuilder.setLocalOnly(popup.p)
        notBuilder.setDeleteIntent(AppUtils.createDeleteIntent(App.context, NotificationType.FCM))
        val tickerText = popup.k
        if (!TextUtils.isEmpty(tickerText)) notBuilder.setTicker(tickerText)
        if (null != popup.l) notBuilder.setVisibility(popup.l!!)
        if (null != popup.m) notBuilder.setNumber(popup.m!!)
        // The optional popup settings are applied only when present, and a timestamp also turns on
        // the shown time.
        if (null != popup.n) notBuilder.setShowWhen(true).setWhen(popup.n!!)
        val colString = popup.i
        var color: Int? = null
        try {
            // An unparseable or null colour string throws and is swallowed, leaving the default
            // colour.
            color = Color.parseColor(colString)
        } catch (e: Exception) {
        }
        if (null != color) {
            notBuilder.setColor(color)
        }
        val tag = popup.h
        val notification = notBuilder.build()
        getSystemService(NotificationManager::class.java)
            .notify(
                if (TextUtils.isEmpty(tag)) "FCM-" + SystemClock.uptimeMillis() else tag,
                6,
                notification,
            )
    }

    override fun onCreate() {
        super.onCreate()
        // The four channels are registered on every service creation, before any message is
        // handled.
        NotificationChannels.create(
            App.context,
            "com.samsung.sree.channels.donations",
        )
        NotificationChannels.create(
            App.context,
            "com.samsung.sree.channels.updates",
        )
        NotificationChannels.create(App.context, "challenges")
        NotificationChannels.create(App.context, "challenges-heads-up")
    }

    companion object {
        const val INITIAL_VALUE = 0

        @JvmStatic
        fun isDuplicate(data: MutableMap<String, String>): Boolean {
            val messageId = data["msgId"]
            // Messages without a msgId are never treated as duplicates and are not recorded.
            if (TextUtils.isEmpty(messageId)) {
                return false
            }
            // The id is stored together with the current time. Room's insertAndReturnId runs
            // inside its own transaction, which is ended in finally even if the insert throws.
            val msg = ProcessedMessage(messageId, System.currentTimeMillis())
            val dao = SreeDatabase.getInstance().messageDedupDao()
            val db: RoomDatabase = dao.database
            db.assertNotSuspendingTransaction()
            db.beginTransaction()
            // A negative row id means the message id was already stored
            val rowId: Long =
                try {
                    val id = dao.insertionAdapter.insertAndReturnId(msg)
                    db.setTransactionSuccessful()
                    id
                } finally {
                    db.endTransaction()
                }
            val isDup = rowId < 0L
            if (isDup) {
                AppUtils.logWarning(
                    "FCM",
                    "Ignoring duplicated FCM message with msgId: " + messageId,
                )
            }
            val deleteDao = SreeDatabase.getInstance().messageDedupDao()
            val deleteDb: RoomDatabase = deleteDao.database
            deleteDb.assertNotSuspendingTransaction()
            // After every recorded message, the DAO's shared delete statement runs in a second
            // transaction, whether or not the message was a duplicate. The statement is released
            // in finally so it can be reused.
            val sharedStatement: SharedSQLiteStatement = deleteDao.deleteStatement
            val statement: SupportSQLiteStatement = sharedStatement.acquire()
            deleteDb.beginTransaction()
            try {
                statement.executeUpdateDelete()
                deleteDb.setTransactionSuccessful()
            } finally {
                deleteDb.endTransaction()
                sharedStatement.release(statement)
            }
            return isDup
        }

        @JvmStatic
        fun downloadBitmap(imageUri: Uri?): Bitmap? {
            // The UriCallable runs on the app executor, and the caller blocks for at most five
            // seconds. A timeout, a failed load or a result that is not a Bitmap all cancel the
            // task with interruption and return null.
            if (imageUri != null) {
                var ft: FutureTask<*>? = null
                try {
                    ft = FutureTask(UriCallable(imageUri, 1))
                    (AppComponent.getInstance().executor as ExecutorService).execute(ft)
                    val img = ft.get(5, TimeUnit.SECONDS) as Bitmap?
                    return img
                } catch (e: Exception) {
                    ft?.cancel(true)
                    AppUtils.logWarning("Misc", "FCM image fetch failed:$e")
                    return null
                }
            }
            return null
        }
    }
}
