/*
 * Observer that stores each emitted list in DebugViewModel. Mode 0 writes postItems, and any other
 * mode writes scheduledNotifications.
 */
package app.debug;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ViewModelListObserver implements Observer {
    public final DebugViewModel viewModel;
    public final int mode;

    public ViewModelListObserver(DebugViewModel viewModel2, int i) {
        mode = i;
        viewModel = viewModel2;
    }

    @Override
    public final void onChanged(Object obj) {
        // Unlike AdapterListObserver, this observer triggers no logging; it only replaces the
        // field.
        int i = mode;
        List posts = (List) obj;
        switch (i) {
            case 0:
                viewModel.postItems = posts;
                return;
            default:
                viewModel.scheduledNotifications = posts;
                return;
        }
    }
}
