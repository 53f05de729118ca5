/*
 * Both default checks pass the state to LoadStates helpers, which make the actual decision.
 */
package app.loading;

/**
 * State of a loading process.
 */
public interface LoadState {
    default boolean isReady() {
        return com.bumptech.glide.LoadStates.isReady(this);
    }

    default boolean isFinished() {
        return com.bumptech.glide.LoadStates.isFinished(this);
    }
}
