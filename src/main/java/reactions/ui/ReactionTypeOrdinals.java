/*
 * Lookup table from ReactionType ordinal to switch case number: SUPER 1, CARING 2, SAD 3,
 * SURPRISED 4. Any other constant keeps 0.
 */
package reactions.ui;

import com.samsung.sree.reactions.domain.model.ReactionType;

public abstract class ReactionTypeOrdinals {
    public static final int[] $SwitchMap$com$samsung$sree$reactions$domain$model$ReactionType;

    // Maps enum ordinals to switch case indices
    static {
        // Sized from values(), so every ordinal of the runtime enum indexes in range.
        int[] ordinals = new int[ReactionType.values().length];
        // Each write is guarded, so a constant missing at runtime leaves its slot at 0 instead of
        // failing class initialization.
        try {
            ordinals[ReactionType.SUPER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ReactionType.CARING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ReactionType.SAD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ReactionType.SURPRISED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$samsung$sree$reactions$domain$model$ReactionType = ordinals;
    }
}
