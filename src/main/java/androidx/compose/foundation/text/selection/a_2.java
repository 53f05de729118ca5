package androidx.compose.foundation.text.selection;

/** The app's string-building outlines, merged under this package name (not Compose code). */
public final class a_2 {
    private a_2() {
    }

    /** first + second. */
    public static String q(String first, String second) {
        return first + second;
    }

    /** first + separator + second. */
    public static String r(String first, String separator, String second) {
        return first + separator + second;
    }

    /** A builder holding prefix, value and suffix, for the caller to append more. */
    public static StringBuilder v(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
