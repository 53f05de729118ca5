/*
 * A CardStatsHost with no state; INSTANCE lets callers share one object.
 */
package app.ui.compose;

public final class DefaultUiState implements CardStatsHost {
    public static final DefaultUiState INSTANCE = new DefaultUiState();
}
