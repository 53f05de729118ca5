package com.samsung.sree.history

import androidx.work.WorkInfo
import app.core4.AppUtils
import appserver.AppServer
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.history.domain.HistorySyncWorkManager
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.StandIns
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The history sync: the worker that the app schedules stores the donations that the server records. */
@RunWith(HostRunner::class)
class HistorySyncTest {
    @Test
    fun theHistoryWorkerStoresTheServersDonations() {
        val app = RuntimeEnvironment.getApplication()
        val server = StandIns.install(app)
        server.donations += AppServer.Donation(AppUtils.cachedText ?: "", "direct", 3, 500, "USD", "US", 1_700_000_000_000, "stripe")
        // runWork hands back the end state, so a failed or cancelled run fails here rather than at
        // the row check.
        assertEquals(WorkInfo.State.SUCCEEDED, JobTestKit.runWork(app, HistorySyncWorkManager::class.java))
        SreeDatabase.getInstance().openHelper.readableDatabase.query("SELECT goalNo, amount, type FROM history").use {
            assertEquals(1, it.count)
            it.moveToFirst()
            // The row keeps the amount as sent (500) and stores the kind "direct" as DIRECT;
            // getString reads the numeric columns as text.
            assertEquals(listOf("3", "500", "DIRECT"), listOf(it.getString(0), it.getString(1), it.getString(2)))
        }
    }
}
