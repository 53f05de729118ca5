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
    private var started: AppServer? = null

    /** Starts this test's server and points the setting at it (HostRunner, before the app's start). */
    fun startServer(app: Application): AppServer {
        val server = AppServer()
        val url = server.start()
        app.getSharedPreferences("config", 0).edit().putString("SERVER_URL", url).commit()
        started = server
        return server
    }

    fun install(app: Application): AppServer {
        val server = started ?: startServer(app)
        started = null
        val url = app.getSharedPreferences("config", 0).getString("SERVER_URL", null)
        Robolectric.setupContentProvider(SamsungAccountStandIn.AccountManagerProvider::class.java, SamsungAccountStandIn.PROVIDER_AUTHORITY)
        shadowOf(app).setComponentNameAndServiceForBindService(SamsungAccountStandIn.SERVICE_COMPONENT, SamsungAccountStandIn.RequestService())
        println("[launch] server stand-in at $url")
        return server
    }
}
