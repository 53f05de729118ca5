/*
 * Throwable that carries a message string. The one-argument constructor sets kind 0 and the
 * two-argument one sets kind 1, and getMessage returns the stored message for either kind.
 */
package app.core3;

public final class ChallengeException extends Throwable {
    public final int kind;
    public final String message;

    public ChallengeException(String str, String detail) {
        this.kind = 1;
        this.message = str;
    }

    @Override
    public final String getMessage() {
        switch (this.kind) {
            case 0:
                return this.message;
            default:
                return this.message;
        }
    }

    public ChallengeException(String str) {
        this.kind = 0;
        this.message = str;
    }
}
