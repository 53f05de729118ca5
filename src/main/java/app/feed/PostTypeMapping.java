/*
 * Builds a lookup from PostType ordinals to case numbers 1 to 10, in the order NORMAL, REWARD,
 * WIDE, HEADER, WEB, IMPACT, VIDEO, SUBSCRIBE_WIDE, SUBSCRIBE_NORMAL, SUBSCRIBE_GOAL, so a switch
 * can branch on an int. Constants not listed stay 0.
 */
package app.feed;

import com.samsung.sree.post.domain.model.PostType;

public abstract class PostTypeMapping {
    public static final int[] $SwitchMap$com$samsung$sree$post$domain$model$PostType;

    static {
        int[] mapping = new int[PostType.values().length];
        // Each assignment sits in its own try, so a NoSuchFieldError for one constant skips only
        // that entry.
        try {
            mapping[PostType.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PostType.REWARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PostType.WIDE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PostType.HEADER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PostType.WEB.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PostType.IMPACT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PostType.VIDEO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PostType.SUBSCRIBE_WIDE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PostType.SUBSCRIBE_NORMAL.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PostType.SUBSCRIBE_GOAL.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        // The array is published to the static field only once it is fully filled.
        $SwitchMap$com$samsung$sree$post$domain$model$PostType = mapping;
    }
}
