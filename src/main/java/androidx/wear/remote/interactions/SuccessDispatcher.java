/*
 * Turns a Play services task success into a call to one of three RemoteActivityHelper handlers
 * chosen by kind, and passes the stored function and the success value.
 */
package androidx.wear.remote.interactions;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class SuccessDispatcher implements OnSuccessListener {
    public final int kind;
    /**
     * Declared as Function1 but cast to RemoteActivityFunction on every path, so any other
     * implementation fails in onSuccess.
     */
    public final Function1 function;

    public SuccessDispatcher(Function1 function1, int kind) {
        super();
        this.kind = kind;
        this.function = function1;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                RemoteActivityHelper.onResultReady((RemoteActivityFunction) this.function, obj);
                break;
            case 1:
                RemoteActivityHelper.onNodeIdReady((RemoteActivityFunction) this.function, obj);
                break;
            default:
                RemoteActivityHelper.onNodeListReady((RemoteActivityFunction) this.function, obj);
                break;
        }
    }
}
