/*
 * Abstract base with no fields or methods, so subclasses inherit nothing from it.
 */
package app.flow3;

public abstract class UiStateBase {
}
