/*
 * Provides one shared MARKER kind instance, created with id 26.
 */
package descriptor;

import app.ads.CommonHelpers;

public final class MarkerKind extends CommonHelpers {
    public static final MarkerKind MARKER;

    public MarkerKind(int id) {
        super(id);
    }

    static {
        MarkerKind k = new MarkerKind(26);
        MARKER = k;
    }
}
