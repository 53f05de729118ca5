/*
 * Gives each RetryAction constant a case number by ordinal, fixed once when the class loads:
 * IGNORE 1, RETRY 2, FAIL 3.
 */
package app.sync4;

// Case indices for switches over RetryAction.
public abstract class IntPairHolder {
    public static final int[] $SwitchMap$app$sync4$RetryAction;

    static {
        int[] map = new int[RetryAction.values().length];
        // A constant missing at run time is skipped, and its slot stays at 0.
        try {
            map[RetryAction.IGNORE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[RetryAction.RETRY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[RetryAction.FAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$sync4$RetryAction = map;
    }
}
