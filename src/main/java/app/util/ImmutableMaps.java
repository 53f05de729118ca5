package app.util;

import app.di.AppComponent;
import app.di.DependencyProvider;

public final class ImmutableMaps {
    /**
     * An unscoped binding of the app component: every get() builds the dependency at index again.
     */
    public static dagger.internal.Provider provider(AppComponent component, int index) {
        return new DependencyProvider(component, index);
    }
}
