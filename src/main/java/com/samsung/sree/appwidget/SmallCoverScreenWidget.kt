/*
 * Small cover-screen app widget: it reports being added or removed to analytics, passes every
 * received broadcast on to handleIntent, and builds the RemoteViews for one art item. buildViews
 * draws the art into widget_image, hands the next-image and open-app intents to bindIntents, and
 * wires the goal button itself, so a goal tap comes back to this receiver as an action_goal
 * broadcast.
 */
package com.samsung.sree.appwidget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RemoteViews
import com.samsung.sree.App
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.db.Art
import com.samsung.sree.db.ArtType
import imaging.ArtImages
import tracking.Analytics
import widgetbase.BaseCoverWidget
import utils.AssetUtils

class SmallCoverScreenWidget : BaseCoverWidget() {
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        val bundle = Bundle()
        // The same type string is sent in onEnabled and onDisabled, pairing the added and deleted
        // events for this widget size.
        bundle.putString(EventParam.type.name, "COVER_WIDGET_SMALL")
        Analytics.track(Event.COVER_WIDGET_ADDED, bundle)
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        val bundle = Bundle()
        bundle.putString(EventParam.type.name, "COVER_WIDGET_SMALL")
        Analytics.track(Event.COVER_WIDGET_DELETED, bundle)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // handleIntent is called for every broadcast, after the base class has handled it.
        super.onReceive(context, intent)
        handleIntent(context, intent)
    }

    override fun buildViews(widgetId: Int, art: Art): RemoteViews {
        val context = App.context
        val goal = context.getString(R.string.goal_title_short, art.goalNo)
        val goalIntent = Intent(context, SmallCoverScreenWidget::class.java).apply {
            action = "action_goal"
            // The goal number in the data URI makes each goal's intent differ under
            // Intent.filterEquals, so with request code 0 and FLAG_UPDATE_CURRENT, goal 3 and goal
            // 5 get separate PendingIntents instead of one overwriting the other.
            data = Uri.parse(art.goalNo.toString())
        }
        val pendingIntentGoal = PendingIntent.getBroadcast(
            context, 0, goalIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val changeNextImageIntent = Intent(context, SmallCoverScreenWidget::class.java).apply {
            action = "action_next"
            // The widget id in the data URI gives each widget instance a distinct intent.
            data = Uri.parse(widgetId.toString())
        }
        val openAppIntent = Intent(context, SmallCoverScreenWidget::class.java).apply {
            action = "action_open"
        }
        val rv = RemoteViews(context.packageName, R.layout.cover_widget_small)
        // QUOTE and GLYPH load the asset chosen for the current configuration, and the !! throws
        // if that asset has no path; TEXT renders art.data as text; any other type leaves
        // widget_image as the layout defines it.
        when (art.type) {
            ArtType.QUOTE -> {
                val bitmap = ArtImages.loadAssetBitmap(context, AssetUtils.getAssetInfoForCurrentConfiguration(art.assetId).assetPath!!)
                rv.setImageViewBitmap(R.id.widget_image, bitmap)
            }
            ArtType.GLYPH -> {
                val bitmap = ArtImages.loadAssetBitmap(context, AssetUtils.getAssetInfoForCurrentConfiguration(art.assetId).assetPath!!)
                rv.setImageViewBitmap(R.id.widget_image, bitmap)
            }
            ArtType.TEXT -> {
                val bitmap = ArtImages.renderText(context, art.data, true)
                rv.setImageViewBitmap(R.id.widget_image, bitmap)
            }
            else -> { }
        }
        bindIntents(rv, context, art, changeNextImageIntent, openAppIntent)
        rv.setTextViewText(R.id.goal_button, goal)
        rv.setOnClickPendingIntent(R.id.goal_button, pendingIntentGoal)
        return rv
    }
}
