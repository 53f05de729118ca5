/*
 * Declares an empty interface with no methods or constants.
 */
package app.di;

public interface Marker {
}
