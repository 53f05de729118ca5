/*
 * Runs the checkout for a donation or subscription. It resolves a price, requests or locks a
 * reward, and then verifies the payment. Screen states go to mutableUiState and payment outcomes
 * go to mutableCheckoutEvents. Each verification step reads the Stripe payment intent named by
 * paymentIntentId to get the receipt email. verifyPayPalDonation and verifySubscription read ids
 * from the current UI state as InitStripe, so that state must be in place before they are called.
 */
package app.payment5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.AdsRepository
import ads.AdsRepositoryImpl
import app.core4.CurrencyFormats
import app.di.PrefKey
import app.donations.DonationRepository
import app.donations.DonationRepository2
import app.donations.DonationRepositoryImpl
import app.donations.StatusCallback
import app.donations.navigation.DirectDonationType
import app.donations.navigation.SubscriptionType
import app.fileshare.AuthServiceConfig
import app.fileshare.SpayError
import app.model.Reward
import com.stripe.android.Stripe
import com.stripe.android.model.PaymentIntent
import com.stripe.android.retrievePaymentIntent
import app.util.LogUtils
import com.samsung.sree.db.UnlockType
import com.samsung.sree.donations.domain.model.CheckoutInfo
import com.samsung.sree.server.ErrorResult
import com.samsung.sree.server.SuccessResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DonationCheckoutViewModel(
    val donationRepository: DonationRepository,
    val subscriptionRepository: StatusCallback,
    private val adsRepository: AdsRepository,
    val billingGateway: AuthServiceConfig,
    val paymentConfig: SpayError,
    val stripe: Stripe
) : ViewModel() {
    /**
     * uiState refers to this same flow object, so both names see every update.
     */
    val mutableUiState = MutableStateFlow<DonationEvent>(UiStateIdle)
    val uiState = mutableUiState

    /**
     * Starts in InitState and is set to Completed or FailedState only by the verify methods.
     */
    val mutableCheckoutEvents = MutableStateFlow<PaymentState>(InitState.INSTANCE)
    val checkoutEvents = mutableCheckoutEvents

    /**
     * verifyPayPalDonation emits FailedState while this is still null.
     */
    var payPalOrderId: String? = null

    /**
     * Holds the last reward lock result, and is set to null whenever the reward call throws.
     */
    var lastTransaction: Reward? = null

    /**
     * While this is null, fetchPaymentIntent returns null without contacting Stripe.
     */
    var paymentIntentId: String? = null

    /**
     * startPaymentFlow compares this against the subscription and direct-donation types, and any
     * other value leads to the ScreensHeaderRecord state.
     */
    var donationType: com.facebook.shimmer.DonationTypeBase = DirectDonationType.DIRECT_DONATION

    val logTag = "donations"

    /**
     * Returns null instead of throwing, both when no id is set and when retrieval fails, so
     * callers only need a null check.
     */
    suspend fun fetchPaymentIntent(): PaymentIntent? {
        val id = paymentIntentId ?: return null
        return try {
            stripe.retrievePaymentIntent(id)
        } catch (err: Exception) {
            LogUtils.logError(logTag, "failed to get payment intent: ${err.message}")
            null
        }
    }

    /**
     * Returns the id of the matching price, and sets ScreensHeaderRecord on the UI state as a side
     * effect when nothing matches.
     */
    suspend fun fetchPriceId(priceId: Long): String? {
        return (donationRepository as DonationRepositoryImpl)
            .findPriceById(priceId)?.id.also {
                if (it == null) mutableUiState.value = ScreensHeaderRecord
            }
    }

    fun showMessage(message: String) {
        // Launching in viewModelScope lets non-suspending code call this.
        viewModelScope.launch {
            mutableUiState.value = UnlockMessage(message)
        }
    }

    suspend fun processPurchase(shortId: String?, productKey: String?, priceInCurrency: Long, currency: String, type: UnlockType) {
        // Falls back to the price looked up by amount when no price matches the product key
        val price = productKey?.let { (donationRepository as DonationRepositoryImpl).findPriceByKey(it) }
            ?: fetchPriceId(priceInCurrency)?.let { (donationRepository as DonationRepositoryImpl).findPriceByKey(it) }

        // The converted amount, not priceInCurrency, is what the reward calls receive.
        val amountInMinor = CurrencyFormats.toMinorUnits(priceInCurrency.toDouble(), currency)
        // This is true only for a subscription whose reward allows no ads, and false when no price
        // was found.
        val allowNoAds = price?.let { type == UnlockType.SUBSCRIPTION && it.reward.allowNoAds } ?: false

        val donationRepo = donationRepository as DonationRepositoryImpl

        // Without a shortId, a random reward is requested only when the price grants a wallpaper
        // or the type is a subscription; otherwise the screen gets GiveDirectlyData with no lock.
        if (shortId == null) {
            if (price?.reward?.grantsWallpaper == true || type == UnlockType.SUBSCRIPTION) {
                lastTransaction = try {
                    donationRepo.requestRandomReward(amountInMinor, currency, type, allowNoAds, 3)
                } catch (e: Exception) {
                    null
                }
                // A thrown or null result both end in the warning variant, so the screen always
                // receives a GiveDirectlyData.
                mutableUiState.value = lastTransaction?.let { GiveDirectlyData(it.rewardLockId) }
                    ?: GiveDirectlyData(showWarningMessage = true)
            } else {
                mutableUiState.value = GiveDirectlyData()
            }
        } else {
            // With a shortId, that specific wallpaper reward is locked, and a failure is shown the
            // same way as above.
            lastTransaction = try {
                donationRepo.lockWallpaperReward(shortId, amountInMinor, currency, allowNoAds)
            } catch (_: Exception) {
                null
            }
            mutableUiState.value = lastTransaction?.let { GiveDirectlyData(it.rewardLockId) }
                ?: GiveDirectlyData(showWarningMessage = true)
        }
    }

    fun startPaymentFlow(price: Long?) {
        if (donationType == SubscriptionType.SUBSCRIPTION) {
            mutableUiState.value = StartSubscriptionFlow(price)
        } else if (donationType == DirectDonationType.DIRECT_DONATION) {
            mutableUiState.value = StartDonationFlow(price)
        } else {
            LogUtils.logError(logTag, "startPaymentFlow - wrong donation type provided ${donationType.name as String}")
            mutableUiState.value = ScreensHeaderRecord
        }
    }

    suspend fun verifyPayment() {
        val paymentIntent = fetchPaymentIntent() ?: return
        // result stays null when the intent has no id or the repository returns null, and both
        // cases emit FailedState.
        val result = paymentIntent.id?.let {
            (donationRepository as DonationRepositoryImpl).verifyPayment(it)
        }
        if (result != null) {
            // A verified payment without a receipt email emits no checkout event.
            paymentIntent.receiptEmail?.let {
                mutableCheckoutEvents.value = Completed(CheckoutInfo(it, result.cardDetails, result.paymentProvider))
            }
        } else {
            mutableCheckoutEvents.value = FailedState.INSTANCE
        }
    }

    suspend fun verifyPayPalDonation() {
        // Returns without any event when the donation id is null.
        val id = (mutableUiState.value as InitStripe).donationId?.toInt() ?: return
        val orderId = payPalOrderId
        if (orderId == null) {
            mutableCheckoutEvents.value = FailedState.INSTANCE
            return
        }
        val result = (donationRepository as DonationRepositoryImpl).verifyPaypalDirectDonation(
            orderId,
            id
        )
        // Success completes the checkout only when a payment intent with a receipt email exists;
        // otherwise the checkout state stays as it was.
        if (result is SuccessResult<*>) {
            fetchPaymentIntent()?.let {
                it.receiptEmail?.let { checkoutId ->
                    mutableCheckoutEvents.value = Completed(CheckoutInfo(checkoutId, null, "PayPal"))
                }
            }
        }
        // A result that is neither success nor error leaves the checkout state unchanged.
        if (result is ErrorResult) {
            LogUtils.logError(logTag, "verifyPayPalDonation - Failed to verify PayPal, Http code ${result.errorCode}")
            mutableCheckoutEvents.value = FailedState.INSTANCE
        }
    }

    suspend fun verifySubscription() {
        // Returns without any event when the InitStripe state has no subscription id.
        val subId = (mutableUiState.value as InitStripe).subscriptionId ?: return
        val result = (subscriptionRepository as DonationRepository2).verifySubscription(subId)
        if (result is SuccessResult<*>) {
            (subscriptionRepository as DonationRepository2).initialize()
            val subscription = (subscriptionRepository as DonationRepository2).getSubscription(subId)
            if (subscription == null) {
                LogUtils.logError(logTag, "verifySubscription failed - subscription not found")
                mutableCheckoutEvents.value = FailedState.INSTANCE
                return
            }
            // For a no-ads reward, the ads preference is turned off before the ads repository
            // prefetch runs.
            if (subscription.reward?.allowNoAds == true) {
                PrefKey.ADS_ENABLED.setBoolean(false)
                (adsRepository as AdsRepositoryImpl).prefetchAds()
            }
            // As with PayPal, Completed also needs a payment intent that has a receipt email.
            fetchPaymentIntent()?.let {
                it.receiptEmail?.let { checkoutId ->
                    mutableCheckoutEvents.value = Completed(CheckoutInfo(checkoutId, subscription.cardDetails, subscription.paymentProvider))
                }
            }
        }
        if (result is ErrorResult) {
            LogUtils.logError(logTag, "verifySubscription failed, Http code: ${result.errorCode}, ${result.message}")
            mutableCheckoutEvents.value = FailedState.INSTANCE
        }
    }
}
