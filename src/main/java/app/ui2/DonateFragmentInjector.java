package app.ui2;

/**
 * Hilt's injector for DonateFragment; the fragment component implements it. Declares no members.
 */
public interface DonateFragmentInjector {
}
