/*
 * Keeps the resume state for the static DonationRepository2.refreshPrices, which takes the
 * repository as its first argument; resumption passes owner and this object back to it.
 */
package app.donations;

import java.io.Serializable;

public final class RefreshPricesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DonationRepository2 savedStore;
    /**
     * savedStore and savedValue keep a repository and a serializable value across the suspension.
     */
    public Serializable savedValue;
    public Object result;
    public int label;
    public final DonationRepository2 owner;

    public RefreshPricesContinuation(DonationRepository2 donationRepository2, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.owner = donationRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DonationRepository2.refreshPrices(this.owner, this);
    }
}
