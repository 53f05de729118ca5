/*
 * Maps WalletType ordinals to case 1 for GooglePay and case 2 for Link so switches can branch on
 * ints; any unlisted constant stays 0.
 */
package app.checkout;

import wallet.WalletType;

public abstract class WalletTypeSwitchMap {
    public static final int[] $SwitchMap$wallet$WalletType;

    static {
        int[] is = new int[WalletType.values().length];
        try {
            is[WalletType.GooglePay.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[WalletType.Link.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$wallet$WalletType = is;
    }
}
