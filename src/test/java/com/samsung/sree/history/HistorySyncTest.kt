package com.samsung.sree.history

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.core4.AppUtils
import appserver.AppServer
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.history.domain.HistorySyncWorkManager
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.StandIns
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The history sync (J12, B2): the worker that the app schedules stores the donations that the server records. */
@RunWith(HostRunner::class)
class HistorySyncTest {
    @Test
    fun theHistoryWorkerStoresTheServersDonations() {
        val app = RuntimeEnvironment.getApplication()
        val server = StandIns.install(app)
        server.donations += AppServer.Donation(AppUtils.cachedText ?: "", "direct", 3, 500, "USD", "US", 1_700_000_000_000, "stripe")
        val work = OneTimeWorkRequest.from(HistorySyncWorkManager::class.java)
        WorkManager.getInstance(app).enqueue(work)
        var state: WorkInfo.State? = null
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            state = WorkManager.getInstance(app).getWorkInfoById(work.id).get()?.state
            if (state?.isFinished == true) break
            Thread.sleep(100)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state)
        SreeDatabase.getInstance().openHelper.readableDatabase.query("SELECT goalNo, amount, type FROM history").use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(listOf("3", "500", "DIRECT"), listOf(it.getString(0), it.getString(1), it.getString(2)))
        }
    }
}
