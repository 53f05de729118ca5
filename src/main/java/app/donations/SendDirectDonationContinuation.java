/*
 * Keeps the resume state for DonationRepositoryImpl.sendDirectDonation; invokeSuspend records the
 * result of the awaited step and calls sendDirectDonation again with this object.
 */
package app.donations;

public final class SendDirectDonationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final DonationRepositoryImpl owner;

    public SendDirectDonationContinuation(DonationRepositoryImpl donationRepositoryImpl, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.owner = donationRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended one.
        this.label |= Integer.MIN_VALUE;
        return owner.sendDirectDonation(0L, null, 0, null, this);
    }
}
