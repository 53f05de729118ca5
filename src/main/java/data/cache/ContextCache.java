/*
 * A process-wide static HashMap, created empty, that all callers share and fill.
 */
package data.cache;

import java.util.HashMap;

public abstract class ContextCache {
    public static final HashMap cache = new HashMap(0);
}
