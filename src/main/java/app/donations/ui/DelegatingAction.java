/*
 * Wraps a Function0 and forwards each call to it; kind decides only the return value and whether a
 * null callback is allowed.
 */
package app.donations.ui;

/**
 * Most kinds only run the callback. The exceptions are 25, which returns Boolean.TRUE, and 27,
 * which alone accepts a null callback.
 */
public final class DelegatingAction implements kotlin.jvm.functions.Function0 {
    /**
     * Must be non-null for every kind except 27; with a null callback, invoke under any other kind
     * throws NullPointerException.
     */
    public final kotlin.jvm.functions.Function0 callback;
    /**
     * Nothing checks kind, so any int is accepted. Kinds 12, 13 and 14 have no case of their own
     * and take the default branch.
     */
    public final int kind;

    public DelegatingAction(kotlin.jvm.functions.Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Each case calls the callback before it returns, so an exception from the callback
        // propagates and no value is returned.
        switch (this.kind) {
            case 0:
                // Kinds 0 to 11, 15 to 24 and 26 all do the same thing: run the callback, discard
                // its result and return Unit.
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 2:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 3:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 4:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 5:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 6:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 7:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 8:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 9:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 10:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 11:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 15:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 16:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 17:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 18:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 19:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 20:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 21:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 22:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 23:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 24:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 25:
                this.callback.invoke();
                // Boolean.TRUE is returned whatever the callback does, and the callback's own
                // return value is discarded.
                return Boolean.TRUE;
            case 26:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 27:
                kotlin.jvm.functions.Function0 optionalCallback = this.callback;
                // With a null callback this kind does nothing and still returns Unit.
                if (optionalCallback != null) {
                    optionalCallback.invoke();
                }
                return kotlin.Unit.INSTANCE;
            default:
                // Kinds above 27 or below 0 also land here and just run the callback.
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
