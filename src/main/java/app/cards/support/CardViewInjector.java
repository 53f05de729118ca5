package app.cards.support;

/**
 * A Hilt injector of this package's views (CardRecyclerView reaches it as CardContainerInjector); the view component
 * (ViewComponent) implements it. Declares no members.
 */
public interface CardViewInjector extends CardContainerInjector {
}
