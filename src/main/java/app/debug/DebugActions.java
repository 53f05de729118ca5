/*
 * Empty class; DebugPopupListener only stores a reference to one.
 */
package app.debug;

public final class DebugActions {
}
