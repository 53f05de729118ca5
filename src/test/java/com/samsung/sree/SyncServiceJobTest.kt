package com.samsung.sree

import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import app.core4.AppUtils
import app.ui2.EmptyServiceConnection
import appserver.AppServer
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.waitFor
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A screen binds SyncService, which schedules the sync workers; they store the server's answers in Room. */
@RunWith(HostRunner::class)
class SyncServiceJobTest {
    @Test
    fun aScreenBindsTheSyncServiceWhoseWorkersStoreTheServersStats() {
        val app = RuntimeEnvironment.getApplication()
        val server = JobTestKit.returningUser(app)
        // WorkManager runs the workers on a validated network
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork)).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        server.donations += AppServer.Donation(AppUtils.cachedText ?: "", "ads", 5, 300, "USD", "US", 1_700_000_000_000)
        JobTestKit.open(Uri.parse("https://app.portal.example/settings"))
        val connection = shadowOf(app).boundServiceConnections.single { it is EmptyServiceConnection }
        // as the system does for the service's first client: it creates the service and hands its binder to the screen
        val service = Robolectric.setupService(SyncService::class.java)
        connection.onServiceConnected(ComponentName(app, SyncService::class.java), service.onBind(Intent(app, SyncService::class.java)))
        val db = SreeDatabase.getInstance().openHelper.readableDatabase
        waitFor("the stats in Room") { db.query("SELECT amount FROM user_donation WHERE goal = 5").use { it.moveToFirst() && it.getLong(0) == 300_000L } }
        // the screen stops and unbinds, its last client as the system sees it: the periodic syncs stay scheduled
        service.onUnbind(Intent(app, SyncService::class.java))
        fun stats() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("StatsSyncScheduler").get().single().state
        waitFor("the stats sync's run over") { stats() == WorkInfo.State.ENQUEUED || stats().isFinished }
        assertEquals(WorkInfo.State.ENQUEUED, stats())
    }
}
