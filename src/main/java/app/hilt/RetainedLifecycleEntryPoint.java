package app.hilt;

/**
 * Entry point of the retained (scoped) component: ComponentViewModel reads its retained lifecycle through it when the activity is gone for good.
 */
public interface RetainedLifecycleEntryPoint {
}
