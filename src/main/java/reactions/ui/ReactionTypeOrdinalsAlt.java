/*
 * Separate copy of the same ReactionType ordinal-to-case table: SUPER 1, CARING 2, SAD 3,
 * SURPRISED 4, others 0.
 */
package reactions.ui;

import com.samsung.sree.reactions.domain.model.ReactionType;

public abstract class ReactionTypeOrdinalsAlt {
    public static final int[] $SwitchMap$com$samsung$sree$reactions$domain$model$ReactionType;

    // Maps enum ordinals to switch case indices
    static {
        // Length equals the runtime constant count, so every ordinal is a valid index.
        int[] ordinals = new int[ReactionType.values().length];
        // A NoSuchFieldError for one constant is swallowed, so the remaining constants still get
        // their case numbers.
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
