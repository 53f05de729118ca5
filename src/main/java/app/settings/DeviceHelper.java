/*
 * Answers questions about the device's form. Tablet comes from a system build property. Fold comes
 * from a stored setting or, failing that, a list of model numbers. Fold cover display also needs
 * two framework fields, read through reflection.
 */
package app.settings;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.SemSystemProperties;

import java.util.Arrays;

public abstract class DeviceHelper {

    /**
     * Matched with contains, so any Build.MODEL that includes one of these, with extra suffix
     * characters or not, counts as a fold.
     */
    public static final String[] foldModels = {
                    "SM-F900", "SM-F907", "SCV44",
            "SM-F910", "SM-F916", "SCG05",
            "SM-F926", "SCG11", "SC-55B",
            "SM-F936", "SCG16", "SC-55C",
            "SM-F946", "SCG22", "SC-55D",
            "SM-F956", "SM-F958", "SCG28", "SC-55E",
            "SM-F966", "SM-F968",
            "SM-W2021", "SM-W2022", "SM-W9023", "SM-W9024", "SM-W9026",
            "SM-F976", "SM-F971"
    };

    public static boolean isTablet() {
        return SemSystemProperties.get("ro.build.characteristics").contains("tablet");
    }

    public static boolean isFoldCoverDisplay(Context context) {
        // The checks short-circuit in order, so the reflective reads run only on fold devices. The
        // version field is a lower bound, and the display type must equal 5 exactly.
        return isFoldDevice()
                && semField(Build.VERSION.class, null, "SEM_INT", 0) >= 2802
                && semField(Configuration.class, context.getResources().getConfiguration(), "semDisplayDeviceType", -1) == 5;
    }

    /**
     * An int field that only Samsung's One UI framework has (Build.VERSION.SEM_INT,
     * Configuration.semDisplayDeviceType); where the framework lacks it, the given default.
     */
    private static int semField(Class<?> type, Object owner, String name, int absent) {
        try {
            // getField finds only public fields, and a null owner reads a static field. A missing
            // field or refused access returns absent.
            return type.getField(name).getInt(owner);
        } catch (ReflectiveOperationException e) {
            return absent;
        }
    }

    public static boolean isFoldDevice() {
        // A stored value wins when present. Boolean.valueOf gives true only for "true" in any case
        // and false for any other string. A null falls through to the model list.
        Boolean configValue = RemoteConfig.IS_DEVICE_FOLD.getBooleanOrNull();
        if (configValue != null) {
            return configValue;
        }
        return Arrays.stream(foldModels).anyMatch(
                Build.MODEL::contains);
    }
}
