package app.sync4;

public interface SyncTask2 {
    /**
     * One unit of sync work, with no arguments and no result.
     */
    void run();
}
