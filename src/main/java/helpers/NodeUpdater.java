package helpers;

/** The app's string-building outlines. */
public final class NodeUpdater {
    private NodeUpdater() {
    }

    /** A builder that holds first + second, for the caller to append more. */
    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
