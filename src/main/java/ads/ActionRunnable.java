/*
 * Maps a numeric kind to one of two AdsLoader entry points and runs it for a single AdTask when
 * posted as a Runnable. Both fields are fixed at construction, so the same task and kind are used
 * each time it runs.
 */
package ads;

/**
 * Runs one AdsLoader step for an AdTask, chosen by kind.
 */
public final class ActionRunnable implements Runnable {

    public final int kind;
    public final AdTask target;

    public ActionRunnable(AdTask adTask, int convertToProvider) {
        this.kind = convertToProvider;
        this.target = adTask;
    }

    @Override
    public final void run() {
        AdTask adTask = this.target;
        // Only kind 2 calls request. Kinds 0 and 1 and any other value fall back to tryProvider.
        // For example, kind 5 behaves like kind 0.
        switch (this.kind) {
            case 0:
                AdsLoader.tryProvider(adTask);
                return;
            case 1:
                AdsLoader.tryProvider(adTask);
                return;
            case 2:
                AdsLoader.request(adTask);
                return;
            default:
                AdsLoader.tryProvider(adTask);
                return;
        }
    }
}
