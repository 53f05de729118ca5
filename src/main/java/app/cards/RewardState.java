package app.cards;

import app.enums.AllEntries;

public enum RewardState {
    NOT_READY,
    REWARD,
    NO_REWARD;

    /**
     * Built once from values(). getEntries returns the same shared object on every call.
     */
    private static final AllEntries $ENTRIES = a.a_2.C(values());

    public static AllEntries getEntries() {
        return $ENTRIES;
    }
}
