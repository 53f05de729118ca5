package app.leaderboard

import account.sync.SamsungAccountManager
import androidx.lifecycle.MediatorLiveData
import app.core4.AppUtils
import app.storage.PreferencesRepository
import app.storage.SyncEventBus
import app.sync4.ResponseErrorHandler
import app.sync4.RetryAction
import com.samsung.sree.leaderboard.domain.model.LeaderboardUser
import com.samsung.sree.leaderboard.domain.model.ResponseLeaderboardUser
import com.samsung.sree.leaderboard.domain.model.ResponseLeaderboards
import com.samsung.sree.server.GlobalGoalsException
import com.samsung.sree.server.ServerApi
import com.samsung.sree.server.ServerResponseHandler
import com.samsung.sree.server.SuccessResult
import com.samsung.sree.server.TokenRequestBody
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import leaderboard.LeaderboardData

/**
 * The leaderboards (global and the user's country) as the server last sent them, kept in the one row of the
 * `leaderboard` table. A sync event refreshes them, as does the leaderboard screen when it opens.
 */
class LeaderboardRepository(
    private val serverApi: ServerApi,
    val syncManager: PreferencesRepository,
    private val localSource: LeaderboardDao,
    private val syncEventBus: SyncEventBus,
    applicationScope: CoroutineScope,
) {
    val tag = LeaderboardRepository::class.simpleName

    init {
        applicationScope.launch {
            syncEventBus.events.collect(SyncEventCollector(this@LeaderboardRepository))
        }
    }

    /** The stored leaderboards; no value until a first fetch has stored them. */
    fun observeLeaderboards(): MediatorLiveData<LeaderboardData> = MediatorLiveData<LeaderboardData>().apply {
        addSource(localSource.observeLeaderboard()) { data -> if (data != null) value = data }
    }

    private suspend fun store(leaderboards: ResponseLeaderboards) {
        localSource.replace(
            LeaderboardData(
                leaderboards.topGlobalUsers.map(::toUser),
                leaderboards.topCountryUsers.map(::toUser),
                leaderboards.user?.let(::toUser),
                Instant.parse(leaderboards.lastUpdate).toEpochMilli(),
            )
        )
        syncManager.markSynced(PreferencesRepository.leaderboardsLastSyncKey)
    }

    companion object {
        private fun toUser(user: ResponseLeaderboardUser) = LeaderboardUser(
            name = user.name,
            donations = user.donations,
            countryCode = user.country,
            supportedGoals = user.supportedGoals,
            avatarUrl = user.avatarUrl,
            flagUrl = user.flagUrl,
            position = user.position,
            positionGlobal = user.positionGlobal,
            positionCountry = user.positionCountry,
        )

        /**
         * Fetches the leaderboards and stores them. Only a GlobalGoalsException that maps to RETRY is retried,
         * while retry > 1, so 3 makes at most 3 requests; another failure leaves the stored ones.
         */
        suspend fun fetchWithRetry(repository: LeaderboardRepository, retry: Int) {
            val body = TokenRequestBody().apply {
                saToken = SamsungAccountManager.getInstance().token
            }
            val response = repository.serverApi.getLeaderboards(body)
            try {
                if (ServerResponseHandler.toResult(response) is SuccessResult) {
                    response.body()?.leaderboards?.let { repository.store(it) }
                }
            } catch (e: GlobalGoalsException) {
                if (ResponseErrorHandler.handleResponseCode(AppUtils.appContext, e) == RetryAction.RETRY && retry > 1) {
                    fetchWithRetry(repository, retry - 1)
                }
            }
        }
    }
}
