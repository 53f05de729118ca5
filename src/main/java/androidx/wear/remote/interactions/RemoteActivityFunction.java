/*
 * Holds the arguments for one of three RemoteActivityHelper steps and runs that step when invoked
 * with the previous step's result. Each constructor fixes kind to 0, 1 or 2 and fills firstArg and
 * secondArg with different types. invoke must therefore cast them in the same pairing that the
 * constructor used. The helper method's return value becomes invoke's return value.
 */
package androidx.wear.remote.interactions;

import android.content.Intent;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import nodes.NodeListLookup;
import nodes.NodeLookup;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RemoteActivityFunction implements Function1 {
    public final int kind;
    public final RemoteActivityHelper.Callback callback;
    /**
     * Its type depends on kind: a result receiver for 0, a String for 1, a Completer for 2.
     */
    public final Object firstArg;
    /**
     * Its type depends on kind: a NodeLookup for 0, a Completer for 1, a NodeListLookup for 2.
     */
    public final Object secondArg;
    public final RemoteActivityHelper helper;
    public final Intent intent;

    public RemoteActivityFunction(RemoteActivityHelper.Callback callback, RemoteActivityHelper helper,
        Intent intent, RemoteActivityHelper.RemoteIntentResultReceiver receiver, NodeLookup lookup) {
        super();
        this.kind = 0;
        this.callback = callback;
        this.helper = helper;
        this.intent = intent;
        this.firstArg = receiver;
        this.secondArg = lookup;
    }

    public RemoteActivityFunction(RemoteActivityHelper.Callback callback, String firstArg,
        RemoteActivityHelper helper, Intent intent, CallbackToFutureAdapter.Completer completer) {
        super();
        this.kind = 1;
        this.callback = callback;
        this.firstArg = firstArg;
        this.helper = helper;
        this.intent = intent;
        this.secondArg = completer;
    }

    public RemoteActivityFunction(RemoteActivityHelper.Callback callback,
        CallbackToFutureAdapter.Completer completer, NodeListLookup listLookup, RemoteActivityHelper helper,
        Intent intent) {
        super();
        this.kind = 2;
        this.callback = callback;
        this.firstArg = completer;
        this.secondArg = listLookup;
        this.helper = helper;
        this.intent = intent;
    }

    @Override
    public final Object invoke(Object result) {
        switch (this.kind) {
            case 0:
                result = RemoteActivityHelper.startWithReceiver(
                    this.callback,
                    this.helper,
                    this.intent,
                    (RemoteActivityHelper.RemoteIntentResultReceiver) this.firstArg,
                    (NodeLookup) this.secondArg,
                    (String) result
                );
                break;
            case 1:
                result = RemoteActivityHelper.startOnNode(
                    this.callback,
                    (String) this.firstArg,
                    this.helper,
                    this.intent,
                    (CallbackToFutureAdapter.Completer) this.secondArg,
                    (String) result
                );
                break;
            // Reached for kind 2, the only other value any constructor sets.
            default:
                result = RemoteActivityHelper.startOnNodes(
                    this.callback,
                    (CallbackToFutureAdapter.Completer) this.firstArg,
                    (NodeListLookup) this.secondArg,
                    this.helper,
                    this.intent,
                    (List) result
                );
                break;
        }
        // The parameter is reused to carry the helper's return value back.
        return result;
    }
}
