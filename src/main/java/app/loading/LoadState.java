package app.loading;

/**
 * State of a loading process.
 */
public interface LoadState {
    /**
     * IdleState and LoadingState implement both methods through shared helpers.
     */
    boolean isReady();

    boolean isFinished();
}
