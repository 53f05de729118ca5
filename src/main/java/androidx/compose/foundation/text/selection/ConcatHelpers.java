package androidx.compose.foundation.text.selection;

/** The app's string-building outlines, merged under this package name (not Compose code). */
public final class ConcatHelpers {
    private ConcatHelpers() {
    }

    /** first + second. */
    public static String concat(String first, String second) {
        return first + second;
    }

    /** first + separator + second. */
    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    /** A builder holding prefix, value and suffix, for the caller to append more. */
    public static StringBuilder builderOf(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
