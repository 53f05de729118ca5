package app.checkout;

/**
 * An error during GooglePay
 */
public final class GooglePayError implements CardStatsHost {
    /**
     * The error code is the object's whole identity: equals, hashCode and toString all use it
     * alone.
     */
    public final int errorCode;

    public GooglePayError(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * The identity check is a shortcut; the comparison that decides is the error code.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GooglePayError)) {
            return false;
        }
        GooglePayError googlePayError = (GooglePayError) other;
        return this.errorCode == googlePayError.errorCode;
    }

    public int hashCode() {
        // Integer.hashCode returns the int itself, so error code 10 hashes to 10, and equal codes
        // always give equal hashes.
        return Integer.hashCode(this.errorCode);
    }

    public String toString() {
        return com.applovin.shadow.okio.StringOutlines.appendValue(new StringBuilder("GooglePay(errorCode="), ")", this.errorCode);
    }
}
