/*
 * Maps ReuseRequest ordinals to case numbers (RequestReuse 1, RequestNoReuse 2, NoRequest 3) for
 * int switches. A constant missing at run time is caught and keeps 0.
 */
package app.checkout;

import reuse.ReuseRequest;

public abstract class RequestTypeSwitchMap {
    public static final int[] $SwitchMap$reuse$ReuseRequest;

    static {
        int[] is = new int[ReuseRequest.values().length];
        try {
            is[ReuseRequest.RequestReuse.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            is[ReuseRequest.RequestNoReuse.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        try {
            is[ReuseRequest.NoRequest.ordinal()] = 3;
        } catch (NoSuchFieldError e1) {}
        $SwitchMap$reuse$ReuseRequest = is;
    }
}
