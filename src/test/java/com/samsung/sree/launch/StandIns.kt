package com.samsung.sree.launch

import android.app.Application
import appserver.AppServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import samsungaccount.SamsungAccountStandIn

/**
 * What the host gives the app in place of the services that can't be had (README, stubs/): starts the server
 * stand-in on a loopback port and points the app's setting PrefKey.SERVER_URL at it (the "config" preferences that
 * PrefKey keeps), and registers the Samsung account's provider and request service.
 */
object StandIns {
    fun install(app: Application): AppServer {
        val server = AppServer()
        val url = server.start()
        app.getSharedPreferences("config", 0).edit().putString("SERVER_URL", url).commit()
        Robolectric.setupContentProvider(SamsungAccountStandIn.AccountManagerProvider::class.java, SamsungAccountStandIn.PROVIDER_AUTHORITY)
        shadowOf(app).setComponentNameAndServiceForBindService(SamsungAccountStandIn.SERVICE_COMPONENT, SamsungAccountStandIn.RequestService())
        println("[launch] server stand-in at $url")
        return server
    }
}
