/*
 * Keeps the resume state for DonationRepositoryImpl.verifyPaypalDirectDonation; when resumed it
 * records the result, sets the resumption bit in label and calls the method again with this
 * object.
 */
package app.donations;

public final class VerifyPaypalDirectDonationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object savedA;
    public Object result;
    public int label;

    public final DonationRepositoryImpl owner;

    public VerifyPaypalDirectDonationContinuation(DonationRepositoryImpl donationRepositoryImpl, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.owner = donationRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return owner.verifyPaypalDirectDonation(null, 0, this);
    }
}
