package app.ui2;

/**
 * Hilt's injector for SubscribeFragment; the fragment component implements it. Declares no members.
 */
public interface SubscribeFragmentInjector {
}
