/*
 * Holds the state of a suspended StoreDao.replaceStoreProducts call. On resumption, result keeps
 * the resumed value, and invokeSuspend re-enters replaceStoreProducts with repository, null and
 * this object. storeDao and storeEntities are left for that call to use.
 */
package app.store2;

import app.core4.CollectionDiff;

public final class UnlockCheckContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public StoreDao storeDao;
    public CollectionDiff storeEntities;

    public final StoreDao repository;

    public UnlockCheckContinuation(StoreDao repository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as resumed from this continuation.
        this.label |= 0x80000000;
        return StoreDao.replaceStoreProducts(repository, null, this);
    }
}
