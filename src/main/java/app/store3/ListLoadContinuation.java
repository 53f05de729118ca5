/*
 * Resume hook for DepartmentListLoader.loadList. It stores the resumed value in result and calls
 * that method again, always passing null as the first argument and itself as the second.
 */
package app.store3;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListLoadContinuation extends ContinuationImpl {

    public DepartmentListLoader L$0;
    public List L$1;
    public Object result;
    public int label;
    public final DepartmentListLoader this$0;

    public ListLoadContinuation(DepartmentListLoader listLoader, Continuation continuation) {
        super(continuation);
        this.this$0 = listLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set first, so the method receives this object with that flag
        // on.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadList(null, this);
    }
}
