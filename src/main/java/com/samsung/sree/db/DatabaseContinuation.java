package com.samsung.sree.db;

import app.core4.CollectionDiff;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DatabaseContinuation extends ContinuationImpl {
    DatabaseContinuation(ArtSyncDao artDao, ContinuationImpl continuation) {
        super(continuation);
        this.database = artDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value for syncSuspending to read.
        this.result = obj;
        // Sets the top bit of label to mark a resume. The state number stays in the lower bits.
        this.label |= Integer.MIN_VALUE;
        return ArtSyncDao.syncSuspending(this.database, null, this);
    }

    public final ArtSyncDao database;
    public Object result;
    public ArtSyncDao syncDao;
    public CollectionDiff diff;
    public int label;

}
