/*
 * Runs the individual server syncs, one function per endpoint or task. The request functions call
 * a ServerClient API, check the response with ServerResponseHandler.parseResponse under an
 * endpoint tag, and on SuccessResult store the data in SreeDatabase, the JSON file cache or a save
 * action on Dispatchers.IO, often also saving the ETag. Error handling differs by function: some
 * ignore ErrorResult, while syncExchangeRate, syncReactions and reportImpressions throw its
 * exception, so their callers must catch it. The shared syncers map links each SyncEndpoint to its
 * EndpointSync, used both to start syncs and to reschedule reactions.
 */
package app.sync4

import account.sync.AccountRepository
import analytics.AnalyticsManager
import android.os.Bundle
import reactions.data.CardData
import com.samsung.sree.account.model.PopupType
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.db.DbConverters
import com.samsung.sree.db.JsonFileCache
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.post.domain.model.PostType
import com.samsung.sree.reactions.domain.model.Reaction
import com.samsung.sree.server.AdConfigRequestBody
import com.samsung.sree.server.AgreePrivacyPolicyRequestBody
import com.samsung.sree.server.BasicRequestBody
import com.samsung.sree.server.ErrorResult
import com.samsung.sree.server.ExchangeRateRequestBody
import com.samsung.sree.server.ExchangeRateResponseBody
import com.samsung.sree.server.ReportImpressionRequestBody
import com.samsung.sree.server.RequestImpression
import com.samsung.sree.server.ServerClient
import com.samsung.sree.server.ServerResponseHandler
import com.samsung.sree.server.ServerResult
import com.samsung.sree.server.SuccessResult
import com.samsung.sree.settings.SettingsActivity
import com.samsung.sree.store.presentation.ui.StoreProductDetailsActivity
import com.samsung.sree.sync.SyncEndpoint
import app.core4.AppUtils
import app.core4.LocaleCurrencySettings
import app.settings.AccessibilityServices
import app.settings.RemoteConfig
import account.UserPopups
import app.di.PrefKey
import java.time.Instant
import com.samsung.sree.server.WatchFacePackRepository
import androidx.room.util.performSuspending
import app.dispatch2.ValueMapper
import com.samsung.sree.donations.data.remote.UpiDonationInfoRequestBody
import donation.model.UpiDonations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.CacheControl

object SyncTasks {

    /**
     * Keyed by endpoint, with at most one EndpointSync each. setEndpointPending silently skips
     * endpoints with no entry, but syncReactions uses !! and fails if REACTIONS has no entry when
     * a positive max-age arrives.
     */
    val syncers = mutableMapOf<SyncEndpoint, EndpointSync>()
    
    suspend fun syncUserPopups() {
        val response = ServerClient.api.getUserPopups(BasicRequestBody())
        when (val result = ServerResponseHandler.parseResponse(response, "userPopups/")) {
            is SuccessResult -> {
                // A null monthlyRewards list inserts nothing. An empty list still reaches
                // insertPopups with no items.
                result.data.monthlyRewards?.map {
                    // The target URI depends on rewardType: "wallpaper" and "watchface" open their
                    // manager screens, and any other type gets an empty string. A null rewardId
                    // becomes an empty "id" query parameter on the details URI.
                    UserPopups(
                        PopupType.MONTHLY_REWARD,
                        it.title,
                        it.message,
                        it.rewardId,
                        it.assetUrl,
                        when (it.rewardType) {
                            "wallpaper" -> SettingsActivity.buildUri(SettingsActivity.Screen.WALLPAPER_MANAGER, null)
                            "watchface" -> SettingsActivity.buildUri(SettingsActivity.Screen.WATCHFACE_MANAGER, null)
                            else -> ""
                        }.toString(),
                        StoreProductDetailsActivity.DETAILS_URI.buildUpon().appendQueryParameter("id", it.rewardId.orEmpty()).build().toString(),
                        DbConverters.parseUiType(it.rewardType)
                    )
                }?.let { popups ->
                    val repository = AccountRepository(ServerClient.api, SreeDatabase.getInstance().userPopupsDao())
                    // A new repository is built on each sync, so it holds no state between calls.
                    repository.insertPopups(popups)
                }
            }

            is ErrorResult -> {
            }
        }
    }

    suspend fun syncAdConfig() {
        val jsonFileCache = JsonFileCache.getInstance()
        val response = ServerClient.api.getAdConfig(AdConfigRequestBody())
        when (val result = ServerResponseHandler.parseResponse(response, "adConfig/")) {
            is SuccessResult -> {
                result.data
                // The primary "adConfig" copy is written only while ads are enabled.
                // "adConfigBackup" is always refreshed, so the last server config survives even
                // with ads off.
                if (PrefKey.ADS_ENABLED.boolean) {
                    jsonFileCache.save(response.body(), "adConfig")
                }
                jsonFileCache.save(response.body(), "adConfigBackup")
                // The ETag is saved only after both cache writes, so a failed write never leaves a
                // stale tag pointing at new data.
                ServerClient.saveEtag(response)
            }

            is ErrorResult -> {
            }
        }
    }

