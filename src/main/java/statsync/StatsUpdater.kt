package statsync

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.core4.AppUtils
import app.storage.PreferencesRepository
import com.samsung.sree.stats.domain.StatsSyncWorkManager

/** Asks for the stats now: the stats worker runs once beside its periodic runs (the ad wall does this when it opens). */
object StatsUpdater {
    @JvmStatic
    fun requestUpdate() {
        val request = OneTimeWorkRequest.Builder(StatsSyncWorkManager::class.java)
            .setConstraints(PreferencesRepository.constraints)
            .build()
        WorkManager.getInstance(AppUtils.appContext).enqueueUniqueWork("StatsUpdater", ExistingWorkPolicy.KEEP, request)
    }
}
