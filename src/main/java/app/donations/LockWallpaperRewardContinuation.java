/*
 * Keeps the resume state for DonationRepositoryImpl.lockWallpaperReward, which is called again
 * with this object when the awaited step finishes.
 */
package app.donations;

public final class LockWallpaperRewardContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * store, text and flag hold values lockWallpaperReward still needs after it resumes.
     */
    public DonationRepositoryImpl store;
    public String text;
    public Boolean flag;
    public Object result;
    public int label;

    public final DonationRepositoryImpl owner;

    public LockWallpaperRewardContinuation(DonationRepositoryImpl donationRepositoryImpl, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        owner = donationRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        result = arg;
        label |= Integer.MIN_VALUE;
        return owner.lockWallpaperReward(null, 0L, null, null, this);
    }
}
