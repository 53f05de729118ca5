/*
 * Ordered checkout stages from Loading to Attest; getEntries returns one EnumEntries built from
 * values() once, at class load.
 */
package payment;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CheckoutStep {
    Loading,
    Checkout,
    LinkSignup,
    ConfirmButtonClicked,
    CardScan,
    Captcha,
    CaptchaAttach,
    PaymentLauncher,
    PrepareAttestation,
    Attest;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
