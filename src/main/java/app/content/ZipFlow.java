/*
 * Merges the flows of one array into a single stream for the given collector through
 * kotlinx.coroutines' combineInternal, which reruns a transform with the latest value of every
 * source once each has emitted. Each ZipTransform fills the array-factory slot and each
 * CombineLambda the transform slot, and both are built new on every collect, so each collection
 * gets its own instances. Nothing runs until collect is called.
 */
package app.content;

import app.flow.ZipTransform;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

/**
 * Collection runs CombineKt.combineInternal over one flows array, and switchId picks the ZipTransform and
 * CombineLambda variants.
 */
public final class ZipFlow
implements Flow {
    /**
     * Selects one of fourteen transform pairs in collect: 0 to 12 each have their own case, and
     * every other value, negatives included, takes the default.
     */
    public final int switchId;
    /**
     * Stored as given and passed both to combineInternal and to each ZipTransform, so both see the
     * same array instance.
     */
    public final Flow[] flows;

    public ZipFlow(Flow[] flowArr, int n) {
        this.switchId = n;
        this.flows = flowArr;
    }

    /**
     * The result of combineInternal is passed on only when it is COROUTINE_SUSPENDED; any other
     * completion value is replaced by Unit.INSTANCE, so the caller either suspends or gets Unit.
     */
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Flow[] flowArrayArray = this.flows;
        switch (this.switchId) {
            // switchId 0 pairs ZipTransform 2 with CombineLambda 0; up to case 12 the
            // CombineLambda number equals switchId, while the ZipTransform number runs 2, 4, 5 and
            // so on to 11, then 13 to 16, skipping 3 and 12.
            case 0: {
                Object object = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(flowCollector, flowArrayArray, new ZipTransform(flowArrayArray, 2), new CombineLambda(3, 0, null), continuation);
                // Returning COROUTINE_SUSPENDED tells the caller this collect resumes later
                // through continuation instead of finishing now.
                if (object != CoroutineSingletons.COROUTINE_SUSPENDED) return Unit.INSTANCE;
                return object;
            }
            case 1: {
                Object object = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(flowCollector, flowArrayArray, new ZipTransform(flowArrayArray, 4), new CombineLambda(3, 1, null), continuation);
                if (object != CoroutineSingletons.COROUTINE_SUSPENDED) return Unit.INSTANCE;
                return object;
            }
            case 2: {
                Object object = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(flowCollector, flowArrayArray, new ZipTransform(flowArrayArray, 5), new CombineLambda(3, 2, null), continuation);
                if (object != CoroutineSingletons.COROUTINE_SUSPENDED) return Unit.INSTANCE;
                return object;
            }
            case 3: {
                Object object = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(flowCollector, flowArrayArray, new ZipTransform(flowArrayArray, 6), new CombineLambda(3, 3, null), continuation);
                if (object != CoroutineSingletons.COROUTINE_SUSPENDED) return Unit.INSTANCE;
                return object;
            }
            case 4: {
                Object object = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(flowCollector, flowArrayArray, new ZipTransform(flowArrayArray, 7), new CombineLambda(3, 4, null), continuation);
                if (object != CoroutineSingletons.COROUTINE_SUSPENDED) return Unit.INSTANCE;
                return object;
            }
            case 5: {
                Object object = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(flowCollector, flowArrayArray, new ZipTransform(flowArrayArray, 8), new CombineLambda(3, 5, null), continuation);
                if (object != CoroutineSingletons.COROUTINE_SUSPENDED) return Unit.INSTANCE;
                return object;
            }
            case 6: {
                Object object = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(flowCollector, flowArrayArray, new ZipTransform(flowArrayArray, 9), new CombineLambda(3, 6, null), continuation);
                if (object != CoroutineSingletons.COROUTINE_SUSPENDED) return Unit.INSTANCE;
                return object;
            }
            case 7: {
                Object object = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(flowCollector, flowArrayArray, new ZipTransform(flowArrayArray, 10), new CombineLambda(3, 7, null), continuation);
                if (object != CoroutineSingletons.COROUTINE_SUSPENDED) return Unit.INSTANCE;
                return object;
            }
            case 8: {
                Object object = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(flowCollector, flowArrayArray, new ZipTransform(flowArrayArray, 11), new CombineLambda(3, 8, null), continuation);
                if (object != CoroutineSingletons.COROUTINE_SUSPENDED) return Unit.INSTANCE;
                return object;
            }
            // Here ZipTransform gets 13, not 12; no case uses 12.
            case 9: {
                Object object = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(flowCollector, flowArrayArray, new ZipTransform(flowArrayArray, 13), new CombineLambda(3, 9, null), continuation);
                if (object != CoroutineSingletons.COROUTINE_SUSPENDED) return Unit.INSTANCE;
                return object;
            }
            case 10: {
                Object object = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(flowCollector, flowArrayArray, new ZipTransform(flowArrayArray, 14), new CombineLambda(3, 10, null), continuation);
                if (object != CoroutineSingletons.COROUTINE_SUSPENDED) return Unit.INSTANCE;
                return object;
            }
            case 11: {
                Object object = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(flowCollector, flowArrayArray, new ZipTransform(flowArrayArray, 15), new CombineLambda(3, 11, null), continuation);
                if (object != CoroutineSingletons.COROUTINE_SUSPENDED) return Unit.INSTANCE;
                return object;
            }
            case 12: {
                Object object = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(flowCollector, flowArrayArray, new ZipTransform(flowArrayArray, 16), new CombineLambda(3, 12, null), continuation);
                if (object != CoroutineSingletons.COROUTINE_SUSPENDED) return Unit.INSTANCE;
                return object;
            }
            // Reached by switchId 13 and above or by any negative id, with ZipTransform 17 and
            // CombineLambda 13, so ids 13 and -1 collect the same way.
            default: {
                Object object = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(flowCollector, flowArrayArray, new ZipTransform(flowArrayArray, 17), new CombineLambda(3, 13, null), continuation);
                if (object != CoroutineSingletons.COROUTINE_SUSPENDED) return Unit.INSTANCE;
                return object;
            }
        }
    }
}
