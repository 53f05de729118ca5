/*
 * Resume hook for DonationCheckoutViewModel.verifySubscription. It stores the resumed value in
 * result and calls that method again with itself. L$0 to L$3 are never read or written by this
 * class itself.
 */
package app.payment5;

import com.samsung.sree.server.BaseMarker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValidateReceiptContinuation extends ContinuationImpl {

    public DonationCheckoutViewModel L$0;
    public Object L$1;
    public BaseMarker L$2;
    public Object L$3;
    public Object result;
    public int label;
    public final DonationCheckoutViewModel this$0;

    public ValidateReceiptContinuation(DonationCheckoutViewModel donationViewModel2,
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
        return this.this$0.verifySubscription(this);
    }
}
