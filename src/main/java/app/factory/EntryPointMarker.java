package app.factory;

/**
 * Entry point of the activity component: BaseHiltActivity reads the view-model factory's flags and components through it.
 */
public interface EntryPointMarker {
}
