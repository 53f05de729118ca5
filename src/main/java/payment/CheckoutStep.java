package payment;

import enums.AllEntries;
import enumfactory.EnumEntries;

/**
 * ENTRIES is built once, so getEntries() avoids copying values() on every call.
 */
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

    private static final AllEntries ENTRIES = EnumEntries.enumEntries(values());

    public static AllEntries getEntries() {
        return ENTRIES;
    }
}
