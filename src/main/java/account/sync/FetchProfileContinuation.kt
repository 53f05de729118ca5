package account.sync

import androidx.work.ListenableWorker

import app.util.LogUtils

import com.samsung.sree.account.FetchProfileWorker

suspend fun FetchProfileWorker.runFetchProfile(): ListenableWorker.Result {
    return try {
        // Any exception is logged and turned into a failure result instead of being rethrown.
        fetchProfile()
    } catch (e: Exception) {
        LogUtils.logError("SAccount", "FetchProfileWorker ${e.message}")
        ListenableWorker.Result.failure()
    }
}
