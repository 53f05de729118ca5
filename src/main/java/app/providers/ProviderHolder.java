/*
 * Factory that wraps a SavedStateValueProvider in a new ProviderGetter on each get. The provider
 * is not queried until the returned function is invoked.
 */
package app.providers;

public final class ProviderHolder implements dagger.internal.Factory {
    public final int switching_field;
    public final SavedStateValueProvider savedStateProvider$ar$class_merging;

    public ProviderHolder(SavedStateValueProvider savedStateValueProvider, int i) {
        this.switching_field = i;
        this.savedStateProvider$ar$class_merging = savedStateValueProvider;
    }

    @Override
    public final Object get() {
        // Selector 0 yields a getter for field b. Every other value becomes getter mode 1, which
        // reads c, so selectors such as 1, 5 or -1 all behave alike.
        switch (this.switching_field) {
            case 0:
                SavedStateValueProvider savedStateValueProvider = this.savedStateProvider$ar$class_merging;
                return new ProviderGetter(savedStateValueProvider, 0);
            default:
                SavedStateValueProvider savedStateValueProvider2 = this.savedStateProvider$ar$class_merging;
                return new ProviderGetter(savedStateValueProvider2, 1);
        }
    }
}
