/*
 * Turns a Play services task failure into a call to one of three static handlers on
 * RemoteActivityHelper, picked by the kind number set at construction, and passes along the stored
 * callback and the exception.
 */
package androidx.wear.remote.interactions;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureDispatcher implements OnFailureListener {
    public final int kind;
    public final RemoteActivityHelper.Callback callback;

    public FailureDispatcher(RemoteActivityHelper.Callback callback, int i) {
        super();
        this.kind = i;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.kind) {
            case 0:
                RemoteActivityHelper.onResultFailed(this.callback, exc);
                break;
            case 1:
                RemoteActivityHelper.onNodeIdFailed(this.callback, exc);
                break;
            // Any kind other than 0 or 1 lands here, not only 2.
            default:
                RemoteActivityHelper.onNodeListFailed(this.callback, exc);
                break;
        }
    }
}
