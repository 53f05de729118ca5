package app.payment5

/** The payment flow of DonationCheckoutViewModel hasn't started. */
object UiStateIdle : DonationEvent

/** The flow can't go on: no price matches, or the donation type is unknown. */
object ScreensHeaderRecord : DonationEvent

/** A status message for the payment screen. */
data class UnlockMessage(val message: String) : DonationEvent

/**
 * The reward lock taken for the chosen price, if any; showWarningMessage is set when a reward
 * should have been locked and the request failed.
 */
data class GiveDirectlyData(val rewardLockId: Long? = null, val showWarningMessage: Boolean = false) : DonationEvent
