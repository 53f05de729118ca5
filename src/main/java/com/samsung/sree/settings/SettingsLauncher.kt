/*
 * Builds the settings deep link from SettingsActivity.settingsUri, adding a screen parameter and
 * an optional on_off parameter, and opens it with a view intent. open only wraps buildSettingsUri.
 */
package com.samsung.sree.settings

import android.content.Context
import android.net.Uri
import app.core4.UriUtils

object SettingsLauncher {

    /**
     * E.g. LOCKSCREEN with true appends screen=LOCKSCREEN&on_off=1; a null onOff leaves on_off
     * out.
     */
    fun buildSettingsUri(
        screen: SettingsActivity.Screen,
        onOff: Boolean?
    ): Uri {
        // buildUpon starts a new builder from the base URI, so the shared settingsUri itself stays
        // unchanged.
        val builder = SettingsActivity.settingsUri.buildUpon()
        builder.appendQueryParameter("screen", screen.name)
        if (onOff != null) {
            builder.appendQueryParameter("on_off", if (onOff) "1" else "0")
        }
        val result = builder.build()
        return result
    }

    fun open(ctx: Context, screen: SettingsActivity.Screen, onOff: Boolean?) {
        ctx.startActivity(UriUtils.buildViewIntent(buildSettingsUri(screen, onOff)))
    }
}
