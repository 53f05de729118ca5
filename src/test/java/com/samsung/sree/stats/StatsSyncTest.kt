package com.samsung.sree.stats

import androidx.work.WorkInfo
import app.core4.AppUtils
import appserver.AppServer
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.StandIns
import com.samsung.sree.stats.domain.StatsSyncWorkManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The donation statistics (J25): the stats worker stores the user's and everyone's sums per goal that the server computes. */
@RunWith(HostRunner::class)
class StatsSyncTest {
    @Test
    fun theStatsWorkerStoresTheSumsPerGoal() {
        val app = RuntimeEnvironment.getApplication()
        val server = StandIns.install(app)
        server.donations += AppServer.Donation(AppUtils.cachedText ?: "", "ads", 5, 300, "USD", "US", 1_700_000_000_000)
        server.donations += AppServer.Donation("someone else", "direct", 5, 200, "USD", "DE", 1_700_000_000_000)
        assertEquals(WorkInfo.State.SUCCEEDED, JobTestKit.runWork(app, StatsSyncWorkManager::class.java))
        val db = SreeDatabase.getInstance().openHelper.readableDatabase
        fun amount(table: String) = db.query("SELECT amount FROM $table WHERE goal = 5").use { it.moveToFirst(); it.getLong(0) }
        assertEquals(300_000L, amount("user_donation"))
        assertEquals(500_000L, amount("everyone_donation"))
    }
}
