/*
 * Suspends on MatchAssetPredicate.evaluate and adds no work of its own.
 */
package app.sync4

internal class PauseAction {
    suspend fun run() {
        MatchAssetPredicate.evaluate()
    }
}
