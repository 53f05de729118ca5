/*
 * Keeps the resume state for DonationRepositoryImpl.fetchPrices. invokeSuspend records the awaited
 * result, sets the resumption bit in label and calls fetchPrices again with this object.
 */
package app.donations;

import java.util.ArrayList;

public final class FetchPricesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * list and the two saved objects carry values that fetchPrices needs after it resumes.
     */
    public ArrayList list;
    public Object savedA;
    public Object savedB;
    public Object result;
    public final DonationRepositoryImpl owner;
    public int label;

    public FetchPricesContinuation(DonationRepositoryImpl donationRepositoryImpl, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        owner = donationRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.fetchPrices(null, this);
    }
}
