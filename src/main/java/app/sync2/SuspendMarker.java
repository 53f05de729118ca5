/*
 * A marker interface with no members; implementing it adds no behaviour.
 */
package app.sync2;

public interface SuspendMarker {
}
