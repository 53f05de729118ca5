/*
 * Marker type that CardRecyclerView casts its generated component to before reading the ads
 * repository.
 */
package app.cards.support;

public interface CardContainerInjector {}
