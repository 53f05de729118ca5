/*
 * Success result carrying the scanned card; its toString prints it under the name Completed.
 */
package app.cardscan

data class CompletedState(
    /**
     * Scan card details
     */
    val scannedCard: ScannedCard,
) : CheckoutSuccess {
    override fun toString(): String = "Completed(scannedCard=$scannedCard)"
}
