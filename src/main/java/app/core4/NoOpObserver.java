/*
 * Observer that ignores every value; attaching it keeps a LiveData active.
 */
package app.core4;

import androidx.lifecycle.Observer;

public final class NoOpObserver implements Observer {
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
    }
}
