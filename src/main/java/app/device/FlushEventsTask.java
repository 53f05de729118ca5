/*
 * Deletes rows from the owner's event store up to the two cutoffs, in the "events" and then the
 * "identifys" table, each under a lock on the store. It then clears the uploading flag and either
 * queues another upload or restores full batch settings.
 */
package app.device;

public final class FlushEventsTask implements Runnable {
    public final long eventsCutoff;
    public final long identifysCutoff;
    public final SessionTracker owner;

    public FlushEventsTask(SessionTracker owner, long eventsCutoff, long identifysCutoff) {
        this.owner = owner;
        this.eventsCutoff = eventsCutoff;
        this.identifysCutoff = identifysCutoff;
    }

    @Override
    public final void run() {
        // A negative cutoff skips this table, so -1 leaves "events" alone while 0 still calls
        // deleteUpTo.
        if (this.eventsCutoff >= 0L) {
            EventStore store = this.owner.eventStore;
            synchronized(store) {
                store.deleteUpTo(this.eventsCutoff, "events");
            }
        }

        if (this.identifysCutoff >= 0L) {
            EventStore store = this.owner.eventStore;
            synchronized(store) {
                store.deleteUpTo(this.identifysCutoff, "identifys");
            }
        }

        this.owner.uploading.set(false);
        // The count is read after the flag is cleared; if it exceeds uploadThreshold, the next
        // upload keeps the current reducedBatch value.
        if (this.owner.eventStore.countEvents() > this.owner.uploadThreshold) {
            this.owner.uploadWorker.post(() -> this.owner.uploadEvents(this.owner.reducedBatch));
        } else {
            this.owner.reducedBatch = false;
            this.owner.batchSize = this.owner.maxBatchSize;
        }

    }
}
