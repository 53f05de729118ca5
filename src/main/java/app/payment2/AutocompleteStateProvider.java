package app.payment2;

import app.provider.Supplier2;

public final class AutocompleteStateProvider implements Supplier2 {
    @Override  // app.provider.Supplier2
    public final Object get() {
        // Each call returns a new state, so callers never share one.
        return new AutocompleteState();
    }
}
