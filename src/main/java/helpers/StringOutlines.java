package helpers;

/** The app's string-building outlines. */
public final class StringOutlines {
    private StringOutlines() {
    }

    /** A builder that holds first + second, for the caller to append more. */
    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** prefix followed by the count, e.g. "Number of bought items: 3". */
    public static String appendCount(int count, String prefix) {
        return prefix + count;
    }

    public static String concat(String first, Object second) {
        return first + second;
    }
}
