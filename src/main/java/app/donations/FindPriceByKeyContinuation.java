/*
 * Keeps the resume state for DonationRepositoryImpl.findPriceByKey; each resumption stores the
 * result, flags label and calls findPriceByKey again with this object.
 */
package app.donations;

public final class FindPriceByKeyContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final DonationRepositoryImpl owner;

    public FindPriceByKeyContinuation(DonationRepositoryImpl donationRepositoryImpl, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        owner = donationRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object untouched) {
        result = untouched;
        label |= Integer.MIN_VALUE;
        return owner.findPriceByKey(null, this);
    }
}
