/*
 * Sign-up input steps in declaration order, exposed as an entries list built once from values().
 */
package app.signup;

import kotlin.enums.EnumEntries;

public enum InputStep {
    InputtingPrimaryField,

    VerifyingEmail,

    InputtingRemainingFields;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
