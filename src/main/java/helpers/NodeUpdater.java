package helpers;

/** The app's string-building outlines. */
public final class NodeUpdater {
    private NodeUpdater() {
    }

    /** A builder that holds first + second, for the caller to append more. */
    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** prefix followed by the count, e.g. "Number of bought items: 3". */
    public static String appendCount(int count, String prefix) {
        return prefix + count;
    }

    /** builder's text followed by value and suffix. */
    public static String appendValue(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String concat(String first, Object second) {
        return first + second;
    }

    /** message followed by the detail (an error or its text). */
    public static String withDetail(String message, Object detail) {
        return message + detail;
    }

    /** The element n places from the end: 1 gives the last one. */
    public static Object elementFromEnd(int n, java.util.List<?> list) {
        return list.get(list.size() - n);
    }

    /** The error of a branch that no value reaches (a when without else in the composable). */
    public static RuntimeException unreachable(androidx.compose.runtime.Composer composer, int key) {
        return new kotlin.NoWhenBranchMatchedException();
    }
}
