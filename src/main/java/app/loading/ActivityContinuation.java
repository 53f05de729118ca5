/*
 * Holds the suspended state of Loader.load: its fields keep the activity, strings, loader and step
 * label between suspensions, and invokeSuspend re-enters load with this object.
 */
package app.loading;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivityContinuation extends ContinuationImpl {
    public FragmentActivity activity;
    public Object result;
    public String first;
    public String request;
    public int label;
    public Loader loader;
    public final Loader owner;

    public ActivityContinuation(Loader loader, ContinuationImpl continuation) {
        super(continuation);
        this.owner = loader;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumed call while the lower bits keep the step; load
        // receives null for all three arguments and must take its state from these fields.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, null, null, this);
    }
}
