package app.work;

import app.functions.LazyItemContent;

/**
 * A single shared instance. invoke ignores all three arguments and always returns null.
 */
public final class NoOpInvoker implements LazyItemContent {
    public static final NoOpInvoker INSTANCE = new NoOpInvoker();

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        return null;
    }
}
