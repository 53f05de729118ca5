package app.ui2;

/**
 * Hilt's injector for IndiaFragment; the fragment component implements it. Declares no members.
 */
public interface IndiaFragmentInjector {
}
