/*
 * Implements the donation repository by calling the server API, caching price lists in a local
 * table, and appending payment log lines to a preferences store. Each outgoing request carries an
 * account token from getToken, except the random-reward lock, which reads the token property
 * directly. Responses go through executeRequest, which yields SuccessResult or ErrorResult. After
 * a successful donation or payment check, the class publishes storage events on the shared event
 * bus and marks content endpoints for syncing. Price lookups fall back to the cached table
 * whenever the network fetch fails.
 */
package app.donations

import account.sync.SAccountException
import account.sync.SamsungAccountManager
import android.content.Context
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.core.edit
import app.concurrency.DonationSpacing
import app.core4.AppUtils
import app.db.upi.UpiTransactionDao
import app.di.PrefKey
import app.model.Reward
import app.prefs.payLogDataStore
import app.storage.StorageStateCache
import app.storage.StorageStateDatabase
import app.storage.SyncEvent
import app.storage.SyncEventBus
import app.sync4.ResponseErrorHandler
import app.sync4.RetryAction
import app.sync4.SyncManager
import app.util.LogUtils
import com.samsung.sree.db.CurrentEarningDao
import com.samsung.sree.db.UnlockType
import com.samsung.sree.donations.data.remote.AdsDonationRequestBody
import com.samsung.sree.donations.data.remote.DonationRequestBody
import com.samsung.sree.donations.data.remote.Price
import com.samsung.sree.donations.data.remote.PriceResponseBody
import com.samsung.sree.donations.data.remote.VerifyPayPalRequestBody
import com.samsung.sree.donations.data.remote.VerifyPaymentRequestBody
import com.samsung.sree.donations.data.remote.VerifyPaymentResponseBody
import com.samsung.sree.rewards.domain.model.LockRandomRewardRequestBody
import com.samsung.sree.server.BaseMarker
import com.samsung.sree.server.ErrorResult
import com.samsung.sree.server.GlobalGoalsException
import com.samsung.sree.server.ServerApi
import com.samsung.sree.server.SuccessResult
import com.samsung.sree.server.ServerUtils.executeRequest
import com.samsung.sree.rewards.domain.model.LockRewardResponseBody
import com.samsung.sree.rewards.domain.model.LockRandomRewardResponseBody
import com.samsung.sree.sync.SyncEndpoint
import donation.model.PriceEntity
import rewards.RewardsRepository
import java.util.Locale
import kotlinx.coroutines.delay

/**
 * The context is used only for the log preferences store and for the response error handler in
 * requestRandomReward.
 */
