package app.payment5

/** The state of the ad-earnings donation screen. */
abstract class DonationUiState {
    /** Earnings not read yet. */
    object Initializing : DonationUiState()
}

/** The earnings couldn't be read: the screen shows no earnings and no ad loader. */
object DonationErrorState : DonationUiState()
