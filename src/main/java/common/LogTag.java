package common;

/**
 * A named log tag for one area of the app; a screen creates its tag when its class loads.
 */
public final class LogTag {
    public final String name;

    private LogTag(String name) {
        this.name = name;
    }

    public static LogTag create(String name) {
        return new LogTag(name);
    }
}
