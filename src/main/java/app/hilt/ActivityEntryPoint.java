package app.hilt;

/**
 * Entry point of the retained (scoped) component: ActivityComponentProvider reads it to build an activity's component.
 */
public interface ActivityEntryPoint {
}
