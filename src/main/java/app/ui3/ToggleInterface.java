/*
 * One-method interface whose implementers supply a boolean through isEnabled.
 */
package app.ui3;

public interface ToggleInterface {
   boolean isEnabled();
}
