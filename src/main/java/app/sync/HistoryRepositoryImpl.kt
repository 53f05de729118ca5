/*
 * Keeps the local donation history in step with the server. When it is created, it starts
 * collecting sync events in the application scope, and matching events reach refreshHistory
 * through SyncStatusCollector. refreshHistory reads every stored row, fetches the server history,
 * and tags each server list with a DonationType. It then sorts the result newest first, diffs old
 * against new by (timestamp, goalNo), and hands the diff to HistoryDao.replaceHistory inside one
 * transaction. A failed fetch returns null and leaves the table unchanged.
 */
package app.sync

import account.sync.SamsungAccountManager
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import app.core4.AppUtils
import app.storage.PreferencesRepository
import app.storage.SyncEventBus
import app.sync4.ResponseErrorHandler
import app.sync4.RetryAction
import com.samsung.sree.history.domain.model.DonationType
import com.samsung.sree.history.domain.model.HistoryResponseBody
import com.samsung.sree.server.GlobalGoalsException
import com.samsung.sree.server.ServerClient
import com.samsung.sree.server.ServerResponseHandler
import com.samsung.sree.server.SuccessResult
import com.samsung.sree.server.TokenRequestBody
import domain.history.HistoryItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HistoryRepositoryImpl(
    val localSource: HistoryDao,
    val syncManager: PreferencesRepository,
    private val syncEventBus: SyncEventBus,
    private val applicationScope: CoroutineScope,
) : HistoryRepository {

    /**
     * Collection runs for the life of applicationScope, and the collector catches its own errors,
     * so one failed refresh does not end it.
     */
    init {
        applicationScope.launch {
            syncEventBus.events.collect(SyncStatusCollector(this@HistoryRepositoryImpl))
        }
    }

    val tag = HistoryRepositoryImpl::class.simpleName

    /**
     * Returns the new total and the insert, update and delete counts, or null when the fetch gives
     * no body. Exceptions from the database read or write are not caught here.
     */
    override suspend fun refreshHistory(): HistorySyncResult? {
        // read the stored history rows
        val oldHistory = performSuspending(localSource.database, true, false) { connection ->
            connection.prepare("SELECT * FROM `history`").use { statement ->
                val typeIndex = getColumnIndexOrThrow(statement, "type")
                val timestampIndex = getColumnIndexOrThrow(statement, "timestamp")
                val currencyIndex = getColumnIndexOrThrow(statement, "currency")
                val amountIndex = getColumnIndexOrThrow(statement, "amount")
                val goalNoIndex = getColumnIndexOrThrow(statement, "goalNo")
                val methodIndex = getColumnIndexOrThrow(statement, "method")
                val issuerIndex = getColumnIndexOrThrow(statement, "issuer")
                val last4Index = getColumnIndexOrThrow(statement, "last4")
                val amountMmvIndex = getColumnIndexOrThrow(statement, "mmvAmount")
                val items = mutableListOf<HistoryItem>()
                // method, issuer and last4 are checked with isNull before reading, while an
                // unknown type text throws from donationTypeFromString.
                while (statement.step()) {
                    items.add(
                        HistoryItem(
                            type = localSource.donationTypeFromString(statement.getText(typeIndex)),
                            timestamp = statement.getLong(timestampIndex),
                            currency = statement.getText(currencyIndex),
                            amount = statement.getLong(amountIndex),
                            goalNo = statement.getLong(goalNoIndex).toInt(),
                            mmvAmount = statement.getLong(amountMmvIndex),
                            method = if (statement.isNull(methodIndex)) null else statement.getText(methodIndex),
                            issuer = if (statement.isNull(issuerIndex)) null else statement.getText(issuerIndex),
                            last4 = if (statement.isNull(last4Index)) null else statement.getText(last4Index),
                        )
                    )
                }
                items
            }
        }
        // An argument of three allows the first call plus up to two retries.
        val response = Companion.fetchHistory(3)
        if (response != null) {
            val history = mutableListOf<HistoryItem>()

            (response.ads ?: emptyList()).forEach { record ->
                val item = toDomainRecord(record, DonationType.ADS)
                history.add(item)
            }

            (response.auto_donations ?: emptyList()).forEach { record ->
                val item = toDomainRecord(record, DonationType.AUTO)
                history.add(item)
            }

            (response.direct ?: emptyList()).forEach { record ->
                val item = toDomainRecord(record, DonationType.DIRECT)
                history.add(item)
            }

            (response.rewards_donations ?: emptyList()).forEach { record ->
                val item =
                    toDomainRecord(record, DonationType.REWARDS_POINTS)
                history.add(item)
            }

            (response.subscription ?: emptyList()).forEach { record ->
                val item =
                    toDomainRecord(record, DonationType.SUBSCRIPTION)
                history.add(item)
            }

            (response.upi_donations ?: emptyList()).forEach { record ->
                val item = toDomainRecord(record, DonationType.DIRECT)
                history.add(item)
            }

            (response.samsung_donations ?: emptyList()).forEach { record ->
                val item =
                    toDomainRecord(record, DonationType.SAMSUNG_MATCHING)
                history.add(item)
            }

            // sort by timestamp
            val sortedHistory = history.sortedWith { o1, o2 -> o2.timestamp.compareTo(o1.timestamp) }

            // Items match across old and new by the pair (timestamp, goalNo), the key the DAO's
            // delete and update also use.
            val diff = AppUtils.diffByKey(oldHistory, sortedHistory) { item -> item.timestamp to item.goalNo }

            performInTransactionSuspending(localSource.database) {
                localSource.replaceHistory(diff)
            }
            // A diff of 3 inserts, 1 update and 1 delete against 10 server items gives (10, 3, 1,
            // 1).
            return HistorySyncResult(sortedHistory.size, diff.insert.size, diff.update.size, diff.delete.size)
        }
        return null
    }

    companion object {
        /**
         * The type comes from the list the record was in, not from the record itself, and
         * amount_mmv becomes mmvAmount.
         */
        private fun toDomainRecord(data: HistoryResponseBody.Record, donationType: DonationType) = HistoryItem(
            type = donationType,
            timestamp = data.timestamp,
            currency = data.currency,
            amount = data.amount,
            goalNo = data.goalNo,
            mmvAmount = data.amount_mmv,
            method = data.method,
            issuer = data.issuer,
            last4 = data.last4,
        )

        /**
         * Each attempt builds a fresh body and so reads the account token again. Only a
         * GlobalGoalsException whose handler answers RETRY, while retry is above 1, leads to
         * another attempt. So fetchHistory(3) may call fetchHistory(2) and then fetchHistory(1),
         * which gives up with null.
         */
        @JvmStatic suspend fun fetchHistory(retry: Int): HistoryResponseBody? {
            val body = TokenRequestBody().apply {
                saToken = SamsungAccountManager.getInstance().token
            }
            // This call sits before the try, so only exceptions from toResult become null or a
            // retry.
            val response = ServerClient.api.getDonationHistory(body)
            try {
                return when (ServerResponseHandler.toResult(response)) {
                    is SuccessResult -> {
                        response.body()
                    }

                    else -> null
                }
            } catch (e: Exception) {
                return if (e is GlobalGoalsException) {
                    val action = ResponseErrorHandler.handleResponseCode(AppUtils.appContext, e)
                    if (action == RetryAction.RETRY && retry > 1) {
                        fetchHistory(retry - 1)
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        }
    }
}
