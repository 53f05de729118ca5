package app.store2;

import app.sync4.SyncStarter;

/**
 * Declares nothing itself. Implementers owe only what SyncStarter requires.
 */
public interface UnlockRepository extends SyncStarter {

}
