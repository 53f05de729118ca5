/*
 * Stateless value with one shared instance. Any two ExternalPaymentMethod objects compare equal,
 * which is why the hash code and the name are constants.
 */
package app.checkout;

public final class ExternalPaymentMethod implements CardStatsHost {
    public static final ExternalPaymentMethod instance = new ExternalPaymentMethod();

    public boolean equals(Object other) {
        return this == other || other instanceof ExternalPaymentMethod;
    }

    public int hashCode() {
        return -1281508509;
    }

    public String toString() {
        return "ExternalPaymentMethod";
    }
}
