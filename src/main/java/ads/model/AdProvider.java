/*
 * Sets the contract each ad network integration fulfils: report its network and its two names,
 * initialize with a context and an init listener, say whether it supports a placement string, load
 * ads into a callback, show them directly or inside a slot, and destroy. Loading takes a
 * WeakReference, so holding it does not keep its referent alive.
 */
package ads.model;

import android.content.Context;

import ads.AdFetchCallback;
import ads.ProviderInitListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import java.lang.ref.WeakReference;

public interface AdProvider {
    void destroy();

    AdNetwork getNetwork();

    String getFullName();

    String getName();

    void initialize(Context context, boolean z, ProviderInitListener providerInitListener);

    void loadAd(AdPlacementSpec adPlacementSpec, String str, WeakReference weakReference, AdFetchCallback adFetchCallback);

    void setListener(AdSettings adSettings);

    boolean supportsPlacement(String str);

    /**
     * The two function arguments are Kotlin function types: one takes a slot, a provider, a
     * callback and a boolean, and the other takes a string and a boolean; both return Unit.
     */
    void showAd(AdPlacementSpec adPlacementSpec, String str, AdFetchCallback adFetchCallback, Function4<AdSlot, AdProvider, AdFetchCallback, Boolean, Unit> placementFunctionRef4, Function2<String, Boolean, Unit> subscriptionListener, boolean z);

    void showAdIn(AdSlot adSlot, AdFetchCallback adCallback);
}
