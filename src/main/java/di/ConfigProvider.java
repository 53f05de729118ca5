/*
 * Reads one half of a ConfigValues pair on demand. Each invoke calls get() on the stored factory
 * and returns first when kind is 0, otherwise second. Nothing is cached here.
 */
package di;

import app.providers.SimpleFactory;

import dk.ConfigValues;

import kotlin.jvm.functions.Function0;

public final class ConfigProvider implements Function0 {
    public final SimpleFactory value;

    public final int kind;

    public ConfigProvider(SimpleFactory factory, int i) {
        this.kind = i;
        this.value = factory;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((ConfigValues) this.value.get()).first;
            default:
                return ((ConfigValues) this.value.get()).second;
        }
    }
}
