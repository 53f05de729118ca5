/*
 * Orders reactions in one of two ways chosen by kind: ascending by type for kind 0, otherwise by
 * global count from high to low.
 */
package reactions.ui;

import com.samsung.sree.reactions.domain.model.Reaction;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ReactionComparator implements Comparator {
    public final int kind;

    public ReactionComparator(int kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // Uses compareValues, which places a null type before any non-null one.
                return ComparisonsKt.compareValues(((Reaction) first).getType(), ((Reaction) second).getType());
            default:
                // Descending by global count
                return ComparisonsKt.compareValues(((Reaction) second).getGlobalCount(), ((Reaction) first).getGlobalCount());
        }
    }
}
