/*
 * Maps FeedTabs.Tab ordinals to case numbers 1, 2 and 3 for ALL, FOR_YOU and GOAL; other tabs read
 * 0, and a constant absent at runtime is skipped.
 */
package app.feed;

public abstract class FeedTabMapping {
    public static final int[] $SwitchMap$app$feed$FeedTabs$Tab = new int[FeedTabs.Tab.values().length];

    static {
        try {
            $SwitchMap$app$feed$FeedTabs$Tab[FeedTabs.Tab.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$feed$FeedTabs$Tab[FeedTabs.Tab.FOR_YOU.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$feed$FeedTabs$Tab[FeedTabs.Tab.GOAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
