package com.google.android.gms.internal.ads;

import android.net.ConnectivityManager;
import android.net.Network;

import app.core4.Listener;
import app.core4.NetworkUtils;

import java.util.ArrayList;

/**
 * App network callbacks merged into one class; kind picks the owner's body.
 */
public final class NetworkCallbacks extends ConnectivityManager.NetworkCallback {
    public final Object target;
    public final int kind;

    public NetworkCallbacks(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAvailable(Network network) {
        switch (kind) {
            case 7: {
                // NetworkUtils: a network came up, so each waiting listener is told (through onFailed, which its
                // listeners read as "network available"); a copy, because a listener removes itself
                NetworkUtils owner = (NetworkUtils) target;
                for (Object listener : new ArrayList<>((ArrayList<?>) owner.getPrimary())) {
                    ((Listener) listener).onFailed();
                }
                break;
            }
            default:
                break;
        }
    }
}
