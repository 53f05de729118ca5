/*
 * PaymentResultHandler that holds a single PaymentSource passed at construction, nothing more.
 */
package app.payment.flow;

import donations.PaymentSource;

public final class PaymentSourceWrapper implements PaymentResultHandler {
    public final PaymentSource source;

    public PaymentSourceWrapper(PaymentSource source) {
        this.source = source;
    }
}
