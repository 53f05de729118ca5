/*
 * Empty interface that GoalDetailsViewModel implements; it adds no members.
 */
package app.feed;

public interface ViewModelMarker {
}
