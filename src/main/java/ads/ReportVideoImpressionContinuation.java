/*
 * Keeps the locals of AdsRepositoryImpl.reportRewardedVideoImpression while it is suspended: the
 * video ad, request body, response handler and intermediate data. On resume it stores the result
 * and re-enters the static function with this object, which supplies the saved values.
 */
package ads;

import com.samsung.sree.server.ReportVideoImpressionRequestBody;
import com.samsung.sree.server.ServerResponseHandler;

import ads.loader.VideoAd;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReportVideoImpressionContinuation extends ContinuationImpl {
    public Object data;
    public ServerResponseHandler response;
    public ReportVideoImpressionRequestBody requestBody;
    public Object result;
    /**
     * High bit set on resume, as noted below. The low bits hold the resume point.
     */
    public int state;
    public VideoAd videoAd;

    public final AdsRepositoryImpl owner;

    public ReportVideoImpressionContinuation(AdsRepositoryImpl adsRepositoryImpl, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = adsRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.state |= Integer.MIN_VALUE;
        return AdsRepositoryImpl.reportRewardedVideoImpression(this.owner, null, this);
    }
}
