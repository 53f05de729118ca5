/*
 * Provides a smaller art widget built on BaseArtWidget; it overrides buildViews to render an art
 * item and passes every broadcast to the base handleAction. Layout depends on the widget's minimum
 * height: below 60 a compact layout shows the title and the art's goal category with separate tap
 * areas, and otherwise a full layout shows an image. onAppWidgetOptionsChanged rebuilds with the
 * same threshold when the widget is resized, using the art id stored in the options bundle. Only a
 * next button is wired here.
 */
package com.samsung.sree.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RemoteViews
import androidx.core.util.component1
import androidx.core.util.component2
import com.samsung.sree.LayoutIds
import com.samsung.sree.ViewIds
import com.samsung.sree.analytics.Analytics
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.db.Art
import com.samsung.sree.db.ArtType
import com.samsung.sree.lockscreen.LockscreenContent
import com.samsung.sree.ui.GoalDetailsActivity
import com.samsung.sree.util.ArtStyleUtil
import com.samsung.sree.util.AssetInfoUtil
import widget.ArtLoader
import widget.BaseArtWidget

class MiniHomeScreenWidget : BaseArtWidget() {
    /**
     * Reads the current options from AppWidgetManager, so the layout follows the size the host
     * last reported; missing options count as height 0 and get the compact layout.
     */
    override fun buildViews(context: Context, appWidgetId: Int, art: Art): RemoteViews {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
        val minHeight = options?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT) ?: 0
        return if (minHeight < 60) {
            buildCompactViews(context, appWidgetId, art)
        } else {
            buildFullViews(context, appWidgetId, art)
        }
    }

    /**
     * Compact layout with three tap targets: the next button, the goal area, which opens
     * GoalDetailsActivity for the art's category, and the art area, which opens the art's link.
     * The two activity PendingIntents share request code 0 but differ in component and data, so
     * they stay distinct.
     */
    private fun buildCompactViews(context: Context, appWidgetId: Int, art: Art): RemoteViews {
        val (title, url) = LockscreenContent.getTitleAndLink(context, art)
        val openArtIntent =
            PendingIntent.getActivity(
                context,
                0,
                Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) },
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        val openGoalIntent =
            PendingIntent.getActivity(
                context,
                0,
                Intent(context, GoalDetailsActivity::class.java)
                    .setData(GoalDetailsActivity.buildGoalUri(art.category, false, true)),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        // The widget id in the data URI keeps each instance's next PendingIntent separate and
        // carries the id with the broadcast.
        val nextButtonPendingIntent =
            PendingIntent.getBroadcast(
                context,
                0,
                Intent(context, MiniHomeScreenWidget::class.java)
                    .setAction(ACTION_NEXT)
                    .setData(Uri.parse(appWidgetId.toString())),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        return RemoteViews(context.packageName, LayoutIds.miniHomeScreenWidgetCompact).apply {
            setTextViewText(ViewIds.miniArtTitle, title.toWidgetTitle())
            setInt(
                ViewIds.backgroundTint,
                "setColorFilter",
                context.getColor(ArtStyleUtil.getCategoryColor(art.category))
            )
            // Same category tint and 205 out of 255 alpha as the full layout.
            setInt(ViewIds.backgroundTint, "setImageAlpha", 205)
            setTextViewText(ViewIds.goalTitle, ArtStyleUtil.getCategoryName(context, art.category))
            setImageViewResource(ViewIds.goalIcon, ArtStyleUtil.getCategoryIcon(art.category))
            setOnClickPendingIntent(ViewIds.compactNextButton, nextButtonPendingIntent)
            setOnClickPendingIntent(ViewIds.goalArea, openGoalIntent)
            setOnClickPendingIntent(ViewIds.compactArtArea, openArtIntent)
        }
    }

    /**
     * Full layout: quotes and text art show the category icon instead of their content, and only
     * glyph art loads its asset bitmap. The title and the image both open the art's link.
     */
    private fun buildFullViews(context: Context, appWidgetId: Int, art: Art): RemoteViews {
        val (title, url) = LockscreenContent.getTitleAndLink(context, art)
        val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) }
        val clickPendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        val nextButtonPendingIntent =
            PendingIntent.getBroadcast(
                context,
                0,
                Intent(context, MiniHomeScreenWidget::class.java)
                    .setAction(ACTION_NEXT)
                    .setData(Uri.parse(appWidgetId.toString())),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        return RemoteViews(context.packageName, LayoutIds.miniHomeScreenWidget).apply {
            setTextViewText(ViewIds.miniArtTitle, title.toWidgetTitle())
            setInt(
                ViewIds.backgroundTint,
                "setColorFilter",
                context.getColor(ArtStyleUtil.getCategoryColor(art.category))
            )
            setInt(ViewIds.backgroundTint, "setImageAlpha", 205)
            when (art.type) {
                ArtType.QUOTE,
                ArtType.TEXT -> {
                    setImageViewResource(ViewIds.artImage, ArtStyleUtil.getCategoryIcon(art.category))
                }
                ArtType.GLYPH -> {
                    setImageViewBitmap(
                        ViewIds.artImage,
                        ArtLoader.loadBitmap(
                            AssetInfoUtil.getAssetInfoForCurrentConfiguration(art.assetId)
                                .assetPath,
                            context
                        )
                    )
                }
                else -> {}
            }
            setOnClickPendingIntent(ViewIds.miniNextButton, nextButtonPendingIntent)
            setOnClickPendingIntent(ViewIds.miniArtTitle, clickPendingIntent)
            setOnClickPendingIntent(ViewIds.artImage, clickPendingIntent)
        }
    }

    /**
     * Rebuilds the whole view for the new size, using the same 60 threshold as buildViews but
     * reading the height and art id from newOptions. Nothing is updated if there is no stored id
     * or ArtLoader does not know it.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        ArtLoader.artById(newOptions?.getString(DISPLAYED_ART_KEY))?.let { art ->
            val views =
                when {
                    (newOptions?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT) ?: 0) < 60 ->
                        buildCompactViews(context, appWidgetId, art)
                    else -> buildFullViews(context, appWidgetId, art)
                }
            appWidgetManager?.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * Analytics are sent per provider, when the first instance is added and when the last is
     * removed, tagged HOME_WIDGET_MINI.
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        Analytics.builder(Event.WIDGET_DELETED)
            .param(EventParam.type, "HOME_WIDGET_MINI")
            .send()
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        Analytics.builder(Event.WIDGET_ADDED).param(EventParam.type, "HOME_WIDGET_MINI").send()
    }

    /**
     * After super.onReceive, every broadcast is also passed to handleAction with false.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        handleAction(context, intent, false)
    }

    /**
     * The key string is the same as HomeScreenWidget's DISPLAYED_ART_KEY;
     * onAppWidgetOptionsChanged reads the shown art id from it.
     */
    companion object {
        private const val ACTION_NEXT = "action_next"
        private const val DISPLAYED_ART_KEY = "displayed_art_key"
    }
}
