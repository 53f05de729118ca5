/*
 * Maps a Context and a bundle id to an int, optionally with an isLocal flag.
 */
package app.ads;

import android.content.Context;

public interface Resolver {
    public int resolve(Context context, String bundleId);
    public int resolveWithFlags(Context context, String bundleId, boolean isLocal);
}
