/*
 * Handles a toggle by launching a select-all job on the watch-face view model. The selectAll
 * argument is the opposite of the value held in the shared Compose state, not the value passed in.
 */
package app.ui4;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import app.watchface.SelectAllWatchFacesContinuation;
import app.watchface.WatchFaceViewModel;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ToggleLambda implements Function1<Boolean, Unit> {
    public final int $kind;
    public final WatchFaceManagerFragment viewModel;
    public final MutableState state;

    public ToggleLambda(WatchFaceManagerFragment fragment, MutableState state, int kind) {
        this.$kind = kind;
        this.viewModel = fragment;
        this.state = state;
    }

    @Override
    public final Unit invoke(Boolean value) {
        int kind = this.$kind;
        ((Boolean) value).getClass();
        WatchFaceViewModel watchFaceViewModel;
        boolean selectAll;
        switch (kind) {
            case 0:
                watchFaceViewModel = viewModel.getViewModel();
                // Example: a state of true launches with selectAll false, and a state of false
                // launches with true.
                selectAll = !((Boolean) this.state.getValue());
                watchFaceViewModel.getClass();
                // launch returns at once. The job runs in viewModelScope with an empty extra
                // context and default start, and it is cancelled when that scope ends.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(watchFaceViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SelectAllWatchFacesContinuation(watchFaceViewModel, selectAll));
                return Unit.INSTANCE;
            // Any kind other than 0 takes the same steps as kind 0.
            default:
                watchFaceViewModel = viewModel.getViewModel();
                selectAll = !((Boolean) this.state.getValue());
                watchFaceViewModel.getClass();
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(watchFaceViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SelectAllWatchFacesContinuation(watchFaceViewModel, selectAll));
                return Unit.INSTANCE;
        }
    }
}
