/*
 * Keeps the resume state for the static DonationRepository2.updateSubscriptionsWithRetry;
 * resumption stores the result, flags label and calls the method again with this object.
 */
package app.donations;

import java.util.ArrayList;

public final class UpdateSubscriptionsWithRetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * Unlike the others here, the constructor gets no repository; owner is not set in this class.
     */
    public DonationRepository2 owner;
    public ArrayList list;
    public Object result;
    public int count;
    public int index;
    public int label;

    public UpdateSubscriptionsWithRetryContinuation(kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DonationRepository2.updateSubscriptionsWithRetry(null, 0, this);
    }
}
