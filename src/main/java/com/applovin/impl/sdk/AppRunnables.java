package com.applovin.impl.sdk;

import ads.AdsLoader;
import app.core4.LockscreenPluginUtils;

/**
 * App runnables merged into one class; kind picks the body.
 */
public final class AppRunnables implements Runnable {
    public final int kind;

    public AppRunnables(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: // SreeApplication's start, on the background executor
            case 5: // LockscreenPluginUtils' retry, a minute after a failed check
            case 12: // AnalyticsManager.initialize, after the user properties that need no lookup
                // The lock-screen plugin (DLS) check: its version in the prefs and the analytics user property
                LockscreenPluginUtils.syncDlsVersion();
                break;
            case 6:
                // ProviderInitListener: the last ad provider has reported its init, so the ad tasks that waited for it
                // are tried again
                AdsLoader.retryPending();
                break;
            case 8:
                // KeyedLong.resetDebugSettings: a second after the debug settings are reset and flushed, the app ends,
                // so that it starts again with them
                System.exit(0);
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
