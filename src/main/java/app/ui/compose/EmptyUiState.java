/*
 * A stateless CardStatsHost, exposed as one shared INSTANCE for reuse.
 */
package app.ui.compose;

public final class EmptyUiState implements CardStatsHost {
    public static final EmptyUiState INSTANCE = new EmptyUiState();
}
