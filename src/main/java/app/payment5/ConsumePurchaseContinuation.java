/*
 * Resume hook for DonationCheckoutViewModel.verifyPayPalDonation. It keeps the value it is resumed
 * with in result, then calls that method again with itself as the only argument.
 */
package app.payment5;

import com.samsung.sree.server.SuccessResult;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConsumePurchaseContinuation extends ContinuationImpl {

    public DonationCheckoutViewModel L$0;
    public SuccessResult L$1;
    public Object result;
    public int label;
    public final DonationCheckoutViewModel this$0;

    public ConsumePurchaseContinuation(DonationCheckoutViewModel donationViewModel2,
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
        return this.this$0.verifyPayPalDonation(this);
    }
}
