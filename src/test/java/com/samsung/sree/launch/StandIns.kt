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
    // One server for the sandbox: the app's ServerClient, a singleton that outlives each test's application, keeps
    // the base URL it reads first.
    private var server: AppServer? = null
    private var url = ""

    /** Starts the server once and points this app's setting at it (HostRunner, before the app's start). */
    fun startServer(app: Application): AppServer {
        val server = server ?: AppServer().also { url = it.start(); server = it }
        app.getSharedPreferences("config", 0).edit().putString("SERVER_URL", url).commit()
        return server
    }

    fun install(app: Application): AppServer {
        val server = startServer(app)
        Robolectric.setupContentProvider(SamsungAccountStandIn.AccountManagerProvider::class.java, SamsungAccountStandIn.PROVIDER_AUTHORITY)
        shadowOf(app).setComponentNameAndServiceForBindService(SamsungAccountStandIn.SERVICE_COMPONENT, SamsungAccountStandIn.RequestService())
        println("[launch] server stand-in at $url")
        return server
    }
}
