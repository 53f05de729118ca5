/*
 * Keeps the resume state for DonationRepositoryImpl.verifyPayment; savedA carries one value across
 * the suspension, and invokeSuspend calls verifyPayment again with this object.
 */
package app.donations;

public final class VerifyPaymentContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object savedA;
    public Object result;
    public int label;

    public final DonationRepositoryImpl owner;

    public VerifyPaymentContinuation(DonationRepositoryImpl donationRepositoryImpl, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.owner = donationRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return owner.verifyPayment(null, this);
    }
}
