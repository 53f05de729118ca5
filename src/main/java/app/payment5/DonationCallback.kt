package app.payment5

/**
 * Implements (String) -> Unit so it can be passed wherever a plain string callback is expected.
 */
class DonationCallback(private val repository: DonationCheckoutViewModel, private val type: Int) : (String) -> Unit {
    override fun invoke(p1: String) {
        // 0 stores the PayPal order id, any other type shows the value as a message
        when (type) {
            0 -> repository.payPalOrderId = p1
            else -> repository.showMessage(p1)
        }
    }
}
