/*
 * Bound service that, on each bind, launches SyncServiceJob in its own coroutine scope and returns
 * the shared NoopBinder instance. The scope runs on Dispatchers.Default under a SupervisorJob and
 * is cancelled in onDestroy, which ends any job still running.
 */
package com.samsung.sree

import android.content.Intent
import android.os.IBinder
import androidx.work.WorkManager
import app.di.BaseSyncService
import app.di.NoopBinder
import app.di.SyncServiceJob
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import app.sync.HistorySyncScheduler as HistorySyncRequest
import javax.inject.Inject
import app.leaderboard.LeaderboardSyncScheduler as LeaderboardSyncRequest
import app.stats.StatsSyncScheduler as StatsSyncRequest
import app.sync.work.SyncScheduler as SubscriptionsSyncRequest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SyncService : BaseSyncService() {

    private val tag = SyncService::class.simpleName

    /**
     * SupervisorJob keeps one failed launch from cancelling the whole scope, so a later bind can
     * still start a job.
     */
    private val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Default.plus(kotlinx.coroutines.SupervisorJob()))

    @Inject
    lateinit var leaderboardSyncRequest: LeaderboardSyncRequest

    @Inject
    lateinit var statsSyncRequest: StatsSyncRequest

    @Inject
    lateinit var subscriptionsSyncRequest: SubscriptionsSyncRequest

    @Inject
    lateinit var historySyncRequest: HistorySyncRequest

    /**
     * The calls run one after another, so an exception from one scheduler skips all those after
     * it.
     */
    suspend fun runAllSyncs() {
        leaderboardSyncRequest.schedule()
        statsSyncRequest.scheduleStatsSync()
        subscriptionsSyncRequest.scheduleSubscriptionsSync()
        subscriptionsSyncRequest.schedulePricesSync()
        historySyncRequest.schedulePeriodicSync()
    }

    override fun onBind(intent: Intent): IBinder? {
        // A new job starts on every bind, with no check for one already running.
        scope.launch(block = SyncServiceJob(this, null) as suspend CoroutineScope.() -> Unit)
        return NoopBinder.INSTANCE
    }

    override fun onDestroy() {
        // Cancelling here stops every job started by onBind, and the scope can't launch new work
        // afterwards.
        scope.cancel(null)
        super.onDestroy()
    }

    override fun onUnbind(intent: Intent): Boolean {
        return super.onUnbind(intent)
    }
}
