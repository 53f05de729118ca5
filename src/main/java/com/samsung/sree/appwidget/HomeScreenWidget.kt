/*
 * Drives a home screen widget that shows one art item at a time and lets the user step forward or
 * backward through the list held by ArtLoader. Updates and next/previous taps both end in showArt,
 * which stores the shown art's id in the widget's options bundle under DISPLAYED_ART_KEY and
 * pushes RemoteViews built by buildViews. That stored id is the only per-widget state: navigation
 * reads it back to find the neighbouring art, and refreshWidgets treats its absence as a newly
 * placed widget. When ArtLoader has no arts yet, onUpdate and onReceive load them under goAsync
 * before continuing.
 */
package com.samsung.sree.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import androidx.core.util.component1
import androidx.core.util.component2
import com.samsung.sree.AppSettings
import com.samsung.sree.LayoutIds
import com.samsung.sree.ViewIds
import com.samsung.sree.analytics.Analytics
import com.samsung.sree.analytics.Event
import com.samsung.sree.db.Art
import com.samsung.sree.db.ArtType
import com.samsung.sree.lockscreen.LockscreenContent
import com.samsung.sree.util.ArtStyleUtil
import com.samsung.sree.util.AssetInfoUtil
import com.samsung.sree.util.DensityUtils
import widget.ArtLoader

