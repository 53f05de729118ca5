/*
 * Two shared ProviderFactory instances, each created once at class load with different arguments.
 */
package coroutines.support;

import app.providers.ProviderFactory;

public abstract class SharedDefaults {
    public static final ProviderFactory defaultSaver = new ProviderFactory(14);
    public static final ProviderFactory defaultCopier = new ProviderFactory(15);
}
