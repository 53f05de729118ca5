package account.sync

import androidx.work.ListenableWorker
import kotlin.coroutines.cancellation.CancellationException

import app.util.LogUtils

import com.samsung.sree.account.FetchProfileWorker

suspend fun FetchProfileWorker.runFetchProfile(): ListenableWorker.Result {
    return try {
        // Cancellation is rethrown; any other exception is logged and turned into a failure result.
        fetchProfile()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        LogUtils.logError("SAccount", "FetchProfileWorker ${e.message}")
        ListenableWorker.Result.failure()
    }
}
