/*
 * Stand-in for Samsung's fingerprint manager (a One UI framework service, absent from AOSP and from the host, a
 * device part): the lock screen reads where the sensor sits to choose its unlock hint. The host has no sensor:
 * its position is 0, none.
 */
package com.samsung.android.bio.fingerprint;

import android.content.Context;

public class SemFingerprintManager {
    public static SemFingerprintManager createInstance(Context context) {
        return new SemFingerprintManager();
    }

    public Characteristics getCharacteristics() {
        return new Characteristics();
    }

    public static class Characteristics {
        public int getSensorPosition() {
            return 0;
        }
    }
}
