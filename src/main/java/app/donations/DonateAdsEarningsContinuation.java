/*
 * Keeps the resume state for DonationRepositoryImpl.donateAdsEarnings, whose call is repeated with
 * this object when the awaited step completes.
 */
package app.donations;

public final class DonateAdsEarningsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DonationRepositoryImpl store;
    /**
     * store and savedLong hold a repository and a long value that must survive the suspension.
     */
    public long savedLong;
    public Object result;
    public int label;
    public final DonationRepositoryImpl owner;

    public DonateAdsEarningsContinuation(DonationRepositoryImpl donationRepositoryImpl, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        owner = donationRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return owner.donateAdsEarnings(0, false, this);
    }
}
