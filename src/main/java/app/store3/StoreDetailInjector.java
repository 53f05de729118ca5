package app.store3;

/**
 * A Hilt injector of this package's fragments; the fragment component (FlagsScopedComponent) implements
 * it. Declares no members.
 */
public interface StoreDetailInjector {
}
