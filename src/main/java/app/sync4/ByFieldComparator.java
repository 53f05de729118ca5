/*
 * Orders SyncInfo objects by sync id with Kotlin's compareValues, which puts null ids before
 * non-null ones.
 */
package app.sync4;

import app.db.update.SyncInfo;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ByFieldComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((SyncInfo) obj).getSyncId(), ((SyncInfo) obj2).getSyncId());
    }
}
