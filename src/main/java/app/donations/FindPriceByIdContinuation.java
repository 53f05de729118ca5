/*
 * Keeps the resume state for DonationRepositoryImpl.findPriceById. invokeSuspend records the
 * result, flags label as resumed and re-enters findPriceById with this object.
 */
package app.donations;

public final class FindPriceByIdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final DonationRepositoryImpl owner;

    public FindPriceByIdContinuation(DonationRepositoryImpl donationRepositoryImpl, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.owner = donationRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.findPriceById(0L, this);
    }
}