open class HomeScreenWidget : AppWidgetProvider() {
    /**
     * Builds the widget layout for one art item: text from LockscreenContent, a background tinted
     * by the art's category, an image chosen by art type, and tap targets for the art's link and
     * for next/previous. It stores nothing; showArt records which art these views display.
     */
    private fun buildViews(context: Context, appWidgetId: Int, art: Art): RemoteViews {
        val (title, url) = LockscreenContent.getTitleAndLink(context, art)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
        val clickPendingIntent =
            PendingIntent.getActivity(
                context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        // The widget id goes in the data URI so each widget instance gets its own PendingIntent.
        // All of them use request code 0, so intents differing only in extras would match and
        // FLAG_UPDATE_CURRENT would overwrite one widget's target with another's.
        // handleArtNavigation parses the id back from this URI.
        val nextButtonPendingIntent =
            PendingIntent.getBroadcast(
                context, 0, Intent(context, HomeScreenWidget::class.java)
                    .setAction(ACTION_NEXT).setData(Uri.parse(appWidgetId.toString())),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        // Differs from the next intent only by action, which is enough to keep the two
        // PendingIntents separate.
        val previousButtonPendingIntent =
            PendingIntent.getBroadcast(
                context,
                0,
                Intent(context, HomeScreenWidget::class.java)
                    .setAction(ACTION_PREVIOUS)
                    .setData(Uri.parse(appWidgetId.toString())),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        val views =
            RemoteViews(context.packageName, LayoutIds.homeScreenWidget).apply {
                setTextViewText(ViewIds.artTitle, title)
                setTextViewText(ViewIds.artSubtitle, LockscreenContent.getSubtitle(context, art))
                setTextViewText(ViewIds.artDescription, LockscreenContent.getDescription(context, art))
                setInt(
                    ViewIds.backgroundTint,
                    "setColorFilter",
                    context.getColor(ArtStyleUtil.getCategoryColor(art.category))
                )
                // An alpha of 205 out of 255 leaves the category tint about 80% opaque.
                setInt(ViewIds.backgroundTint, "setImageAlpha", 205)
                when (art.type) {
                    // Quotes show their asset bitmap and, when there is non-empty fallback text,
                    // also render it into fallbackImage; onAppWidgetOptionsChanged decides which
                    // of the two is visible.
                    ArtType.QUOTE -> {
                        val path =
                            AssetInfoUtil.getAssetInfoForCurrentConfiguration(art.assetId)
                                .assetPath
                        setImageViewBitmap(
                            ViewIds.artImage,
                            ArtLoader.loadBitmap(path, context)
                        )
                        art.fallback?.takeIf { it.isNotEmpty() }?.let {
                            setImageViewBitmap(
                                ViewIds.fallbackImage,
                                ArtLoader.renderText(it, false, context)
                            )
                        }
                    }

                    ArtType.GLYPH -> {
                        val path =
                            AssetInfoUtil.getAssetInfoForCurrentConfiguration(art.assetId)
                                .assetPath
                        setImageViewBitmap(
                            ViewIds.artImage,
                            ArtLoader.loadBitmap(path, context)
                        )
                    }

                    ArtType.TEXT -> {
                        setImageViewBitmap(
                            ViewIds.artImage,
                            ArtLoader.renderText(art.data, true, context)
                        )
                    }

                    else -> {}
                }
                setOnClickPendingIntent(ViewIds.artTitle, clickPendingIntent)
                setOnClickPendingIntent(ViewIds.artImage, clickPendingIntent)
                setOnClickPendingIntent(ViewIds.fallbackImage, clickPendingIntent)
                setOnClickPendingIntent(ViewIds.nextButton, nextButtonPendingIntent)
                setOnClickPendingIntent(ViewIds.previousButton, previousButtonPendingIntent)
            }
        return views
    }

    /**
     * Returns the art after artId and wraps from last to first. Example: with 3 arts and artId at
     * index 2, nextIndex is 3 and 3 % 3 selects index 0. An unknown id gives indexOfFirst -1, so
     * the first art is returned. The result is null only for an empty list.
     */
    private fun findNextArt(artId: String): Art? {
        return ArtLoader.arts()
            .takeIf { it.isNotEmpty() }
            ?.let { arts ->
                val nextIndex = arts.indexOfFirst { it.id == artId } + 1
                return arts[nextIndex % arts.size]
            }
    }

    /**
     * Mirrors findNextArt: index 0 gives prevIndex -1 and wraps to the last art, and an unknown id
     * gives -2, which also lands on the last art. The result is null only for an empty list.
     */
    private fun findPreviousArt(artId: String): Art? {
        return ArtLoader.arts().takeIf { it.isNotEmpty() }?.let { arts ->
            val prevIndex = arts.indexOfFirst { it.id == artId } - 1
            return if (prevIndex >= 0) arts[prevIndex] else arts[arts.lastIndex]
        }
    }

    /**
     * Finds the sending widget from the intent's data URI, reads the art id it last showed and
     * shows the neighbouring art. Any action other than ACTION_NEXT counts as previous, and a
     * widget with no stored id is left as it is.
     */
    private fun handleArtNavigation(context: Context, intent: Intent) {
        // A URI that does not parse as an integer falls back to widget id 0.
        val appWidgetId = intent.data.toString().toIntOrNull() ?: 0
        val manager = AppWidgetManager.getInstance(context)
        val artId = manager.getAppWidgetOptions(appWidgetId).getString(DISPLAYED_ART_KEY)
        if (artId != null) {
            val targetArt =
                when (intent.action) {
                    ACTION_NEXT -> {
                        findNextArt(artId)
                    }

                    else -> {
                        findPreviousArt(artId)
                    }
                }
            targetArt?.let { showArt(context, manager, appWidgetId, it) }
        }
    }

    private fun showArt(
        context: Context,
        widgetManager: AppWidgetManager,
        appWidgetId: Int,
        art: Art
    ) {
        // This entry is what handleArtNavigation, refreshWidgets and onAppWidgetOptionsChanged
        // later read back as the shown art.
        val newOptions = Bundle().apply { putString(DISPLAYED_ART_KEY, art.id) }
        val views = buildViews(context, appWidgetId, art)
        widgetManager.updateAppWidgetOptions(appWidgetId, newOptions)
        try {
            widgetManager.updateAppWidget(appWidgetId, views)
        } catch (ex: IllegalArgumentException) {
            // Retry once with freshly built views if the update is rejected
            widgetManager.updateAppWidget(appWidgetId, buildViews(context, appWidgetId, art))
        }
    }

    /**
     * A widget without a stored art id is treated as new: its id is added to WIDGET_IDS_LIST once,
     * an add event is logged and the first art is shown. A widget that already shows art advances
     * by one, as if next were pressed, so each update cycle rotates its content.
     */
    private fun refreshWidgets(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (appWidgetId in appWidgetIds) {
            val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
            val artId = options?.getString(DISPLAYED_ART_KEY)
            if (artId.isNullOrEmpty()) {
                with(AppSettings.WIDGET_IDS_LIST) {
                    val widgetIds = getList { it }
                    if (!widgetIds.contains(appWidgetId.toString())) {
                        widgetIds.add(appWidgetId.toString())
                        AppSettings.WIDGET_IDS_LIST.setList(widgetIds) { it }
                        // Only a minimum height above 200 counts as a full widget; exactly 200, or
                        // missing options, logs the skinny event.
                        Analytics.log(
                            when {
                                (options?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
                                    ?: 0) > 200 -> Event.WIDGET_ADDED
                                else -> Event.SKINNY_WIDGET_ADDED
                            }
                        )
                    }
                }
                // With no stored id to step from, the first art is shown.
                ArtLoader.arts().firstOrNull()?.let {
                    showArt(context, appWidgetManager, appWidgetId, it)
                }
            } else {
                // Reuses the navigation path with a synthetic ACTION_NEXT intent that carries this
                // widget's id.
                handleArtNavigation(
                    context,
                    Intent(context, HomeScreenWidget::class.java)
                        .setAction(ACTION_NEXT)
                        .setData(Uri.parse(appWidgetId.toString()))
                )
            }
        }
    }

    /**
     * Changes only layout, not content: partiallyUpdateAppWidget merges these visibility and
     * padding changes into the views already shown. Below 280 height or 220 width the expanded
     * content is hidden, with 30 dp beside the image and 10 dp around the container; otherwise it
     * is shown with 20 dp container padding.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        val views = RemoteViews(context?.packageName, LayoutIds.homeScreenWidget)
        val minHeight = newOptions?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT) ?: 0
        val minWidth = newOptions?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) ?: 0
        // Both images are reset first, so a widget grown back from a short size shows the main
        // image again.
        views.setViewVisibility(ViewIds.fallbackImage, View.GONE)
        views.setViewVisibility(ViewIds.artImage, View.VISIBLE)
        if (minHeight < 280 || minWidth < 220) {
            val imageShrinkSize = DensityUtils.dpToPx(context, 30)
            val shrinkSizeSmall = DensityUtils.dpToPx(context, 10)
            views.setViewVisibility(ViewIds.expandedContent, View.GONE)
            views.setViewPadding(ViewIds.artImage, imageShrinkSize, 0, imageShrinkSize, 0)
            views.setViewPadding(
                ViewIds.contentContainer,
                shrinkSizeSmall,
                0,
                shrinkSizeSmall,
                shrinkSizeSmall
            )
            if (minHeight < 200) {
                // Short widgets show a quote through its fallback image
                val art = ArtLoader.artById(newOptions?.getString(DISPLAYED_ART_KEY))
                // Example: a quote with fallback text at height 150 swaps to fallbackImage; at
                // height 250 it keeps artImage but still gets the compact padding.
                when {
                    art != null && art.type == ArtType.QUOTE && !art.fallback.isNullOrEmpty() -> {
                        views.setViewVisibility(ViewIds.artImage, View.GONE)
                        views.setViewVisibility(ViewIds.fallbackImage, View.VISIBLE)
                    }
                }
            }
        } else {
            val imageShrinkSize = DensityUtils.dpToPx(context, 20)
            views.setViewVisibility(ViewIds.expandedContent, View.VISIBLE)
            views.setViewPadding(ViewIds.artImage, 0, 0, 0, 0)
            views.setViewPadding(
                ViewIds.contentContainer,
                imageShrinkSize,
                0,
                imageShrinkSize,
                imageShrinkSize
            )
        }
        appWidgetManager?.partiallyUpdateAppWidget(appWidgetId, views)
    }

    /**
     * Removes each deleted id from WIDGET_IDS_LIST, saving the list and logging one delete event
     * per id.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        val widgetIdSetting = AppSettings.WIDGET_IDS_LIST
        val widgetIds = widgetIdSetting.getList { it }
        appWidgetIds?.forEach { widgetId ->
            widgetIds.remove(widgetId.toString())
            widgetIdSetting.setList(widgetIds) { it }
            Analytics.log(Event.WIDGET_DELETED)
        }
        super.onDeleted(context, appWidgetIds)
    }

    /**
     * onDisabled runs when the last instance of this provider is removed and onEnabled when the
     * first is added, so IS_WIDGET_ADDED tracks whether any instance exists.
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        AppSettings.IS_WIDGET_ADDED.setBoolean(false)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        AppSettings.IS_WIDGET_ADDED.setBoolean(true)
    }

    /**
     * super.onReceive routes the standard widget broadcasts to the callbacks above; only the two
     * navigation actions are handled here.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action == ACTION_NEXT || intent.action == ACTION_PREVIOUS) {
            if (intent.action == ACTION_NEXT) Analytics.log(Event.WIDGET_NEXT_ART_CLICKED)
            else Analytics.log(Event.WIDGET_PREVIOUS_ART_CLICKED)
            // With no arts loaded, navigation would find nothing, so goAsync keeps the broadcast
            // alive until ArtLoader.load calls back, and finish releases it after handling.
            if (ArtLoader.arts().isEmpty()) {
                val pendingResult = goAsync()
                ArtLoader.load {
                    handleArtNavigation(context, intent)
                    pendingResult?.finish()
                }
            } else {
                handleArtNavigation(context, intent)
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Same deferral as in onReceive: the refresh runs only once the art list is available.
        if (ArtLoader.arts().isEmpty()) {
            val pendingResult = goAsync()
            ArtLoader.load {
                refreshWidgets(context, appWidgetManager, appWidgetIds)
                pendingResult?.finish()
            }
        } else {
            refreshWidgets(context, appWidgetManager, appWidgetIds)
        }
    }

    companion object {
        private const val ACTION_NEXT = "action_next"
        private const val ACTION_PREVIOUS = "action_previous"
        private const val DISPLAYED_ART_KEY = "displayed_art_key"
    }
}
