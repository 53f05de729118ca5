package app.donations;

/**
 * The subscriptions repository as its callers hold it (DonationRepository2, which they cast it to). Declares no
 * members, so implementing it imposes no methods.
 */
public interface StatusCallback {
}
