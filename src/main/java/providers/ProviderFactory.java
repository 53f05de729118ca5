/*
 * Dagger Provider that hands out a new ConfigValueSupplier over the same source on each get, with
 * the selector inverted.
 */
package providers;

import app.providers.ValueSource;

import dagger.internal.Provider;

public final class ProviderFactory implements Provider {
    public final int switchingField;
    public final ValueSource provider;

    public ProviderFactory(ValueSource provider, int switchingField) {
        this.switchingField = switchingField;
        this.provider = provider;
    }

    @Override
    public Object get() {
        switch (switchingField) {
            case 0:
                // Field 0 gives a supplier built with 1, which returns primary; any other field
                // gives 0, which returns secondary.
                return new ConfigValueSupplier(this.provider, 1);
            default:
                return new ConfigValueSupplier(this.provider, 0);
        }
    }
}
