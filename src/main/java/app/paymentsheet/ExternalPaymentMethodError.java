/*
 * Stateless payment error with a fixed name and no description. One shared instance is provided.
 * Any two instances compare equal and share a constant hash code, so extra instances behave like
 * the shared one.
 */
package app.paymentsheet;

public final class ExternalPaymentMethodError extends PaymentError {
    public static final ExternalPaymentMethodError instance = new ExternalPaymentMethodError();

    @Override
    public final String getName() {
        return "externalPaymentMethodError";
    }

    @Override
    public final String getDescription() {
        return null;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof ExternalPaymentMethodError;
        }
        return true;
    }

    public final int hashCode() {
        return -1706746466;
    }

    public final String toString() {
        return "ExternalPaymentMethod";
    }
}
