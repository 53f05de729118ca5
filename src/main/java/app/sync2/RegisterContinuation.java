/*
 * Holds the resume state for MatchAssetPredicate.register, with fields for a name, email, phone,
 * token, user id, a SignUpOptInType and two predicates. invokeSuspend stores the resume value and
 * re-enters register with six nulls and itself.
 */
package app.sync2;

import app.focus.SignUpOptInType;

public final class RegisterContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String email;
    public MatchAssetPredicate fallbackRepository;
    public String name;
    public String phone;
    public SignUpOptInType optInType;
    public MatchAssetPredicate repository;
    public Object result;
    public String token;
    public String userId;
    public final MatchAssetPredicate owner;
    /**
     * The OR on resume keeps any lower bits already set; for example, 3 becomes -2147483645.
     */
    public int stateBits;

    public RegisterContinuation(MatchAssetPredicate assetPredicate, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = assetPredicate;
    }

    @Override
	public Object invokeSuspend(Object obj) {
        this.result = obj;
        // tells the suspend function it is being resumed
        this.stateBits |= Integer.MIN_VALUE;
        Object object = this.owner.register(null, null, null, null, null, null, this);
        // Only a completed result goes through ResultBox.box; the suspend marker is returned as it
        // is.
        return object == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? object : app.coroutines.ResultBox.box(object);
    }
}
