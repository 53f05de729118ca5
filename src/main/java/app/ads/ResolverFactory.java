package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.w0_2;

/**
 * Builds a w0_2 from a context, a bundle id and a Resolver.
 */
public interface ResolverFactory {
    public w0_2 createResolver(Context context, String bundleId, Resolver resolver);
}
