package app.viewmodel;

/**
 * Entry point of the activity component: InjectingActivity reads the view-model factory's flags and components through it.
 */
public interface FeatureFlagsEntryPoint {
}
