/*
 * Immutable next-step value carrying the launcher arguments, whether the result arrives
 * in-process, and an optional confirmation type. Equals and hashCode both cover all three fields,
 * and toString prints all three.
 */
package app.checkout;

import androidx.compose.animation.StringHashHelpers;

import confirmation.ConfirmationType;

public final class Launch implements NextStep {
    /**
     * May be null: equals compares it by identity, so two nulls match, and hashCode counts null as
     * 0.
     */
    public final ConfirmationType deferredIntentConfirmationType;
    /**
     * Must not be null, because equals and hashCode call methods on it directly and would throw a
     * NullPointerException.
     */
    public final Object launcherArguments;
    public final boolean receivesResultInProcess;

    public Launch(Object launcherArguments, boolean receivesResultInProcess, ConfirmationType deferredIntentConfirmationType) {
        this.launcherArguments = launcherArguments;
        this.receivesResultInProcess = receivesResultInProcess;
        this.deferredIntentConfirmationType = deferredIntentConfirmationType;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Launch)) {
            return false;
        }
        Launch that = (Launch) other;
        if (!this.launcherArguments.equals(that.launcherArguments)) {
            return false;
        }
        if (this.receivesResultInProcess != that.receivesResultInProcess) {
            return false;
        }
        return this.deferredIntentConfirmationType == that.deferredIntentConfirmationType;
    }

    public int hashCode() {
        // Starts from the arguments' hash times 31 and folds in the flag; the confirmation type's
        // hash is then added, or 0 when the type is null.
        int result = StringHashHelpers.h(this.launcherArguments.hashCode() * 31, 31, this.receivesResultInProcess);
        ConfirmationType confirmationType = this.deferredIntentConfirmationType;
        return result + (confirmationType == null ? 0 : confirmationType.hashCode());
    }

    public String toString() {
        return "Launch(launcherArguments=" + this.launcherArguments + ", receivesResultInProcess=" + this.receivesResultInProcess + ", deferredIntentConfirmationType=" + this.deferredIntentConfirmationType + ")";
    }
}
