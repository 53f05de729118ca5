package app.payment5

/** The state of the ad-earnings donation screen. */
abstract class DonationUiState {
    /** Earnings not read yet. */
    object Initializing : DonationUiState()
}
