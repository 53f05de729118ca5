/*
 * Holds the suspension state of WatchFacePackDao.syncSuspending. When resumed, it stores the
 * incoming result and re-enters syncSuspending with itself, so that call continues from its saved
 * label.
 */
package com.samsung.sree.db;

import app.core4.CollectionDiff;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DatabaseContinuation extends ContinuationImpl {
    DatabaseContinuation(WatchFacePackDao artDao, ContinuationImpl continuation) {
        super(continuation);
        this.database = artDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags this continuation as resuming, so syncSuspending can tell a
        // resumption from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return WatchFacePackDao.syncSuspending(this.database, null, this);
    }

    public final WatchFacePackDao database;
    public Object result;
    public WatchFacePackDao syncDao;
    public CollectionDiff diff;
    public int label;

}
