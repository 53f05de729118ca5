/*
 * Resume hook for DonationCheckoutViewModel.fetchPriceId. It keeps the resumed value in result,
 * then calls that method again, always passing 0L as the first argument.
 */
package app.payment5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {

    public DonationCheckoutViewModel L$0;
    public Object result;
    public int label;
    public final DonationCheckoutViewModel this$0;

    public RetryContinuation(DonationCheckoutViewModel donationViewModel2,
                            ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = donationViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set first, so the method receives this object with that flag
        // on.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchPriceId(0L, this);
    }
}
