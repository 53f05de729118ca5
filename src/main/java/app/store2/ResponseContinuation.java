/*
 * Holds the state of a suspended StoreRepository.fetchStore call. On resumption, result keeps the
 * resumed value, and invokeSuspend calls fetchStore on repository with this object.
 * storeRepository and response are left for fetchStore to use.
 */
package app.store2;

import retrofit2.Response;

public final class ResponseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public StoreRepository storeRepository;
    public Response response;

    public final StoreRepository repository;

    public ResponseContinuation(StoreRepository repository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as resumed from this continuation.
        this.label |= 0x80000000;
        return repository.fetchStore(this);
    }
}
