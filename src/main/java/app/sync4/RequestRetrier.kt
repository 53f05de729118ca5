/*
 * Decides whether a tagged sync should run now, and if so, sends it and records the result through
 * SyncManager. validateResponse loads the SyncInfo for the tag and returns or throws
 * ServerRequestTask when the sync is not due or must wait. Otherwise it calls retryRequest, which
 * invokes sender and saves the last success time. On failure it hands off to a handler that stores
 * the error and the next retry time, then rethrows. The send start time is kept in a field so that
 * handleTimeout can tell a slow read from a quick failure.
 */
package app.sync4

import app.core4.AppUtils as CoreAppUtils
import app.core4.NetworkUtils
import app.db.update.SyncInfo
import app.db.update.SyncInfoUpdate
import app.di.PrefKey
import app.util.LogUtils
import com.samsung.sree.server.GlobalGoalsException
import com.samsung.sree.server.HttpResponseException
import com.samsung.sree.server.ServerRequestTask
import java.net.SocketTimeoutException

class RequestRetrier(val tag: String, var offsetMillis: Long, val sender: suspend (Boolean) -> Unit) {
    private var sendStartMillis = 0L

    companion object {
        /**
         * Doubles from 15 s per step and is capped at 24 h: n=3 gives 8*15000 = 120000 ms, n=12
         * gives 61440000 ms, and from n=13 the cap of 86400000 ms applies.
         */
        fun backoffMillis(nRetries: Int) = minOf(60 * 60 * 1000 * 24L, (1 shl nRetries).toLong() * 15 * 1000)
    }

    /**
     * Attempts are counted from 1, and only a GlobalGoalsException that handleFailure marks as
     * retryable loops again. Every other outcome returns or throws out of the loop.
     */
    suspend fun retryRequest(force: Boolean, s: SyncInfo) {
        val currentTime = System.currentTimeMillis()
        var nRetries = 0
        try {
            while (true) {
                nRetries++
                try {
                    sendStartMillis = System.currentTimeMillis()
                    sender(force)
                    // The success time is the one captured before the first attempt, not the time
                    // the send finished.
                    return SyncManager.setLastSuccess(currentTime, s.syncId)
                } catch (e: GlobalGoalsException) {
                    val stopRetry = handleFailure(e, s, nRetries)
                    if (stopRetry) {
                        throw e
                    }
                } catch (e: HttpResponseException) {
                    handleUnavailable(e, s)
                    return
                } catch (e: SocketTimeoutException) {
                    handleTimeout(e, s)
                    return
                } catch (e: Exception) {
                    val n = s.retryAfterNextStep
                    // Stores a failure with error code 0 and advances the backoff step, so the
                    // next local retry time grows on each consecutive failure.
                    SyncManager.updateStatus(SyncInfoUpdate(s.syncId, s.lastSuccessTime, currentTime, lastErrorCode = 0, lastErrorMessage = e.toString(), backoffMillis(n) + currentTime, n + 1, 0, s.mustSyncAfter))
                    return
                }
            }
        } catch (e: Exception) {
            // Errors rethrown by the handlers end this sync attempt here
        }
    }

    suspend fun handleFailure(
        e: GlobalGoalsException,
        s: SyncInfo,
        nRetries: Int
    ): Boolean {
        val currentTime = System.currentTimeMillis()
        val action0 = ResponseErrorHandler.handleResponseCode(CoreAppUtils.get(), e)
        // Turns the second retryable failure into FAIL, so each call sends at most twice for this
        // error type.
        val action = if (nRetries >= 2 && action0 == RetryAction.RETRY) {
            RetryAction.FAIL
        } else {
            action0
        }
        when (action) {
            // Stops retrying without writing any status, so the stored retry times stay as they
            // were.
            RetryAction.IGNORE -> {
                return true
            }
            RetryAction.FAIL -> {
                val t = s.retryAfterNextStep
                val retryAfterMillis = backoffMillis(t) + currentTime
                SyncManager.updateStatus(SyncInfoUpdate(s.syncId, s.lastSuccessTime, currentTime, e.body.code, e.body.message, retryAfterMillis, t + 1, 0, s.mustSyncAfter))
                return true
            }
            RetryAction.RETRY -> {
                return false
            }
        }
    }

