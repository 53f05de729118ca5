/*
 * Holds four shared ProviderKey constants built from the ints 24, 25, 27 and 28; they are created
 * once, when the class loads.
 */
package providers;

import app.providers.ProviderKey;

public abstract class ProviderKeys {
    public static final ProviderKey primaryProvider = new ProviderKey(24);
    public static final ProviderKey secondaryProvider = new ProviderKey(25);
    public static final ProviderKey tertiaryProvider = new ProviderKey(27);
    public static final ProviderKey quaternaryProvider = new ProviderKey(28);
}
