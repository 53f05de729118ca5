package com.samsung.sree.launch

import android.app.Application
import android.content.pm.PackageInfo
import appserver.AppServer
import java.net.URI
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import samsungaccount.SamsungAccountStandIn

/**
 * What the host gives the app in place of the services that can't be had (README, stubs/): starts the server
 * stand-in on a loopback port and points the app's setting PrefKey.SERVER_URL at it (the "config" preferences that
 * PrefKey keeps), and registers the Samsung account's provider and request service, whose app (com.osp.app.signin) is
 * installed, as on a device with the account service.
 */
object StandIns {
    // The app's ServerClient, a singleton that outlives each test's application, keeps the base URL it reads first:
    // each application gets a fresh server stand-in, on the port of the sandbox's first one.
    private var server: AppServer? = null
    private var serverApp: Application? = null
    private var url = ""

    /** Starts this app's server and points its setting at it (HostRunner, before the app's start). */
    fun startServer(app: Application): AppServer {
        if (serverApp !== app) {
            server?.stop()
            server = AppServer(if (url.isEmpty()) 0 else URI(url).port).also { url = it.start() }
            serverApp = app
        }
        val server = server!!
        app.getSharedPreferences("config", 0).edit().putString("SERVER_URL", url).commit()
        return server
    }

    fun install(app: Application): AppServer {
        val server = startServer(app)
        SamsungAccountStandIn.account = null // nobody is signed in until the test's own call
        Robolectric.setupContentProvider(SamsungAccountStandIn.AccountManagerProvider::class.java, SamsungAccountStandIn.PROVIDER_AUTHORITY)
        shadowOf(app).setComponentNameAndServiceForBindService(SamsungAccountStandIn.SERVICE_COMPONENT, SamsungAccountStandIn.RequestService())
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = SamsungAccountStandIn.SERVICE_COMPONENT.packageName })
        println("[launch] server stand-in at $url")
        return server
    }
}
