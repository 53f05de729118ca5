/*
 * Reads one field from the a0_2 held by a SavedStateValueProvider. Each invoke calls get() again
 * instead of caching, so the field is read at call time rather than at construction.
 */
package app.providers;

import dk.a0_2;

public final class ProviderGetter implements kotlin.jvm.functions.Function0 {
    public final int switching_field;
    public final SavedStateValueProvider savedStateProvider$ar$class_merging;

    public ProviderGetter(SavedStateValueProvider savedStateValueProvider, int i) {
        this.switching_field = i;
        this.savedStateProvider$ar$class_merging = savedStateValueProvider;
    }

    @Override
    public final Object invoke() {
        // Zero selects b; any other value selects c.
        switch (this.switching_field) {
            case 0:
                return ((a0_2) this.savedStateProvider$ar$class_merging.get()).b;
            default:
                return ((a0_2) this.savedStateProvider$ar$class_merging.get()).c;
        }
    }
}
