package app.loading;

/**
 * State of a loading process.
 */
public interface LoadState {
    /**
     * IdleState and LoadingState implement both methods through shared helpers.
     */
    default boolean isReady() {
        return com.bumptech.glide.e_2.w(this);
    }

    default boolean isFinished() {
        return com.bumptech.glide.e_2.v(this);
    }
}