    suspend fun syncCurrentEarnings() {
        val response = ServerClient.api.getCurrentEarnings(BasicRequestBody())
        val db = SreeDatabase.getInstance()
        when (val result = ServerResponseHandler.parseResponse(response, "currentEarnings/")) {
            is SuccessResult -> {
                // The save action runs on the IO dispatcher because it writes to the database.
                withContext(Dispatchers.IO, SaveCurrentEarningsAction(db, result.data, null) as suspend CoroutineScope.() -> Unit)
                ServerClient.saveEtag(response)
            }

            is ErrorResult -> {
            }
        }
    }

    /**
     * Returns the result on success and on any non-error ServerResult subtype, but throws on
     * ErrorResult, so callers never receive an ErrorResult.
     */
    suspend fun syncExchangeRate() : ServerResult<ExchangeRateResponseBody>{
        val request = ExchangeRateRequestBody().apply {
            // The request asks for the rate of the device's current locale currency, and the same
            // request object goes to SaveExchangeRateAction.
            currency = LocaleCurrencySettings.getInstance().currencyCode
        }
        val response = ServerClient.api.getExchangeRate(request)
        when (val result = ServerResponseHandler.parseResponse(response, "exchangeRate/")) {
            is SuccessResult -> {
                withContext(Dispatchers.IO, SaveExchangeRateAction(request, result.data, null) as suspend CoroutineScope.() -> Unit)
                ServerClient.saveEtag(response)
                return result
            }

            is ErrorResult -> {
                throw result.exception
            }

            else -> return result
        }
    }

    /**
     * SYNC FUNCTION: Fetches current reactions and saves them to the Local DB.
     */
    suspend fun syncReactions() {
        // Both cached AppUtils values must be set before this runs, because !! throws if either is
        // null.
        val response = ServerClient.api.getReactions(
            uid = AppUtils.cachedText!!,
            language = LocaleCurrencySettings.getPreferredLanguagesString(),
            country = LocaleCurrencySettings.getCountryCode(),
            clientVersion = AppUtils.cachedHint!!
        )

        when (val result = ServerResponseHandler.parseResponse(response, "getReactions/")) {
            is SuccessResult -> {
                val db = SreeDatabase.getInstance()
                val old = db.reactionsDao().getAll()
                // Builds the full new reaction set from the response. contentSubtype is uppercased
                // and matched against PostType names; for example "video" becomes VIDEO if that
                // constant exists, and an unknown or missing subtype gives a null postType.
                val new = result.data.contentInteraction.map { reactions ->
                    CardData(
                        cardId = reactions.contentId,
                        cardType = reactions.contentType,
                        postType = reactions.contentSubtype?.uppercase()?.let { PostType.values().firstOrNull { type -> type.name == it } },
                        reactions = reactions.reactions.map { reaction ->
                            Reaction(
                                type = reaction.type,
                                globalCount = reaction.globalCount,
                                user = reaction.user
                            )
                        })
                }
                // Compares old and new rows by cardId, so applyDiff changes only the cards that
                // were added, removed or changed instead of rewriting the table.
                val diff = AppUtils.diffByKey(old, new) { it.cardId }
                db.reactionsDao().applyDiff(diff)
            }

            is ErrorResult -> {
                throw result.exception
            }
        }
        //set next sync time based on Cache-Control header 'max-age' value if > 0
        response.headers().let { headers ->
            val cacheControl = CacheControl.parse(headers)
            val maxAgeSeconds = cacheControl.maxAgeSeconds
            if (maxAgeSeconds > 0) {
                // Turns seconds into milliseconds, so max-age=300 sets a 300000 ms interval. A
                // missing or zero max-age parses to a non-positive value and keeps the current
                // interval.
                syncers[SyncEndpoint.REACTIONS]!!.setIntervalMillis(maxAgeSeconds * 1000L)
            }
        }
    }

    @JvmStatic
    fun setEndpointPending(endpoint: SyncEndpoint, isActive: Boolean) {
        // An endpoint without a registered syncer is ignored. SyncManager registers them when first used: a page
        // that asks before the app's start task has used SyncManager would otherwise lose its request.
        SyncManager.entries
        // isActive is passed to startSync unchanged.
        syncers[endpoint]?.apply { syncable.startSync(isActive) }
    }

    /**
     * These wrappers run the existing job objects on the IO dispatcher, and their result becomes
     * the return value.
     */
    suspend fun syncArts() = withContext(Dispatchers.IO, FetchWallpapersJob(2, null) as suspend CoroutineScope.() -> Unit)

