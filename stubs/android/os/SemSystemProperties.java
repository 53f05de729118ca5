/*
 * Stand-in for Samsung's SemSystemProperties (a One UI framework class, absent from AOSP and from
 * the host): reads the same system properties through android.os.SystemProperties.
 */
package android.os;

public final class SemSystemProperties {
    private SemSystemProperties() {
    }

    public static String get(String key) {
        return SystemProperties.get(key);
    }

    public static int getInt(String key, int defaultValue) {
        return SystemProperties.getInt(key, defaultValue);
    }

    public static String getSalesCode() {
        return SystemProperties.get("ro.csc.sales_code");
    }
}
