package app.signup;

import ds.EnumEntries;

public enum InputStep {
    InputtingPrimaryField,

    VerifyingEmail,

    InputtingRemainingFields;

    /**
     * Built once from values(), so the entries keep declaration order.
     */
    private static final EnumEntries $ENTRIES = a.a_2.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
