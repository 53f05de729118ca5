/*
 * Mini cover-screen widget built on BaseQuanoRen. buildViews draws one art into a single image
 * view, and bindIntents attaches the next and open intents; every broadcast is then passed to the
 * base class's handleAction. Adding and removing are tracked with the type "COVER_WIDGET_MINI".
 */
package com.samsung.sree.appwidget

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
import kd.Analytics
import ld.BaseQuanoRen
import me.AssetUtils
import app.core4.AppUtils
import util.ArtCache

class MiniCoverScreenWidget : BaseQuanoRen() {
    /**
     * Both intents target this provider; the next intent puts the widget id in its data, for
     * example "12", so each widget's next intent is distinct.
     */
    override fun buildViews(id: Int, art: Art): RemoteViews {
        val context = App.appContext
        val nextIntent = Intent(context, MiniCoverScreenWidget::class.java).apply {
            action = "action_next"
            data = Uri.parse(id.toString())
        }
        val openIntent = Intent(context, MiniCoverScreenWidget::class.java).apply {
            action = "action_open"
        }
        val views = RemoteViews(context.packageName, R.layout.cover_widget_mini).apply {
            // GLYPH shows the asset bitmap chosen for the current configuration, QUOTE and TEXT
            // show only their background resource, and any other type leaves the image unset.
            when (art.type) {
                ArtType.GLYPH -> setImageViewBitmap(
                    R.id.widget_image,
                    ArtCache.loadBitmap(
                        context,
                        AssetUtils.getAssetInfoForCurrentConfiguration(art.asset).assetPath
                    )
                )

                ArtType.QUOTE, ArtType.TEXT -> setImageViewResource(
                    R.id.widget_image, AppUtils.getBackgroundResId(art.background)
                )

                else -> {}
            }
        }
        // The views are built first so that bindIntents can attach click handling to them.
        bindIntents(views, context, art, nextIntent, openIntent)
        return views
    }

    /**
     * Called when the last mini instance is removed.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)

        Analytics.track(
            Event.COVER_WIDGET_DELETED, Bundle().apply {
                putString(EventParam.type.name, "COVER_WIDGET_MINI")
            })
    }

    /**
     * Called when the first mini instance is placed.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)

        Analytics.track(
            Event.COVER_WIDGET_ADDED, Bundle().apply {
                putString(EventParam.type.name, "COVER_WIDGET_MINI")
            })
    }

    /**
     * super runs first, so the standard update and enable callbacks are dispatched before the
     * custom actions are handled.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        handleAction(context, intent)
    }
}
