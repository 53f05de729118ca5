/*
 * Provides one shared EMPTY kind instance, created with id 26.
 */
package descriptor;

import app.ads.CommonHelpers;

public final class EmptyKind extends CommonHelpers {
    public static final EmptyKind EMPTY;

    public EmptyKind(int id) {
        super(id);
    }

    static {
        EmptyKind k = new EmptyKind(26);
        EMPTY = k;
    }
}
