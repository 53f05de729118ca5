/*
 * Carries the suspended state of AdsRepositoryImpl.selectBestAd between resumptions. On resume it
 * stores the result and calls selectBestAd again with this object, so the saved items list and
 * state let that call continue where it stopped.
 */
package ads;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadAdsContinuation extends ContinuationImpl {
    public List items;
    public Object result;
    public int state;
    public final AdsRepositoryImpl owner;

    public LoadAdsContinuation(AdsRepositoryImpl adsRepositoryImpl, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = adsRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.state |= Integer.MIN_VALUE;
        return this.owner.selectBestAd(null, this);
    }
}
