package app.donations;

import androidx.lifecycle.LiveData;

/**
 * The subscriptions repository as its callers hold it (DonationRepository2, which most of them cast it to): the
 * prices of the current currency, all prices by currency, and the subscription statuses by tier.
 */
public interface StatusCallback {
    LiveData<?> observePrices();

    LiveData<?> observeAllPrices();

    LiveData<?> observeSubscriptions();
}
