/*
 * Copies the secondary tracker's device id, user id, opt-out flag, previous session id and last
 * event time into the primary tracker's event store, through the caller's database. The two
 * strings go to the "store" table and the three longs go to "long_store".
 */
package app.device;

import android.database.sqlite.SQLiteDatabase;

public final class StateWriter {
    public final SessionTracker primary;
    public final SessionTracker secondary;

    public StateWriter(SessionTracker primary, SessionTracker secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public final void writeState(SQLiteDatabase database) {
        EventStore store = this.primary.eventStore;
        SessionTracker source = this.secondary;
        store.putValue(database, "store", "device_id", source.deviceId);
        this.primary.eventStore.putValue(database, "store", "user_id", this.secondary.userId);
        store = this.primary.eventStore;
        long optOut;
        // The long_store table holds only longs, so the boolean is written as 1 for true and 0 for
        // false.
        if (this.secondary.optOut) {
            optOut = 1L;
        } else {
            optOut = 0L;
        }

        store.putValue(database, "long_store", "opt_out", optOut);
        this.primary.eventStore.putValue(database, "long_store", "previous_session_id", this.secondary.previousSessionId);
        this.primary.eventStore.putValue(database, "long_store", "last_event_time", this.secondary.lastEventTime);
    }
}
