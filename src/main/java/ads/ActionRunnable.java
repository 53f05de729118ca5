package ads;

/**
 * Runs one AdLoader2 step for an AdTask, chosen by kind.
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
        // Only kind 2 calls request. Kinds 0, 1 and any other value, negatives included, call
        // tryProvider.
        switch (this.kind) {
            case 0:
                AdLoader2 adLoader2 = AdLoader2.instance;
                AdLoader2.tryProvider(adTask);
                return;
            case 1:
                AdLoader2 adLoader22 = AdLoader2.instance;
                AdLoader2.tryProvider(adTask);
                return;
            case 2:
                AdLoader2 adLoader23 = AdLoader2.instance;
                AdLoader2.request(adTask);
                return;
            default:
                AdLoader2 adLoader24 = AdLoader2.instance;
                AdLoader2.tryProvider(adTask);
                return;
        }
    }
}
