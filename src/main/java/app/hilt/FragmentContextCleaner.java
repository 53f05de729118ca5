/*
 * A lifecycle observer that clears both cached inflaters of a FragmentContextWrapper when the
 * fragment is destroyed, so the next inflater request rebuilds them from the base context.
 */
package app.hilt;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class FragmentContextCleaner implements LifecycleEventObserver {
    public final FragmentContextWrapper holder;

    public FragmentContextCleaner(FragmentContextWrapper fragmentContextWrapper) {
        this.holder = fragmentContextWrapper;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.holder.baseInflater = null;
            this.holder.inflater = null;
        }
    }
}
