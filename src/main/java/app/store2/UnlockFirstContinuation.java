/*
 * Holds the state of a suspended StoreDao.replaceAllTransactional call. On resumption, result
 * keeps the resumed value, and invokeSuspend calls replaceAllTransactional on repository with
 * three null arguments and this object. unlockState, unlockType and unlockTarget are not touched
 * here.
 */
package app.store2;

import app.core4.CollectionDiff;

public final class UnlockFirstContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public StoreDao unlockState;
    public CollectionDiff unlockType;
    public CollectionDiff unlockTarget;

    public final StoreDao repository;

    public UnlockFirstContinuation(StoreDao repository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as resumed from this continuation.
        this.label |= 0x80000000;
        return repository.replaceAllTransactional(null, null, null, this);
    }
}
