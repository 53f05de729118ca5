/*
 * Orders four visibility levels from all hidden to all visible. isPrivateHidden is true only for
 * the first two levels and isSecretHidden for every level except ALL_VISIBLE, so any level that
 * hides private items also hides secret ones.
 */
package app.art.binding;

public enum VisibilityLevel {
    ALL_HIDDEN,
    SECRET_AND_PRIVATE_HIDDEN,
    SECRET_HIDDEN,
    ALL_VISIBLE;

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    
    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final boolean isPrivateHidden() {
        return this == ALL_HIDDEN || this == SECRET_AND_PRIVATE_HIDDEN;
    }

    public final boolean isSecretHidden() {
        return this != ALL_VISIBLE;
    }

}
