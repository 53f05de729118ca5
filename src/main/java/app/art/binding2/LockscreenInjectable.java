package app.art.binding2;

/**
 * Entry point of the activity component that LockscreenActivity injects its fields from.
 */
public interface LockscreenInjectable {
}