    suspend fun handleUnavailable(e: HttpResponseException, s: SyncInfo) {
        val currentTime = System.currentTimeMillis()
        val code = e.statusCode
        val maintStart = e.getRetryDelayMillis("GGS-Maintenance-Start")
        val maintEnd = e.getRetryDelayMillis("GGS-Maintenance-End")
        // During an announced maintenance window, the server's Retry-After is saved as
        // serverRetryAfter, and the local backoff step is reset to 0.
        if (currentTime in maintStart until maintEnd) {
            SyncManager.updateStatus(SyncInfoUpdate(s.syncId, s.lastSuccessTime, currentTime, code, e.message, 0, 0, e.getRetryDelayMillis("Retry-After"), s.mustSyncAfter))
            throw ServerRequestTask()
        }
        val hasRetryAfter = e.getRetryDelayMillis("Retry-After")
        if (currentTime < hasRetryAfter) {
            SyncManager.updateStatus(SyncInfoUpdate(s.syncId, s.lastSuccessTime, currentTime, code, e.message, 0, 0, hasRetryAfter, s.mustSyncAfter))
            throw ServerRequestTask()
        }
        val t = s.retryAfterNextStep
        val retryAfterMillis = backoffMillis(t) + currentTime
        val t2 = hasRetryAfter
        // With no future Retry-After, this falls back to local exponential backoff and still
        // stores the header value.
        SyncManager.updateStatus(SyncInfoUpdate(s.syncId, s.lastSuccessTime, currentTime, code, e.message, retryAfterMillis, t + 1, t2, s.mustSyncAfter))
        throw e
    }

    suspend fun handleTimeout(e: SocketTimeoutException, s: SyncInfo) {
        val currentTime = System.currentTimeMillis()
        // Reads the shared send start, so the timeout is only stored as a failure if the send ran
        // for at least 30 s.
        val isSlow = (currentTime - sendStartMillis) >= 30000L
        if (isSlow) {
            val t = s.retryAfterNextStep
            val t1 = currentTime + backoffMillis(t)
            SyncManager.updateStatus(SyncInfoUpdate(s.syncId, s.lastSuccessTime, currentTime, 0, "read timeout", t1, t + 1, 0, s.mustSyncAfter))
        }
        throw e
    }
    suspend fun validateResponse(forceUpdate: Boolean) {
        if (!NetworkUtils.isNetworkConnected(CoreAppUtils.get())) {
            throw ServerRequestTask()
        }
        val s = SyncManager.getOrCreateStatus(tag)
        val now = System.currentTimeMillis()
        val lastSuccessDate = s.lastSuccessTime
        val lastSuccessStr = CoreAppUtils.relativeTimeText(lastSuccessDate)
        val requiresSyncStr = CoreAppUtils.relativeTimeText(s.requiresSync)
        // Set when something requested a sync after the last success.
        val isLastSuccessTooLong = s.requiresSync > s.lastSuccessTime
        // A mustSyncAfter of 0 means unset. Any other value forces a sync once it has passed.
        val isMustSync = s.mustSyncAfter in 1 until now
        val defaultPeriod = offsetMillis
        val futureLimit = s.lastSuccessTime + defaultPeriod
        // Skips an unforced sync while the last one succeeded and the period has not elapsed. For
        // example, with offsetMillis 3600000 and a last success at t, a check at t+1800000
        // returns. A period of 0 never expires on its own.
        val mayPreventSync = !forceUpdate && !isLastSuccessTooLong && !isMustSync && s.lastSuccessful && !(now > futureLimit && defaultPeriod != 0L)
        if (s.lastSuccessTime > 0L) {
            CoreAppUtils.relativeTimeText(futureLimit)
        }
        val incorrectLastSuccess = s.lastSuccessTime > now // This happens if, for example, the system time is set backwards
        if (incorrectLastSuccess) {
            LogUtils.logError("Misc", "Wrong time set on device")
        }
        if (mayPreventSync ||
            incorrectLastSuccess) {
            return
        }
        if (now < s.serverRetryAfter) {
            throw ServerRequestTask()
        }
        // A local retryAfter delays the sync only while it is less than 24 h ahead. A value
        // further out is not honoured here.
        if (now < s.retryAfter && s.retryAfter < now + 24 * 60 * 60 * 1000L) {
            throw ServerRequestTask()
        }
        // Skip while still inside the grace period after a successful sync
        val skip = s.lastSuccessful && System.currentTimeMillis() <= s.lastSuccessTime + PrefKey.REQUEST_GRACE_PERIOD.getLong()
        if (skip) {
            return
        }
        retryRequest(forceUpdate, s)
    }
}
