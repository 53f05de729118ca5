/*
 * Stateless payment state whose toString gives "Failed". Every FailedState equals every other and
 * shares one fixed hash, so INSTANCE can stand for all of them.
 */
package app.payment5;

public final class FailedState implements PaymentState {

    public static final FailedState INSTANCE = new FailedState();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FailedState)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -469060935;
    }

    public String toString() {
        return "Failed";
    }
}
