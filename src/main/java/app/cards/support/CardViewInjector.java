package app.cards.support;

/**
 * A Hilt injector of this package's views; the view component (ViewComponent) implements it. Declares no members.
 */
public interface CardViewInjector {
}
