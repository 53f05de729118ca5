package androidx.compose.animation;

/**
 * App string and hash helpers merged into one class.
 */
public final class StringHashHelpers {
    private StringHashHelpers() {
    }

    /** Appends text and then end to builder and returns the whole: "<" + "avc1" + '>' gives "<avc1>". */
    public static String appendAndFinish(char end, String text, StringBuilder builder) {
        builder.append(text);
        builder.append(end);
        return builder.toString();
    }
}
