/*
 * Declares the donation server operations as suspend functions, so every call must run from a
 * coroutine.
 */
package app.donations

import app.model.Reward
import com.samsung.sree.donations.data.remote.Price
import com.samsung.sree.donations.data.remote.PriceResponseBody
import com.samsung.sree.donations.data.remote.VerifyPaymentResponseBody
import com.samsung.sree.server.BaseMarker

/** The server calls of a donation, as the view models use them; DonationRepositoryImpl does them. */
interface DonationRepository {
    suspend fun saveLog(orderId: String, message: String?)

    /**
     * The price id is nullable, so a direct donation can be sent without one.
     */
    suspend fun sendDirectDonation(amount: Long, currencyCode: String, processorId: Int, priceId: Long?): BaseMarker

    suspend fun donateAdsEarnings(amountCents: Int, addToAmount: Boolean): Long?

    suspend fun fetchPrices(currency: String): PriceResponseBody

    /**
     * The lookup returns a nullable Price, so callers must handle the case where no price comes
     * back.
     */
    suspend fun findPriceById(id: Long): Price?

    suspend fun findPriceByKey(key: String): Price?

    suspend fun lockWallpaperReward(product: String, priceId: Long, orderId: String, popupSuccess: Boolean?): Reward?

    suspend fun verifyPaypalDirectDonation(orderId: String, priceId: Int): BaseMarker

    /**
     * The response body is nullable, so callers must handle a verification that yields none.
     */
    suspend fun verifyPayment(paymentId: String): VerifyPaymentResponseBody?
}
