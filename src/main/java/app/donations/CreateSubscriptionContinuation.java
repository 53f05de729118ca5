/*
 * Keeps the resume state for DonationRepository2.createSubscription, which is called again with
 * this object once the awaited step finishes.
 */
package app.donations;

public final class CreateSubscriptionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final DonationRepository2 owner;

    public CreateSubscriptionContinuation(DonationRepository2 donationRepository2, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.owner = donationRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells the suspend function this is a resumption, so it clears the
        // bit and continues from label.
        this.label |= Integer.MIN_VALUE;
        return owner.createSubscription(null, 0, null, this);
    }
}
