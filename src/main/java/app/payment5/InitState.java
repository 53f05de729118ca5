/*
 * Stateless payment state whose toString gives "Init". Every InitState equals every other and
 * shares one fixed hash, so INSTANCE can represent them all.
 */
package app.payment5;

public final class InitState implements PaymentState {

    public static final InitState INSTANCE = new InitState();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InitState)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1389556364;
    }

    public String toString() {
        return "Init";
    }
}
