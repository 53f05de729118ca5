/*
 * Clears a donation's log entry by saving null under the given donation id.
 */
package app.payment5

class CancelDonationCoroutine(private val repository: DonationCheckoutViewModel, private val donationId: String) {
    suspend fun cancel() {
        repository.donationRepository.saveLog(donationId, null)
    }
}
