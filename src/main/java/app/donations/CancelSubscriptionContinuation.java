/*
 * Keeps the state of a suspended DonationRepository2.cancelSubscription call; on completion
 * invokeSuspend stores the outcome and calls cancelSubscription again with this object, so it
 * continues where it stopped.
 */
package app.donations;

public final class CancelSubscriptionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object savedA;
    public Object result;
    public int label;
    public final DonationRepository2 owner;

    public CancelSubscriptionContinuation(DonationRepository2 donationRepository2, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.owner = donationRepository2;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        this.result = arg;
        this.label |= Integer.MIN_VALUE;
        return owner.cancelSubscription(null, this);
    }
}