class DonationRepositoryImpl(
    val service: ServerApi,
    private val earningDao: CurrentEarningDao,
    private val priceDao: UpiTransactionDao,
    private val syncEventBus: SyncEventBus,
    private val rewardsRepository: RewardsRepository,
    private val context: Context,
) : DonationRepository {

    /**
     * Holds a string set, so writing an identical "orderId message" entry twice keeps only one
     * copy.
     */
    private val payLogsKey = stringSetPreferencesKey("samsung_pay_logs")
    private val logTag = "donations"

    override suspend fun saveLog(orderId: String, message: String?) {
        // The read and the write run inside one edit transaction, so the new entry is appended to
        // whatever set is stored at that moment. A missing key starts as an empty set, and a null
        // message is written as the text "null".
        context.payLogDataStore.edit { prefs ->
            val log = "$orderId $message"
            prefs[payLogsKey] = prefs[payLogsKey].orEmpty() + log
        }
    }

    override suspend fun sendDirectDonation(amount: Long, currencyCode: String, processorId: Int, priceId: Long?): BaseMarker {
        // A fresh token is fetched for each request. The cast assumes executeRequest always
        // returns a BaseMarker.
        val request = DonationRequestBody(amount, currencyCode, processorId, priceId, saToken = getToken())
        return executeRequest(service.directDonation(request), "directDonation/") as BaseMarker
    }

    override suspend fun donateAdsEarnings(processorId: Int, popupSuccess: Boolean): Long? {
        // The undonated sum is read before the request, so the value returned on success is
        // exactly the amount that was sent.
        val earnings = earningDao.getUnDonatedEarningsSum()
        val request = AdsDonationRequestBody(processorId, earnings, popupSuccess)

        val result = executeRequest(service.donate(request), "donate/")
        if (result is SuccessResult<*>) {
            // On success, storage listeners are notified first and an immediate earnings sync
            // follows, so the local earnings reflect the donation.
            syncEventBus.publish(listOf(StorageStateCache, StorageStateDatabase, SyncEvent))
            SyncManager.syncNow(SyncEndpoint.EARNINGS)
        } else {
            (result as? ErrorResult)?.apply {
                LogUtils.logError(logTag, "Failed to donate ads earnings, error code: $errorCode, message: $message")
            }
            // Any result other than SuccessResult returns null; only an ErrorResult is logged.
            return null
        }

        return earnings
    }

    override suspend fun fetchPrices(currency: String): PriceResponseBody {
        val response = service.getPrices(currency, AppUtils.cachedHint!!)
        val result = response.body()
        if (!response.isSuccessful || result == null) {
            // The fallback rebuilds the response from the cached rows. Every row stores the same
            // start prices and highlighted prices, so the first row supplies them. An empty table
            // gives an empty list, null start prices and no highlighted prices.
            LogUtils.logError(logTag, "failed to get prices for currency: $currency")
            val priceEntityList = priceDao.getAll()
            val priceList = priceEntityList.map { it.toPrice() }
            val donationStartPrice = priceEntityList.firstOrNull()?.donationStartPrice
            val subStartPrice = priceEntityList.firstOrNull()?.subscriptionStartPrice
            val highlightedCurrencies = priceEntityList.firstOrNull()?.highlightedPrices.orEmpty()
            return PriceResponseBody(
                prices = priceList,
                donationStartPrice = donationStartPrice,
                subscriptionStartPrice = subStartPrice,
                highlightedPrices = highlightedCurrencies,
            )
        }

        val entityList = result.prices.map {
            // Assigns the requested currency to each price object in the result, so the returned
            // body also carries that currency, not just the cached rows.
            it.currency = currency
            PriceEntity(
                id = it.id,
                amount = it.amount,
                allowNoAds = it.reward.allowNoAds,
                grantsWallpaper = it.reward.grantsWallpaper,
                currency = it.currency,
                donationStartPrice = result.donationStartPrice,
                subscriptionStartPrice = result.subscriptionStartPrice,
                highlightedPrices = result.highlightedPrices,
            )
        }

        // The cache is cleared before the insert, so the table holds exactly the latest list for
        // one currency. Prices stored earlier for another currency are dropped.
        priceDao.deleteAll()
        priceDao.insertAll(entityList)

        return result
    }

    override suspend fun findPriceById(id: Long): Price? {
        return priceDao.findPriceById(id)?.toPrice()
    }

    override suspend fun findPriceByKey(key: String): Price? {
        return priceDao.findPriceByKey(key)?.toPrice()
    }

    override suspend fun lockWallpaperReward(
        product: String,
        priceId: Long,
        orderId: String,
        popupSuccess: Boolean?
    ): Reward? {
        // Locks a reward for the donation through the rewards repository, using the
        // direct-donation unlock type.
        val result = executeRequest(rewardsRepository.lockReward(
            priceId,
            orderId,
            product,
            UnlockType.DIRECT_DONATION,
        ), "store/lock/")
        return if (result is SuccessResult<*>) {
            val data = result.data as LockRewardResponseBody
            Reward(
                rewardNumber = data.rewardNumber,
                rewardLockId = data.rewardLockId,
                rewardId = product,
                hasAllowNoAds = (popupSuccess == true),
            )
        } else {
            LogUtils.logError(logTag, "failed to lock wallpaper reward for $product")
            null
        }
    }

    override suspend fun verifyPaypalDirectDonation(orderId: String, priceId: Int): BaseMarker {
        // The verify call runs under a named DonationSpacing block.
        val response = DonationSpacing.runNamed("verifyPayPal") {
            service.verifyPaypalDonation(VerifyPayPalRequestBody(orderId, priceId, saToken = getToken()))
        }

        // Only HTTP 200 triggers the event publish and marks the art, wallpaper, watch face and
        // store product endpoints for syncing. Every response, including failures, is still passed
        // to executeRequest for the returned marker.
        if (response.code() == 200) {
            syncEventBus.publish(listOf(StorageStateCache, StorageStateDatabase, SyncEvent))
            SyncManager.insertStatuses(
                listOf(
                    SyncEndpoint.ARTS,
                    SyncEndpoint.WALLPAPER_PACKS,
                    SyncEndpoint.WATCH_FACES_PACKS,
                    SyncEndpoint.STORE_PRODUCTS,
                ).map { it.name }
            )
        }

        return executeRequest(response, "verifyPaypalDirectDonation/") as BaseMarker
    }

    override suspend fun verifyPayment(paymentId: String): VerifyPaymentResponseBody? {
        PrefKey.DEBUG_SET_DONATION_FAILURE.getBoolean()

        val response = DonationSpacing.runNamed("verifyPayment") {
            service.verifyStripeDonation(VerifyPaymentRequestBody(paymentId, saToken = getToken()))
        }

        // Any status other than 200 returns null without refreshing. A 200 response can still
        // return a null body if the server sent none.
        if (response.code() != 200) {
            LogUtils.logError(logTag, "failed to verifyPayment, Http code: ${response.code()}")
            return null
        } else {
            syncEventBus.publish(listOf(StorageStateCache, StorageStateDatabase, SyncEvent))
            SyncManager.insertStatuses(
                listOf(
                    SyncEndpoint.ARTS,
                    SyncEndpoint.WALLPAPER_PACKS,
                    SyncEndpoint.WATCH_FACES_PACKS,
                    SyncEndpoint.STORE_PRODUCTS,
                ).map { it.name }
            )
        }

        return response.body()
    }

    /**
     * Locks a random wallpaper or watch face reward. The unlock type is sent as its lowercase enum
     * name.
     */
    suspend fun requestRandomReward(
        priceId: Long,
        orderId: String,
        unlockType: UnlockType,
        popupSuccess: Boolean?,
        retry: Int,
    ): Reward? {
        val body = LockRandomRewardRequestBody(
            priceId,
            orderId,
            listOf("wallpaper", "watchface"),
            unlockType.name.lowercase(Locale.US),
        )
        // The token is read from the account manager property instead of getToken, so no refresh
        // is attempted and an account exception is not caught here.
        body.saToken = SamsungAccountManager.getInstance().token
        val result = executeRequest(service.lockRandomReward(body), "store/lockRandom/")
        val reward = if (result is SuccessResult<*>) {
            val data = result.data as LockRandomRewardResponseBody
            Reward(
                rewardNumber = data.rewardNumber,
                rewardLockId = data.rewardLockId,
                rewardId = data.rewardId,
                hasAllowNoAds = (popupSuccess == true),
            )
        } else {
            null
        }

        // Retry only when the error handler asks for it and attempts remain
        val shouldRetry = if (result is ErrorResult) {
            val exception = result.exception
            if (exception is GlobalGoalsException && ResponseErrorHandler.handleResponseCode(context, exception) == RetryAction.RETRY) {
                // retry is the total number of attempts left. For example, retry = 3 with RETRY
                // each time leads to calls with 3, 2 and 1. At 1, the check 1 > 1 fails, so at
                // most three requests are made. A value of 1 or less means one attempt.
                retry > 1
            } else {
                false
            }
        } else {
            false
        }

        return when {
            reward != null -> reward
            shouldRetry -> {
                // Waits one second before each further attempt. The recursion goes one level deep
                // per retry.
                delay(1000)
                return requestRandomReward(priceId, orderId, unlockType, popupSuccess, retry - 1)
            }
            else -> null
        }
    }

    companion object {
        /**
         * A failed token refresh is swallowed and an empty token is sent instead, so callers never
         * see SAccountException from this method.
         */
        fun getToken() = try {
            SamsungAccountManager.getInstance().refreshToken()
        } catch (e: SAccountException) {
            ""
        }
    }
}
