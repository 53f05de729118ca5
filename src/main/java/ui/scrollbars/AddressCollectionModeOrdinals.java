/*
 * Ordinal-to-case table for switches over Stripe's billing address collection mode, built once
 * when the class initializes.
 */
package ui.scrollbars;

import com.stripe.android.paymentsheet.PaymentSheet.BillingDetailsCollectionConfiguration.AddressCollectionMode;

/**
 * Switch lookup for AddressCollectionMode; cases are 1 to 3 and unlisted constants stay 0.
 */
public abstract class AddressCollectionModeOrdinals {
    public static final int[] $SwitchMap$com$stripe$android$paymentsheet$PaymentSheet$BillingDetailsCollectionConfiguration$AddressCollectionMode;

    // Maps enum ordinals to switch case indices
    static {
        // Sized from the runtime enum, so each ordinal, including any constant added later,
        // indexes in range.
        int[] ordinals = new int[AddressCollectionMode.values().length];
        // Each entry is guarded because a constant absent from the library at runtime throws
        // NoSuchFieldError. Catching it lets the other modes still map.
        try {
            ordinals[AddressCollectionMode.Automatic.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AddressCollectionMode.Never.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AddressCollectionMode.Full.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Published once every entry has been written. Class initialization completes before other
        // code reads the field.
        $SwitchMap$com$stripe$android$paymentsheet$PaymentSheet$BillingDetailsCollectionConfiguration$AddressCollectionMode = ordinals;
    }
}
