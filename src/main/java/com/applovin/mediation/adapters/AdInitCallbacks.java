package com.applovin.mediation.adapters;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import ads.ProviderInitListener;
import ads.google.GoogleAdProvider;
import ads.model.AdProvider;

/**
 * App callbacks merged into one class; kind picks the body.
 */
public final class AdInitCallbacks implements Runnable, OnInitializationCompleteListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public AdInitCallbacks(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        throw new IllegalArgumentException("kind " + kind);
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        switch (kind) {
            case 1:
                // GoogleAdProvider.initialize: Mobile Ads is ready, so the provider takes placements
                // (supportsPlacement) and reports a successful init
                ((GoogleAdProvider) first).debugEnabled = true;
                ((ProviderInitListener) second).onProviderInitStatus((AdProvider) first, true);
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
