/*
 * Fetches donation and statistics data from the server API and stores it in SreeDatabase tables,
 * and exposes two of those tables as LiveData. Each fetch method follows the same path. It builds
 * a request, calls the service, and parses the response into a typed body with
 * ServerResponseHandler. On SuccessResult it converts the body into rows, stores them and then
 * saves the response etag; on ErrorResult it throws the carried exception. syncStats does not
 * replace its table outright: it merges the response into the existing cache rows. Building the
 * repository also launches a collector job on the application scope.
 */
package app.stats

import androidx.lifecycle.LiveData
import app.stats2.SessionInfo
import app.stats2.TimedCount
import app.stats2.TimedRecord
import app.stats2.Snapshot2
import app.storage.PreferencesRepository
import app.storage.SyncEventBus
import app.util.LogUtils
import app.core4.AppUtils
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.server.BasicRequestBody
import com.samsung.sree.server.ErrorResult
import com.samsung.sree.server.ServerApi
import com.samsung.sree.server.ServerClient
import com.samsung.sree.server.ServerResponseHandler
import com.samsung.sree.server.SuccessResult
import com.samsung.sree.stats.domain.model.EveryoneDonationsResponseBody
import com.samsung.sree.stats.domain.model.SamsungDonationsResponseBody
import com.samsung.sree.stats.domain.model.StatValuesResponseBody
import com.samsung.sree.stats.domain.model.UserDonationsResponseBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StatsRepository(
    private val database: SreeDatabase,
    private val service: ServerApi,
    val syncManager: PreferencesRepository,
    val syncEventBus: SyncEventBus,
    private val applicationScope: CoroutineScope
) : SyncTask {
    val tag = StatsRepository::class.simpleName

    /**
     * The sync-event collector (StatsCollectorJob) is started on applicationScope, so it is not
     * awaited here and runs independently of whoever builds this repository.
     */
    init {
        applicationScope.launch { StatsCollectorJob(this@StatsRepository).run() }
    }

    override fun observeStats(): LiveData<List<SessionInfo>> = database.getCacheDao().queryAll()

    override fun observeUserDonations(): LiveData<List<Long>> = database.getSettingsDao().queryAll()

    /**
     * Replaces the everyone-donation table with the global donation values. A wrong count throws
     * before anything is written or the etag is saved.
     */
    override suspend fun fetchGlobalDonations() {
        val reqBody = BasicRequestBody()
        val response = service.getGlobalDonations(reqBody)
        val res =
            ServerResponseHandler.instance.parseResponse<EveryoneDonationsResponseBody>(
                response,
                "getGlobalDonations/"
            )
        if (res is SuccessResult) {
            val donations = res.data!!.donations
            val dao = database.getEveryoneDonationDao()
            // Exactly 17 values are expected, stored with ids starting at 1
            if (donations.size != 17) {
                throw IllegalArgumentException()
            }
            // For example, donations[0] becomes the entry with count 1 and donations[16] the entry
            // with count 17, with the value kept in timestamp.
            val entries = ArrayList<TimedCount>(17)
            for (i in 0 until 17) {
                val entry = TimedCount()
                entry.count = i + 1
                entry.timestamp = donations[i]
                entries.add(entry)
            }
            dao.replace(entries)
            // The etag is saved only after replace returns, so a failure while storing leaves it
            // unsaved.
            ServerClient.saveEtag(response)
        }
        // An ErrorResult rethrows its exception to the caller. Any other result type returns
        // without storing anything.
        if (res is ErrorResult) {
            throw res.exception
        }
    }

    /**
     * Merges the response into the cache table instead of replacing it. Example: rows
     * A(globalEarnings, 5), B(globalEarnings, 3), C(globalUserActions, 7) and D(another category),
     * with response globalEarnings {A:"5", E:"9"} and globalUserActions {C:8}. A is left alone
     * because its value is equal, B and D are deleted, C is updated to 8 and E is inserted.
     */
    override suspend fun syncStats() {
        val reqBody = AppUtils.clientVersion
        val response = service.getStats(reqBody!!)
        val res =
            ServerResponseHandler.instance.parseResponse<StatValuesResponseBody>(
                response,
                "stats/"
            )
        if (res is SuccessResult) {
            val newStats = res.data!!
            // One timestamp is shared by every inserted row and is passed on to updateStats.
            val timeStamp = System.currentTimeMillis()
            val appDb = database.getCacheDao()
            val existingEntries = appDb.getAllAsList()
            // Collect entries to insert into the stats table,
            // existing entries to update,
            // and existing entries to delete because they are no longer in the response
            val previousSessions = ArrayList<SessionInfo>()
            // Each pair holds an existing row id and the new value for that row.
            val updatedSessionInfo = ArrayList<Pair<Int, Long>>()
            val deletedSessionInfo = ArrayList<Int>()
            for (item in existingEntries) {
                val productId = item.name
                if (item.statCategory == "globalEarnings") {
                    if (newStats.globalEarnings.containsKey(productId)) {
                        // This means entry is already present in db, so update
                        try {
                            // If parsing fails, the error is logged and no update is queued. The
                            // key is still removed below, so the row keeps its old value and is
                            // not reinserted.
                            val earnings = newStats.globalEarnings[productId]!!.toLong()
                            if (item.value != earnings)
                                updatedSessionInfo.add(Pair(item.id, earnings))
                        } catch (e: NumberFormatException) {
                            LogUtils.logError("Misc", "${e.message} occurred for $productId")
                        }
                        // Removing matched keys leaves only unseen products in the map, and the
                        // loops below insert those as new rows.
                        newStats.globalEarnings.remove(productId)
                    } else {
                        // if it is globalEarnings and not present in new data, delete from db
                        deletedSessionInfo.add(item.id)
                    }
                } else if (item.statCategory == "globalUserActions") {
                    // if it is globalUserActions and present in new data, update the db entry
                    if (newStats.globalUserActions.containsKey(productId)) {
                        val donations = newStats.globalUserActions[productId]
                        // A key present with a null value causes neither an update nor a delete.
                        // The key is still removed, so it is not inserted either.
                        if (donations != null && item.value != donations) {
                            updatedSessionInfo.add(Pair(item.id, donations))
                        }
                        newStats.globalUserActions.remove(productId)
                    } else {
                        // if it is globalUserActions and not present in new data, delete from db
                        deletedSessionInfo.add(item.id)
                    }
                } else {
                    // Entries of any other category are deleted
                    deletedSessionInfo.add(item.id)
                }
            }

            // Insert the remaining donations and user map entries as new entries
            for ((productId, earnings) in newStats.globalEarnings) {
                try {
                    val sessionInfo = SessionInfo()
                    sessionInfo.name = productId
                    // A value that fails to parse is logged and skipped, so no row is created for
                    // that product.
                    sessionInfo.value = earnings!!.toLong()
                    sessionInfo.timestamp = timeStamp
                    sessionInfo.statCategory = "globalEarnings"
                    previousSessions.add(sessionInfo)
                } catch (e: NumberFormatException) {
                    LogUtils.logError("Misc", "${e.message} occurred for $productId")
                }

            }
            for ((key, value) in newStats.globalUserActions) {
                val sessionInfo = SessionInfo()
                sessionInfo.name = key
                sessionInfo.value = value
                sessionInfo.timestamp = timeStamp
                sessionInfo.statCategory = "globalUserActions"
                previousSessions.add(sessionInfo)
            }

            // Insert new entries, update existing entries and delete stale entries in one transaction
            database.getCacheDao().updateStats(
                previousSessions, updatedSessionInfo, deletedSessionInfo, timeStamp
            )
            ServerClient.saveEtag(response)
        }
        if (res is ErrorResult) {
            throw res.exception
        }
    }

    /**
     * Replaces the user donations in the settings table with the 17 values, using the same checks,
     * numbering and order of store then etag as fetchGlobalDonations.
     */
    override suspend fun fetchUserDonations() {
        val reqBody = BasicRequestBody()
        val response = service.getUserDonations(reqBody)
        val res =
            ServerResponseHandler.instance.parseResponse<UserDonationsResponseBody>(
                response,
                "getUserDonations/"
            )
        if (res is SuccessResult) {
            val donations = res.data!!.donations
            val dao = database.getSettingsDao()
            // Exactly 17 values are expected, stored with ids starting at 1
            if (donations.size != 17) {
                throw IllegalArgumentException()
            }
            val entries = ArrayList<Snapshot2>(17)
            for (i in 0 until 17) {
                val entry = Snapshot2()
                entry.count = i + 1
                // Here the value goes into duration, and its position plus one goes into count.
                entry.duration = donations[i]
                entries.add(entry)
            }
            dao.replaceUserDonations(entries)
            ServerClient.saveEtag(response)
        }
        if (res is ErrorResult) {
            throw res.exception
        }
    }

    /**
     * Unlike the other fetches, this one takes any number of entries. Each record pairs
     * donations[i] with counts[i] under id i+1, so the loop length comes from donations alone.
     */
    override suspend fun fetchUserSamsungDonations() {
        val reqBody = BasicRequestBody()
        val response = service.getUserSamsungDonations(reqBody)
        val res =
            ServerResponseHandler.instance.parseResponse<SamsungDonationsResponseBody>(
                response,
                "getUserSamsungDonations/"
            )
        if (res is SuccessResult) {
            val body = res.data!!
            val resData = ArrayList<TimedRecord>()
            for (i in body.donations.indices) {
                val timedCount = TimedRecord(
                    i + 1,
                    body.donations[i],
                    body.counts[i],
                )
                resData.add(timedCount)
            }
            database.getBannerDao().replaceUserSamsungDonations(resData)
            ServerClient.saveEtag(response)
        }
        if (res is ErrorResult) {
            throw res.exception
        }
    }
}
