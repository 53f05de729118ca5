package payments;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import hn.FutureUsage;

/**
 * NoRequest carries no FutureUsage, so getSetupFutureUsage returns null for it and callers must
 * handle that.
 */
public enum SetupFutureUsage {
    RequestedReuse(FutureUsage.OffSession),
    RequestedNoReuse(FutureUsage.Blank),
    NoRequest(null);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final FutureUsage setupFutureUsage;

    SetupFutureUsage(FutureUsage futureUsage) {
        this.setupFutureUsage = futureUsage;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final FutureUsage getSetupFutureUsage() {
        return this.setupFutureUsage;
    }
}
