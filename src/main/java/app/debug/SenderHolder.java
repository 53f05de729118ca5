package app.debug;

import app.lazy.LazyInitializer;

public final class SenderHolder {
    /**
     * Initialized once, when SenderHolder is first loaded, and shared by every reader.
     */
    public static final kotlin.Lazy sender =  kotlin.LazyKt.lazy(new LazyInitializer(2));

}
