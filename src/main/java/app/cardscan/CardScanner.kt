/*
 * Requests card scans from a recognition client and routes each result through ScanCallback
 * objects bound to this scanner, so every callback shares its callbacks, state flow and launcher.
 * Construction issues a first request whose outcomes set scanningState and report failed or
 * finished. startScan issues one further request that reports canceled or started and launches the
 * returned request through activityLauncher.
 */
package app.cardscan

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.app.ActivityOptionsCompat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class CardScanner(
    context: Context,
    val activityOptions: ActivityOptionsCompat,
    val callbacks: ScanCallbacks,
    val recognitionClient: NotificationItem,
) {
    /**
     * Set by the first startScan call and never reset here, so every later call returns at once.
     */
    var scanStarted: Boolean = false

    val scanningState = MutableStateFlow(false)
    val scanningStateFlow = scanningState.asStateFlow()

    /**
     * Must be assigned before a kind 1 callback runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityLauncher: ManagedActivityResultLauncher<IntentSenderRequest, Unit>

    init {
        val onCardScanFailed = ScanCallback(this, 2)
        val onSuccess = ScanCallback(this, 3)
        (recognitionClient as PaymentCardRecognizer).scanCard(context, onCardScanFailed, onSuccess)
    }

    fun startScan(context: Context) {
        if (scanStarted) {
            return
        }
        scanStarted = true
        val onScanCanceled = ScanCallback(this, 0)
        val onStarted = ScanCallback(this, 1)
        (recognitionClient as PaymentCardRecognizer).scanCard(context, onScanCanceled, onStarted)
    }
}
