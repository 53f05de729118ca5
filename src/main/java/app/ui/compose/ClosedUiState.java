/*
 * A field-free CardStatsHost, with INSTANCE shared for callers to reuse.
 */
package app.ui.compose;

public final class ClosedUiState implements CardStatsHost {
    public static final ClosedUiState INSTANCE = new ClosedUiState();
}