    suspend fun syncRemoteConfig() = withContext(Dispatchers.IO, FetchRemoteConfigJob(2, null) as suspend CoroutineScope.() -> Unit)

    suspend fun syncUserConfig() = withContext(Dispatchers.IO, FetchUserConfigJob(2, null) as suspend CoroutineScope.() -> Unit)

    suspend fun syncResources() = withContext(Dispatchers.IO, RefreshJob(2, null) as suspend CoroutineScope.() -> Unit)

    suspend fun syncStories() = withContext(Dispatchers.IO, FetchStoriesJob(2, null) as suspend CoroutineScope.() -> Unit)

    suspend fun syncCampaignWallpapers() = withContext(Dispatchers.IO) { CampaignWallpaperSync().sync() }

    suspend fun syncWallpaperPacks() = withContext(Dispatchers.IO) { WallpaperCategorySync().sync() }

    suspend fun syncWatchFacePacks() = WatchFacePackRepository(SreeDatabase.getInstance()).syncWatchFacePacks()

    /** Sends the UPI donations stored on the device; those the server took are removed. */
    @Suppress("UNCHECKED_CAST")
    suspend fun syncUpiDonations() {
        val dao = SreeDatabase.getInstance().getCardDao()
        // Loads every stored donation through the card DAO's database before any request is sent.
        val donations = performSuspending(dao.__db, true, false, ValueMapper(24)) as List<UpiDonations>
        // Sends one request per donation, one after another. Only donations whose response parses
        // to SuccessResult keep their txnid, so failed ones stay stored and are retried on the
        // next run.
        val sent = donations.filter {
            val response = ServerClient.api.getUpiDonationInfo(UpiDonationInfoRequestBody(it.payeeAddress, it.txnid, it.goal,
                it.amount, it.currency, it.fullName, it.address, it.email, it.pan, it.timestamp))
            ServerResponseHandler.parseResponse(response, "upiDonationInfo/") is SuccessResult
        }.map { it.txnid }
        // Skips the delete when nothing was accepted.
        if (sent.isNotEmpty()) dao.deleteByTxnIds(sent)
    }
    
    suspend fun agreePrivacyPolicy() {
        // Zero means no acceptance was ever recorded, so nothing is sent.
        if (PrefKey.LAST_ACCEPTED_PRIVACY_DATE.long == 0L) {
            return
        }
        val lastPrivacyUpdate =
            try {
                // A missing or malformed remote timestamp falls back to 0, which lets any recorded
                // acceptance pass the check below.
                Instant.parse(RemoteConfig.LAST_PRIVACY_UPDATE.string).toEpochMilli()
            } catch (e: Exception) {
                0L
            }
        // Sends only if the user accepted on or after the latest policy update. For example, an
        // acceptance at 1000 ms against an update at 2000 ms returns here.
        if (PrefKey.LAST_ACCEPTED_PRIVACY_DATE.long < lastPrivacyUpdate) {
            return
        }

        val response = ServerClient.api.agreePrivacyPolicy(AgreePrivacyPolicyRequestBody().apply {
            ppVersion = RemoteConfig.LAST_PRIVACY_UPDATE.string
        })
        // The result is not used, so a failure here changes no local state.
        ServerResponseHandler.toResult(response)
    }

    suspend fun reportImpressions() {
        val db = SreeDatabase.getInstance()
        val impressions = db.getLottieDao().getAll()
        // With nothing stored, no request is made and earnings are not re-synced.
        if (impressions.isEmpty()) {
            return
        }
        val response =
            ServerClient.api.reportImpression(ReportImpressionRequestBody(
                impressions = impressions.map {
                    RequestImpression(
                        it.time,
                        it.provider,
                        it.key
                    )
                },
                runningServices = AccessibilityServices.getEnabledUnlistedServiceIds(AppUtils.get())))
        when (val result = ServerResponseHandler.parseResponse(response, "reportImpression/")) {
            is SuccessResult -> {
                // Logs one analytics event per reported impression, using its key as the placement
                // ID.
                for (item in impressions) {
                    AnalyticsManager.logEvent(
                        Event.SGG_AD_IMPRESSION,
                        Bundle().apply { putString(EventParam.PLACEMENT_ID.name, item.key) })
                }
                // Deletes only the rows that were sent, so impressions saved during the request
                // stay for the next report.
                db.getLottieDao().deleteFileInfos(impressions)
                // Earnings are re-synced right away, since reported impressions may change them.
                SyncManager.syncNow(SyncEndpoint.EARNINGS)
            }

            is ErrorResult -> {
                // For this error code the stored impressions are cleared through deleteImpressions
                // and earnings are re-synced, just as after a success. Any other error leaves the
                // rows in place and throws.
                if (result.errorCode == 425) {
                    db.getLottieDao().deleteImpressions()
                    SyncManager.syncNow(SyncEndpoint.EARNINGS)
                } else throw result.exception
            }
        }
    }

}
