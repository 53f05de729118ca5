/*
 * Singleton LoadState for the loading case: all LoadingState objects are equal to one another and
 * share one fixed hash code.
 */
package app.loading;

public final class LoadingState implements LoadState {
    public static final LoadingState INSTANCE = new LoadingState();

    @Override
    public boolean isFinished() {
        // Restates the interface default, handing this state to the same LoadStates helper.
        return com.bumptech.glide.LoadStates.isFinished(this);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof LoadingState)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 98270960;
    }

    @Override
    public boolean isReady() {
        return com.bumptech.glide.LoadStates.isReady(this);
    }

    @Override
    public String toString() {
        return "Loading";
    }
}
