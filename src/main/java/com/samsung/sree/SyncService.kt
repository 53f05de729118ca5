package com.samsung.sree

import android.content.Intent
import android.os.IBinder
import androidx.work.WorkManager
import app.di.BaseSyncService
import app.di.NoopBinder
import app.di.SyncServiceJob
import dagger.hilt.android.AndroidEntryPoint
import gv.d0_2
import gv.o0_2
import app.sync.HistorySyncScheduler as HistorySyncRequest
import javax.inject.Inject
import app.leaderboard.LeaderboardSyncScheduler as LeaderboardSyncRequest
import app.stats.StatsSyncScheduler as StatsSyncRequest
import app.sync.work.SyncScheduler as SubscriptionsSyncRequest

@AndroidEntryPoint
class SyncService : BaseSyncService() {

    private val tag = SyncService::class.simpleName

    /**
     * All jobs started here are cancelled with this scope in onDestroy.
     */
    private val scope = d0_2.c(o0_2.a.plus(d0_2.e()))

    @Inject
    lateinit var leaderboardSyncRequest: LeaderboardSyncRequest

    @Inject
    lateinit var statsSyncRequest: StatsSyncRequest

    @Inject
    lateinit var subscriptionsSyncRequest: SubscriptionsSyncRequest

    @Inject
    lateinit var historySyncRequest: HistorySyncRequest

    suspend fun runAllSyncs() {
        leaderboardSyncRequest.schedule()
        statsSyncRequest.scheduleStatsSync()
        subscriptionsSyncRequest.scheduleSubscriptionsSync()
        subscriptionsSyncRequest.schedulePricesSync()
        historySyncRequest.schedulePeriodicSync()
    }

    override fun onBind(intent: Intent): IBinder? {
        // Each bind starts a new sync job; the returned binder offers no calls.
        d0_2.E(scope, null, null, SyncServiceJob(this, null), 3)
        return NoopBinder
    }

    override fun onDestroy() {
        // Cancels the scope before super so running sync jobs stop with the service.
        d0_2.j(scope, null)
        super.onDestroy()
    }

    override fun onUnbind(intent: Intent): Boolean {
        // Cancels every WorkManager job of the app, not only those this service scheduled.
        WorkManager.getInstance(this).cancelAllWork()
        return super.onUnbind(intent)
    }
}
