/*
 * Resume hook for DonationCheckoutViewModel.verifyPayment. It keeps the value it is resumed with
 * in result, then calls that method again with itself as the argument.
 */
package app.payment5;

import app.model.PaymentIntent;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadProductsContinuation extends ContinuationImpl {

    public DonationCheckoutViewModel L$0;
    public PaymentIntent L$1;
    public Object result;
    public int label;
    public final DonationCheckoutViewModel this$0;

    public LoadProductsContinuation(DonationCheckoutViewModel donationViewModel2,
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
        return this.this$0.verifyPayment(this);
    }
}
