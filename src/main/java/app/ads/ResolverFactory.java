package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.ModuleVersionChoice;

/**
 * Builds a ModuleVersionChoice from a context, a bundle id and a Resolver.
 */
public interface ResolverFactory {
    public ModuleVersionChoice createResolver(Context context, String bundleId, Resolver resolver);
}
