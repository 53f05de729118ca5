/*
 * Checked exception that carries only a message string and no cause.
 */
package account.sync;

public final class SAccountException extends Exception {
    public SAccountException(String str) {
        super(str);
    }
}
