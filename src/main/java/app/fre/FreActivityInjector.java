package app.fre;

/**
 * Entry point of the activity component that FreActivity is injected from.
 */
public interface FreActivityInjector {
}
