/*
 * On every invoke, reads a fresh ConfigValues from a ValueSource and returns one of its fields. An
 * int chosen at construction picks the field: 0 returns secondary, and any other value returns
 * primary.
 */
package providers;

import app.providers.ValueSource;

import configuration.ConfigValues;

import kotlin.jvm.functions.Function0;

public final class ConfigValueSupplier implements Function0 {
    public final int switchingField;
    public final ValueSource provider;

    public ConfigValueSupplier(ValueSource provider, int switchingField) {
        this.switchingField = switchingField;
        this.provider = provider;
    }

    @Override
    public Object invoke() {
        switch (switchingField) {
            case 0:
                // The source is read on every call, with nothing cached, and the cast throws if
                // the source holds a different type.
                ConfigValues values = (ConfigValues) this.provider.get();
                return values.secondary;
            default:
                ConfigValues values2 = (ConfigValues) this.provider.get();
                return values2.primary;
        }
    }
}
