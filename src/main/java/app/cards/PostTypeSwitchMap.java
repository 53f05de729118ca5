/*
 * Lookup table that maps each PostType ordinal to a fixed case number from 1 to 9, so switch
 * statements over PostType branch on these stable numbers instead of ordinals. It is filled once
 * when the class initializes.
 */
package app.cards;

import com.samsung.sree.post.domain.model.PostType;

public abstract class PostTypeSwitchMap {
    /**
     * Sized to the current enum, so every ordinal is a valid index; constants not listed here keep
     * 0.
     */
    public static final int[] $SwitchMap$com$samsung$sree$post$domain$model$PostType = new int[PostType.values().length];

    static {
        try {
            // Each entry is set in its own try block. A constant missing from PostType at run time
            // throws NoSuchFieldError, which is swallowed, so only that entry stays unset and
            // class initialization still succeeds.
            $SwitchMap$com$samsung$sree$post$domain$model$PostType[PostType.HEADER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$samsung$sree$post$domain$model$PostType[PostType.WIDE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$samsung$sree$post$domain$model$PostType[PostType.REWARD.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$samsung$sree$post$domain$model$PostType[PostType.WEB.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$samsung$sree$post$domain$model$PostType[PostType.IMPACT.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$samsung$sree$post$domain$model$PostType[PostType.VIDEO.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$samsung$sree$post$domain$model$PostType[PostType.SUBSCRIBE_WIDE.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$samsung$sree$post$domain$model$PostType[PostType.SUBSCRIBE_NORMAL.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$samsung$sree$post$domain$model$PostType[PostType.SUBSCRIBE_GOAL.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
    }
}
