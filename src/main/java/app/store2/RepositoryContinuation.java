/*
 * Holds the state of a suspended StoreRepository.syncStore call. On resumption, result keeps the
 * resumed value, and invokeSuspend re-enters syncStore with repository and this object.
 * storeRepository, storeDto, storeData and products are not touched here and are left for
 * syncStore to read and write.
 */
package app.store2;

import app.core4.CollectionDiff;
import app.store.model.UnlockTypeModel;

public final class RepositoryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public StoreRepository storeRepository;
    public UnlockTypeModel storeDto;
    public CollectionDiff storeData;
    public Object products;

    public final StoreRepository repository;

    public RepositoryContinuation(StoreRepository repository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as resumed from this continuation.
        this.label |= 0x80000000;
        return StoreRepository.syncStore(repository, this);
    }
}
