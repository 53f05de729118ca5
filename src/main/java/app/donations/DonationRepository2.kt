/*
 * Keeps the donation feature's stored subscriptions and prices in step with the server and exposes
 * them as LiveData for the UI. On construction it starts two coroutines in the application scope.
 * One refreshes subscriptions, with retries, and then prices. The other runs a sync-event
 * collector. The verify, cancel and create calls send the account token to the server and hand the
 * raw response to ServerUtils.executeRequest, whose result is returned to the caller. Both tables
 * are refreshed by deleting every row and then inserting the fetched ones.
 */
package app.donations

import account.sync.SAccountException
import account.sync.SamsungAccountManager
import androidx.lifecycle.map
import com.samsung.sree.donations.data.remote.CreateSubscriptionRequestBody
import com.samsung.sree.donations.data.remote.Subscription
import com.samsung.sree.donations.data.remote.SubscriptionIdRequestBody
import com.samsung.sree.server.ServerApi
import com.samsung.sree.server.GlobalGoalsException
import com.samsung.sree.server.ServerResponseHandler
import com.samsung.sree.server.ServerUtils
import com.samsung.sree.server.SuccessResult
import com.samsung.sree.sync.SyncEndpoint
import app.core4.AppUtils
import app.core4.LocaleCurrencySettings
import app.db.upi.UpiPaymentDao
import app.db.upi.UpiTransactionDao
import donation.model.PriceEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.LogUtils
import app.di.PrefKey
import app.storage.PreferencesRepository
import app.storage.SubscriptionSyncEvent
import app.storage.SyncEvent
import app.storage.SyncEventBus
import app.sync4.ResponseErrorHandler
import app.sync4.RetryAction
import app.sync4.SyncManager
import app.concurrency.DonationSpacing.runNamed
import donation.model.toSubscriptionEntity

