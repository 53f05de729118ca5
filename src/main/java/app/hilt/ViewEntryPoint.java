/*
 * Declares no methods, so it is an empty marker type.
 */
package app.hilt;

public interface ViewEntryPoint {
}
