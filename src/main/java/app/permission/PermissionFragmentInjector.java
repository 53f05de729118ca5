package app.permission;

/**
 * Hilt's injector for the settings fragment (HiltInjectedFragment); the fragment component implements it. Declares no
 * members.
 */
public interface PermissionFragmentInjector {
}
