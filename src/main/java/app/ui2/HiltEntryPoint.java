/*
 * Marker interface with no members. BaseHiltActivity.injectMembers casts the generated component
 * to it before reading the app component.
 */
package app.ui2;

public interface HiltEntryPoint {
}
