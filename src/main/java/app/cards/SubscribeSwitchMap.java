/*
 * Only SUBSCRIBE gets case 1; STORE stays 0 and so falls to the switch default.
 */
package app.cards;

// Ordinal lookup table for switching on PurchaseMode.
public abstract class SubscribeSwitchMap {
    public static final int[] $SwitchMap$app$cards$PurchaseMode = new int[PurchaseMode.values().length];

    static {
        try {
            $SwitchMap$app$cards$PurchaseMode[PurchaseMode.SUBSCRIBE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
