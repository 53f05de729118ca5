/*
 * Payment error that carries a Google Pay integer error code. The decimal text of the code is
 * computed once and used for both the name and the description, so code 8 gives the name
 * "googlePay_8" and the description "8". Equality and hashing use only the code.
 */
package app.paymentsheet;

public final class GooglePayError extends PaymentError {
    public final int errorCode;
    public final String errorCodeText;

    public GooglePayError(int i) {
        this.errorCode = i;
        this.errorCodeText = String.valueOf(i);
    }

    @Override
    public final String getName() {
        return "googlePay_".concat(this.errorCodeText);
    }

    @Override
    public final String getDescription() {
        return this.errorCodeText;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof GooglePayError) {
            return this.errorCode == ((GooglePayError) obj).errorCode;
        }
        return false;
    }

    public final int hashCode() {
        return Integer.hashCode(this.errorCode);
    }

    public final String toString() {
        return com.applovin.shadow.okio.StringOutlines.appendValue(new StringBuilder("GooglePay(errorCodeInt="), ")", this.errorCode);
    }
}
