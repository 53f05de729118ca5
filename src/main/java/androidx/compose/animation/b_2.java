package androidx.compose.animation;

/**
 * App string helpers merged into one class.
 */
public final class b_2 {
    private b_2() {
    }

    /** Appends text and then end to builder and returns the whole: "<" + "avc1" + '>' gives "<avc1>". */
    public static String n(char end, String text, StringBuilder builder) {
        builder.append(text);
        builder.append(end);
        return builder.toString();
    }
}
