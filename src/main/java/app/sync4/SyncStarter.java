package app.sync4;

import gv.y1_2;

public interface SyncStarter {

    /**
     * Returns the launched job; the flag says the call comes from a background process.
     */
    y1_2 startSync(boolean fromBackgroundProcess);
}
