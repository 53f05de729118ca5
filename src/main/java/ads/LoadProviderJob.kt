/*
 * Suspending job that reports one loader task as a rewarded video impression.
 */
package ads

import ads.loader.AdLoaderTask

class LoadProviderJob(
    private val manager: AdsRepositoryImpl,
    private val request: AdLoaderTask,
) {
    suspend fun run() {
        manager.reportRewardedVideoImpression(request)
    }
}
