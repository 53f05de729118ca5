/*
 * Holds the resume state for MatchAssetPredicate.process. Besides the resume value it has fields
 * for two predicates, a list, several contact and identity strings and an AmountData.
 * invokeSuspend re-enters process with six nulls and itself.
 */
package app.sync2;

import app.model.AmountData;
import java.util.List;

public final class ProcessContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String email;
    public MatchAssetPredicate fallbackRepository;
    public List items;
    public String phone;
    public MatchAssetPredicate repository;
    public Object result;
    public String token;
    public String userId;
    public final MatchAssetPredicate owner;
    /**
     * The OR on resume sets the sign bit and makes the value negative; for example, 0 becomes
     * -2147483648.
     */
    public int stateBits;
    public AmountData config;

    public ProcessContinuation(MatchAssetPredicate assetPredicate, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = assetPredicate;
    }

    @Override
	public Object invokeSuspend(Object obj) {
        this.result = obj;
        // tells the suspend function it is being resumed
        this.stateBits |= Integer.MIN_VALUE;
        Object object = this.owner.process(null, null, null, null, null, null, this);
        // The suspend marker passes through unboxed; a finished result is wrapped by
        // ResultBox.box.
        return object == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? object : app.coroutines.ResultBox.box(object);
    }
}
