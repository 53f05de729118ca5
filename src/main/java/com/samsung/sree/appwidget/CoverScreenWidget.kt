/*
 * Cover-screen app widget whose list content comes from QuanoRenService through a remote adapter.
 * Every list item click is broadcast back here with action "widget_click_action", and the
 * "action_key" extra chooses the result: open the ad wall, open the donate tab, redraw the widget,
 * or open a goal's details. When ArtCache is still empty, redraws wait for it to load, and goAsync
 * keeps the broadcast alive until then. Adding and removing the widget are tracked with the type
 * "COVER_WIDGET_NORMAL".
 */
package com.samsung.sree.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.RemoteViews
import android.widget.Toast
import com.safedk.android.utils.Logger
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.db.Art
import com.samsung.sree.db.AdManager
import com.samsung.sree.db.ArtType
import com.samsung.sree.payments.PaymentOptionsActivity
import com.samsung.sree.ui.AdWallActivity
import com.samsung.sree.ui.GoalDetailsActivity
import com.samsung.sree.ui.MainActivity
import kd.Analytics
import app.core4.AppUtils
import util.ArtCache

class CoverScreenWidget : AppWidgetProvider() {

    /**
     * Writes a fixed log line before starting the activity and skips a null intent. Callers set
     * FLAG_ACTIVITY_NEW_TASK because this context is not an activity.
     */
    private fun startActivityLogged(context: Context, intent: Intent?) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
        if (intent == null) {
            return
        }
        context.startActivity(intent)
    }

    /**
     * Called when the last instance is removed; the type tag tells this widget apart from the mini
     * one.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)

        Analytics.track(
            Event.COVER_WIDGET_DELETED, Bundle().apply {
                putString(EventParam.type.name, "COVER_WIDGET_NORMAL")
            })
    }

    /**
     * Called when the first instance is placed.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        Analytics.track(
            Event.COVER_WIDGET_ADDED, Bundle().apply {
                putString(EventParam.type.name, "COVER_WIDGET_NORMAL")
            })

    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        when (intent.action) {
            "widget_click_action" -> {
                // A missing extra gives "", which matches no branch, so the click does nothing.
                val action = intent?.extras?.getString("action_key", "") ?: ""
                when (action) {
                    "action_earn" -> {
                        val mainActivityIntentIntent = Intent(context, AdWallActivity::class.java)
                        mainActivityIntentIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivityLogged(context, mainActivityIntentIntent)
                        // The activity opens on the main display, so a short toast shows the
                        // open_phone_to_continue text.
                        Toast.makeText(
                            context,
                            context.getString(R.string.open_phone_to_continue),
                            Toast.LENGTH_SHORT,
                        )
                            .show()
                    }

                    "action_donate" -> {
                        val referrer = "cover_screen_widget"
                        // The referrer is a non-empty constant, so this branch is always taken,
                        // and it yields DONATE_URI with ref=cover_screen_widget appended.
                        val url = if (!TextUtils.isEmpty(referrer)) {
                            PaymentOptionsActivity.DONATE_URI.buildUpon()
                                .appendQueryParameter("ref", referrer)
                                .build()
                        } else {
                            PaymentOptionsActivity.DONATE_URI
                        }
                        val mainActivityIntentIntent = Intent(context, MainActivity::class.java)
                        mainActivityIntentIntent.action = Intent.ACTION_VIEW
                        // Deep link into MainActivity: BASE_URI plus tab=donate, clear=true,
                        // stack=true and then=<the encoded donate URL>, which MainActivity reads
                        // to decide what to show.
                        mainActivityIntentIntent.data = MainActivity.BASE_URI
                            .buildUpon()
                            .appendQueryParameter("tab", "donate")
                            .appendQueryParameter("clear", true.toString())
                            .appendQueryParameter("stack", true.toString())
                            .appendQueryParameter("then", url.toString())
                            .build()
                        mainActivityIntentIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivityLogged(context, mainActivityIntentIntent)
                        Toast.makeText(
                            context,
                            context.getString(R.string.open_phone_to_continue),
                            Toast.LENGTH_SHORT,
                        )
                            .show()
                    }

                    "action_next" -> {
                        // Without the extra, the id is INVALID_APPWIDGET_ID.
                        val appWidgetId = intent.getIntExtra(
                            AppWidgetManager.EXTRA_APPWIDGET_ID,
                            AppWidgetManager.INVALID_APPWIDGET_ID,
                        )

                        val mgr = AppWidgetManager.getInstance(context)
                        // When the cache is empty, goAsync stops the broadcast from being treated
                        // as finished when onReceive returns. finish must run after the redraw, or
                        // the broadcast stays held until the system times it out.
                        if (ArtCache.getAll().isEmpty()) {
                            val pending = goAsync()
                            ArtCache.runWhenLoaded {
                                updateWidgetViews(context, mgr, appWidgetId)
                                pending.finish()
                            }
                        } else {
                            updateWidgetViews(context, mgr, appWidgetId)
                        }
                    }

                    "action_goal_details" -> {
                        val mainActivityIntentIntent =
                            Intent(context, GoalDetailsActivity::class.java)
                        // A missing goal_key gives goal 0.
                        mainActivityIntentIntent.data = GoalDetailsActivity.goalDetailsUri(
                            intent?.extras?.getInt("goal_key") ?: 0,
                            true
                        )
                        mainActivityIntentIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivityLogged(context, mainActivityIntentIntent)
                        Toast.makeText(
                            context,
                            context.getString(R.string.open_phone_to_continue),
                            Toast.LENGTH_SHORT,
                        )
                            .show()
                    }
                }
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // There may be multiple widgets active, so update all of them

        if (ArtCache.getAll().isEmpty()) {
            // Same deferral as the click path: all ids are redrawn once the cache loads, and only
            // then is the pending result finished.
            val pending = goAsync()
            ArtCache.runWhenLoaded {
                appWidgetIds.forEach { appWidgetId ->
                    updateWidgetViews(context, appWidgetManager, appWidgetId)
                }
                pending.finish()
            }

        } else {
            appWidgetIds.forEach { appWidgetId ->
                updateWidgetViews(context, appWidgetManager, appWidgetId)
            }
        }
        // Runs right after the redraws are scheduled, even when they are deferred.
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    companion object {

        /**
         * Builds and pushes the RemoteViews for one widget. The adapter intent carries the widget
         * id and one random art id to QuanoRenService, and the click template broadcasts back to
         * this provider. Any exception is logged and the widget is left as it was.
         */
        fun updateWidgetViews(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int,
        ) {
            try {
                // Intent for the service that provides the views of the widget's list
                val extractKey = "art_id_key"
                val adapter = Intent(context, QuanoRenService::class.java).apply {
                    // Add the widget ID to the intent extras.
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                    val db = AdManager.getInstance()
                    val store = db.artStore
                    // Only quote, text and glyph arts are shown; one of them is picked at random.
                    val digitalSticker = arrayListOf<Art>()
                    // Only QUOTE, TEXT and GLYPH arts are candidates.
                    store.arts.filterTo(digitalSticker) { art ->
                        art.type == ArtType.QUOTE || art.type == ArtType.TEXT || art.type == ArtType.GLYPH
                    }
                    // With no candidates, random() throws NoSuchElementException; the catch below
                    // logs it and no update is pushed.
                    val img = digitalSticker.random()

                    // The data line below encodes the whole intent, extras included, into its URI.
                    // Intent equality ignores extras, so without it the adapter intents of
                    // different widgets, or with different arts, would count as the same.
                    putExtra(extractKey, img.id)
                    // Set the data of the intent
                    data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
                }

                val views: RemoteViews =
                    RemoteViews(context.packageName, R.layout.cover_widget).apply {
                        // The list inside the cover_widget layout is filled by the service.
                        setRemoteAdapter(R.id.widget_list, adapter)
                        // The empty view is displayed when the collection has no items. It
                        // should be a sibling of the collection view.
                        setEmptyView(R.id.widget_list, R.id.widget_fallback_image)
                    }

                // Intent broadcast back to this widget when an item of the collection is clicked.
                val nextIntent = Intent(context, CoverScreenWidget::class.java).apply {
                    // This action is the one onReceive switches on.
                    action = "widget_click_action"
                    // The id also lands in the data URI, so each widget's PendingIntent differs
                    // even though every one uses request code 0. FLAG_UPDATE_CURRENT replaces the
                    // extras of an existing match.
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                    // Set the data of the intent
                    data =
                        Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
                }

                // Mutable, so that the fill-in intents of the list items can be merged in
                val flags = PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT

                // Create the PendingIntent template
                val nextIntentPending = PendingIntent.getBroadcast(
                    context,
                    0,
                    nextIntent,
                    flags
                )

                // Individual items of a collection cannot set up their own pending intents.
                // Instead, the collection as a whole sets up a pending intent template, and
                // the individual items set a fill-in intent.
                views.setPendingIntentTemplate(R.id.widget_list, nextIntentPending)

                // Instruct the widget manager to update the widget
                appWidgetManager.updateAppWidget(appWidgetId, views)
            } catch (e: Exception) {
                // The exception's text is appended to the message; nothing is rethrown.
                AppUtils.logError(
                    "Cover Widget",
                    "Failed to process create adapter." + e
                )
            }
        }
    }
}
