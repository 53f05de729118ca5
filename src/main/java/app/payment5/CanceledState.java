/*
 * Stateless payment state whose toString gives "Canceled". Every CanceledState equals every other
 * and shares one fixed hash, so INSTANCE can stand for all of them.
 */
package app.payment5;

public final class CanceledState implements PaymentState {

    public static final CanceledState INSTANCE = new CanceledState();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CanceledState)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -594611179;
    }

    public String toString() {
        return "Canceled";
    }
}
