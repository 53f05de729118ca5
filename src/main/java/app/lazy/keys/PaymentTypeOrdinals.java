/*
 * Builds an array indexed by PaymentMethodType ordinal so a switch can map Card, Link, SepaDebit
 * and USBankAccount to labels 1 to 4; any other constant stays 0.
 */
package app.lazy.keys;

import app.paymentmethod.PaymentMethodType;

// Lookup table from PaymentMethodType ordinals to switch case labels.
public abstract class PaymentTypeOrdinals {
    public static final int[] $SwitchMap$app$paymentmethod$PaymentMethodType;

    static {
        int[] ordinals = new int[PaymentMethodType.values().length];
        // Each assignment has its own catch, so a constant absent at run time skips only its own
        // entry and not those after it.
        try {
            ordinals[PaymentMethodType.Card.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PaymentMethodType.Link.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PaymentMethodType.SepaDebit.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PaymentMethodType.USBankAccount.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$paymentmethod$PaymentMethodType = ordinals;
    }
}
