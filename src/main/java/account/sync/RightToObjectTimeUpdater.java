/*
 * Runnable that resets consent, records the given right-to-object time in preferences and then
 * flushes the preferences so the value is written out.
 */
package account.sync;

import app.di.PrefKey;

import consent.ConsentManager;

public final class RightToObjectTimeUpdater implements Runnable {
    public final long timeMillis;

    public RightToObjectTimeUpdater(long j) {
        this.timeMillis = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConsentManager.resetConsent();
        PrefKey prefKey = PrefKey.RIGHT_TO_OBJECT_TIME;
        prefKey.setLong(this.timeMillis);
        PrefKey.flush();
    }
}
