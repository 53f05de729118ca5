/*
 * Holds the suspended state of AssetCollector.emit, keeping the collector and step label so emit
 * can continue where it stopped.
 */
package app.loading;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public FlowCollector collector;
    public int label;
    public final AssetCollector owner;

    public EmitContinuation(AssetCollector assetCollector, Continuation continuation) {
        super(continuation);
        this.owner = assetCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume; emit gets a null value and relies on the fields stored
        // here.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
