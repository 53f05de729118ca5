/*
 * Singleton LoadState for the idle case: all IdleState objects are equal to one another and share
 * one fixed hash code.
 */
package app.loading;

public final class IdleState implements LoadState {
    public static final IdleState INSTANCE = new IdleState();

    @Override
    public boolean isFinished() {
        // Restates the interface default, handing this state to the same LoadStates helper.
        return com.bumptech.glide.LoadStates.isFinished(this);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof IdleState)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -295788896;
    }

    @Override
    public boolean isReady() {
        return com.bumptech.glide.LoadStates.isReady(this);
    }

    @Override
    public String toString() {
        return "Idle";
    }
}
