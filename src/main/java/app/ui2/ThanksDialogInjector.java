package app.ui2;

/**
 * Hilt's injector for ThanksForWatchingDialog (through HiltBaseFragment); the fragment component implements it. Declares no members.
 */
public interface ThanksDialogInjector {
}
