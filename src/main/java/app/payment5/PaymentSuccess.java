/*
 * Immutable payment result holding a long amount, compared and hashed by that amount alone. For
 * example, two PaymentSuccess(500) objects are equal and both print as "Success(amount=500)".
 */
package app.payment5;

public final class PaymentSuccess implements PaymentResult {

    public final long amount;

    public PaymentSuccess(long amount) {
        this.amount = amount;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentSuccess)) {
            return false;
        }
        return this.amount == ((PaymentSuccess) obj).amount;
    }

    public int hashCode() {
        return Long.hashCode(this.amount);
    }

    public String toString() {
        return "Success(amount=" + this.amount + ")";
    }
}