class DonationRepository2(
    val service: ServerApi,
    private val subscriptionDao: UpiPaymentDao,
    private val priceDao: UpiTransactionDao,
    private val syncManager: PreferencesRepository,
    val syncEventBus: SyncEventBus,
    private val applicationScope: CoroutineScope
) : StatusCallback {

    /**
     * The currency code is read again on each DAO emission, so a change of locale currency only
     * filters differently once the price table emits again.
     */
    override fun observePrices() = priceDao.pricesLiveData.map { pricesEntity ->
        pricesEntity.filter { priceEntity ->
            priceEntity.currency == LocaleCurrencySettings.getInstance().currencyCode
        }
    }

    /**
     * Builds a map keyed by currency; for example, rows in USD and EUR give a map with two keys,
     * each holding that currency's prices.
     */
    override fun observeAllPrices() = priceDao.allPricesLiveData.map { pricesEntity ->
        pricesEntity.groupBy { it.currency }
    }

    // True while the user has an active subscription: the feeds then hide their subscribe posts.
    override fun observeSubscriptions() =
        subscriptionDao.allSubscriptionsLiveData.map { subscriptionsEntity ->
            subscriptionsEntity.any { it.active }
        }


    // Every subscription of the account, active and canceled: the "your subscriptions" card lists them.
    val subscriptionList = subscriptionDao.allSubscriptionsLiveData.map { rows -> rows.map { it.toSubscription() } }

    // The active subscription's amount (minor units), null without one: the give-directly card offers it.
    fun getSubscriptionLiveData() =
        subscriptionDao.allSubscriptionsLiveData.map { subscriptionsEntity ->
            subscriptionsEntity.firstOrNull { it.active }?.amount
        }

    /**
     * The request runs through runNamed under the name "verifySubscription". A 200 posts three
     * sync events and records statuses for four endpoints. Any other code is only logged.
     */
    suspend fun verifySubscription(verificationToken: String): Any? {
        // The flag is read, but its value does not change the flow here.
        PrefKey.DEBUG_SET_SUBSCRIPTION_FAILURE.boolean

        val result = runNamed("verifySubscription"
        ) {
            service.verifySubscription(
                SubscriptionIdRequestBody(
                    saToken = getUserId(),
                    subscriptionId = verificationToken
                )
            )
        }

        // Only exactly 200 triggers the follow-up syncs here, while cancelSubscription accepts any
        // 2xx through isSuccessful.
        if (result.code() == 200) {
            val events = listOf(
                SyncEvent.TEMPLATES, SyncEvent.TICKETS,
                SyncEvent.WATCH_FACES
            )
            syncEventBus.postAll(events)

            val endpoints = listOf(
                SyncEndpoint.ARTS,
                SyncEndpoint.WALLPAPER_PACKS,
                SyncEndpoint.WATCH_FACES_PACKS,
                SyncEndpoint.STORE_PRODUCTS
            )
            // Statuses are keyed by the endpoint's enum name.
            SyncManager.insertStatuses(endpoints.map {
                it.name
            })

        } else {
            LogUtils.logError("donations", "failed to confirm subscription, error code: " + result.code())
        }
        return ServerUtils.executeRequest(result, "subscriptions/verify/")
    }

    suspend fun cancelSubscription(
        subscriptionId: String
    ): Any? {
        val userId = getUserId()

        // Unlike verifySubscription, this request is not wrapped in runNamed.
        val result = service.cancelSubscription(
            SubscriptionIdRequestBody(
                saToken = userId,
                subscriptionId = subscriptionId
            )
        )

        if (result.isSuccessful) {
            syncEventBus.post(SubscriptionSyncEvent)
        } else {
            LogUtils.logError("donations", "failed to cancel subscription, error code: " + result.code())
        }

        return ServerUtils.executeRequest(result, "subscriptions/cancel/")
    }

    suspend fun createSubscription(
        priceId: String, goal: Int, rewardLockId: String?
    ): Any? {
        // Nothing is posted or stored locally after creation; the caller gets whatever
        // executeRequest returns.
        val result = service.createSubscription(
            CreateSubscriptionRequestBody(
                saToken = getUserId(),
                priceId = priceId,
                goal = goal,
                rewardLockId = rewardLockId
            )
        )

        return ServerUtils.executeRequest(result, "subscriptions/create/")
    }

    // Retries after a delay while the error handler asks for it and attempts remain.
    private suspend fun updateSubscriptionsWithRetry(attempt: Int) {
        // Called with 3, the chain makes at most four requests, one second apart: attempts 3, 2, 1
        // and 0 each fetch once, and the recursion stops at 0.
        var shouldRetry = false
        // The request is made before the try block, so the catches below cover only the handling
        // of its response.
        val result = service.getSubscription(
            token = getUserId(), uid = AppUtils.uid!!
        )

        try {
            if (ServerResponseHandler.toResult(result) is SuccessResult) {
                // The table is replaced only when the body holds a subscriptions list. A null body
                // or list leaves the rows as they are, yet the tag is still marked synced.
                result.body()?.subscriptions?.map { it.toSubscriptionEntity() }
                    ?.let { subscriptionEntities ->
                        subscriptionDao.deleteAllAsync()
                        subscriptionDao.insertAll(subscriptionEntities)
                    }

                syncManager.markSynced(PreferencesRepository.SUBSCRIPTION_TAG)
            }
        } catch (ge: GlobalGoalsException) {
            // Only a RETRY answer from the handler schedules another attempt. Any other exception
            // is logged and ends the chain at once.
            if (ResponseErrorHandler.handleResponseCode(
                    AppUtils.activeContext, ge
                ) == RetryAction.RETRY
            ) {
                shouldRetry = true
            }
        } catch (e: Exception) {
            LogUtils.logError("donations", "failed to update subscriptions, error " + e.message)
            return
        }

        if (!shouldRetry || attempt <= 0) {
            return
        }
        delay(1000)
        updateSubscriptionsWithRetry(attempt - 1)
    }

    internal suspend fun refreshPrices() {
        // Prices are not fetched until the first-run experience has been shown.
        if (!PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.boolean) {
            return
        }

        // The locale's code is sent as the currency and also stamped onto every returned price,
        // overwriting each item's own currency field.
        val countryCode = LocaleCurrencySettings.getInstance().currencyCode!!
        val result = service.getPrices(
            currencyCode = countryCode,
            clientVersionName = AppUtils.cachedHint!!
        )

        if (result.isSuccessful.not()) {
            LogUtils.logError("donations", "failed to get prices for currency: " + countryCode)
            return
        }
        // A successful response with no body leaves the cached prices untouched.
        val fetchedPrices = result.body() ?: return

        val cachedPriceEntities = fetchedPrices.prices.map { priceInfo ->
            priceInfo.currency = countryCode
            // The list-wide start prices and highlighted prices are copied into every row, so each
            // entity carries them.
            PriceEntity(
                priceInfo.id, priceInfo.amount,
                priceInfo.reward.allowNoAds, priceInfo.reward.grantsWallpaper,
                priceInfo.currency, fetchedPrices.donationStartPrice,
                fetchedPrices.subscriptionStartPrice, fetchedPrices.highlightedPrices
            )
        }

        priceDao.deleteAll()
        priceDao.insertAll(cachedPriceEntities)
    }

    companion object {
        /**
         * Only SAccountException is turned into an empty string, which callers then send as
         * saToken. A null token fails the non-null assertion instead.
         */
        fun getUserId(): String = try {
            SamsungAccountManager.getInstance().refreshToken()!!
        } catch (e: SAccountException) {
            ""
        }
    }



    /**
     * Reads only the local table; it makes no server request.
     */
    suspend fun getSubscription(
        id: String
    ): Subscription? = subscriptionDao.getById(id)?.toSubscription()

    init {
        // Prices are fetched only after the subscription refresh and all its retries finish, since
        // both run in one coroutine.
        applicationScope.launch {
            updateSubscriptionsWithRetry(3)
            refreshPrices()
        }
        // and its collector of the sync events refreshes them on each change (a cancel)
        applicationScope.launch { ObserveFlowLambda(this@DonationRepository2)() }
    }

    /**
     * With a non-empty account id, subscriptions are refetched with retries. Without one, the
     * stored rows are cleared, so observeSubscriptions reports no active subscription.
     */
    suspend fun initialize() {
        if (!PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.boolean) {
            return
        }

        if (SamsungAccountManager.getInstance().said.isNotEmpty()) {
            updateSubscriptionsWithRetry(3)
        } else {
            subscriptionDao.deleteAllAsync()
        }
    }
}
