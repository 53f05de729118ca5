/*
 * Provides a composition local whose default, when no provider is set, is a new
 * PaymentCardRecognizer.
 */
package app.cardscan

import androidx.compose.runtime.compositionLocalOf

object CardScannerLocalHolder {
    val cardScannerLocal = compositionLocalOf<NotificationItem> { PaymentCardRecognizer() }
}
