package com.samsung.sree.util.device.type;

import android.os.Build;

/** Which kind of watch the app runs on. */
public final class DeviceTypes {
    private DeviceTypes() {
    }

    /** A watch that Samsung did not make gets the faces' other (GGG) look. */
    public static boolean isGggVariant() {
        return !"samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
