/*
 * Empty marker interface; implementing it adds no methods or behaviour.
 */
package app.art.binding2;

public interface UiMarker {
}
