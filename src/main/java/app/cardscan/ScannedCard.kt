package app.cardscan

/**
 * Scanned credit/debit card details
 */
data class ScannedCard(
    /**
     * Primary account number of the card
     */
    val pan: String,
    /**
     * Expiration month of the card
     */
    val expirationMonth: Int?,
    /**
     * Expiration year of the card
     */
    val expirationYear: Int?,
)
