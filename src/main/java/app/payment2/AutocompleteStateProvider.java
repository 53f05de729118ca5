/*
 * Dagger provider returning a new, empty AutocompleteState on each get, so instances are never
 * shared.
 */
package app.payment2;

import dagger.internal.Provider;

public final class AutocompleteStateProvider implements Provider {
    @Override  // dagger.internal.Provider
    public final Object get() {
        return new AutocompleteState();
    }
}
