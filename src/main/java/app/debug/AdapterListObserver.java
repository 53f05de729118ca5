/*
 * Observes a LiveData list and copies each emission into one of two DebugViewModel list fields,
 * chosen by mode. It then asks the DelegateHolder to log its preview state.
 */
package app.debug;

import androidx.lifecycle.Observer;

import app.support.DelegateHolder;

import java.util.List;

public final class AdapterListObserver implements Observer {
    public final DebugViewModel viewModel;
    public final DelegateHolder adapter;
    /**
     * Mode 0 writes artItems, and every other value writes adapterItems; both paths log
     * afterwards.
     */
    public final int mode;

    public AdapterListObserver(DebugViewModel viewModel2, DelegateHolder adapter2, int i) {
        mode = i;
        viewModel = viewModel2;
        adapter = adapter2;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = mode;
        List items = (List) obj;
        switch (i) {
            case 0:
                viewModel.artItems = items;
                adapter.logPreviewState();
                return;
            default:
                viewModel.adapterItems = items;
                adapter.logPreviewState();
                return;
        }
    }
}
