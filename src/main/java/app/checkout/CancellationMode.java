/*
 * Defines three cancellation modes and exposes them through a Kotlin EnumEntries list that is
 * built once from values().
 */
package app.checkout;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CancellationMode {
    InformCancellation,
    ModifyPaymentDetails,
    None;

    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
