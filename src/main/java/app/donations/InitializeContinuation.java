/*
 * Keeps the resume state for DonationRepository2.initialize; savedStore holds a repository across
 * the suspension, and invokeSuspend re-enters initialize with this object.
 */
package app.donations;

public final class InitializeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DonationRepository2 savedStore;
    public Object result;
    public int label;
    public final DonationRepository2 owner;

    public InitializeContinuation(DonationRepository2 donationRepository2, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.owner = donationRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.initialize(this);
    }
}
