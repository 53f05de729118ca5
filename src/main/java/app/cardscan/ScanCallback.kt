/*
 * Adapts one lambda type to four scan outcomes chosen by kind, and each outcome casts the untyped
 * result and notifies the owning CardScanner. Kinds 2 and 3 also set scanningState, to false on
 * failure and to true on success.
 */
package app.cardscan

import androidx.activity.result.IntentSenderRequest

class ScanCallback(
    val owner: CardScanner,
    val kind: Int,
) : Function1<Any, Any> {
    override fun invoke(result: Any): Any {
        when (kind) {
            0 -> {
                // A result of another type throws ClassCastException before any callback runs.
                result as Throwable
                owner.callbacks.canceled(result)
            }

            1 -> {
                result as IntentSenderRequest
                owner.callbacks.started()
                owner.activityLauncher.launch(result, owner.activityOptions)
            }

            2 -> {
                result as Throwable
                owner.scanningState.value = false
                owner.callbacks.failed(result)
            }

            else -> {
                result as IntentSenderRequest
                owner.scanningState.value = true
                owner.callbacks.finished()
            }
        }
        return Unit
    }
}
