/*
 * Resume hook for DonationCheckoutViewModel.fetchPaymentIntent. It keeps the value it is resumed
 * with in result, then calls that method again with itself as the argument.
 */
package app.payment5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchPaymentIntentContinuation extends ContinuationImpl {

    public DonationCheckoutViewModel L$0;
    public Object result;
    public int label;
    public final DonationCheckoutViewModel this$0;

    public FetchPaymentIntentContinuation(DonationCheckoutViewModel donationPlayStoreSubscriptionHandler,
                                         ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = donationPlayStoreSubscriptionHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set first, so the method receives this object with that flag
        // on.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchPaymentIntent(this);
    }
}
