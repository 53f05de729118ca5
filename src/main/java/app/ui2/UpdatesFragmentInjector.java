package app.ui2;

/**
 * Hilt's injector for UpdatesFragment; the fragment component implements it. Declares no members.
 */
public interface UpdatesFragmentInjector {
}
