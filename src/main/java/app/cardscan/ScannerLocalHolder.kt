/*
 * Provides a composition local whose default value, when no provider is set, is EmptyEvent.
 */
package app.cardscan

import androidx.compose.runtime.compositionLocalOf

object ScannerLocalHolder {
    val scannerLocal = compositionLocalOf { EmptyEvent }
}
