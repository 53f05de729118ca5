/*
 * An IOException that carries the server's BasicResponseBody. Its message reads
 * "GlobalGoalsException <code>: <message>", and a null body throws NullPointerException in the
 * constructor.
 */
package com.samsung.sree.server;

import java.io.IOException;

public final class GlobalGoalsException
extends IOException {
    public final BasicResponseBody body;

    public GlobalGoalsException(BasicResponseBody basicResponseBody) {
        super("GlobalGoalsException " + basicResponseBody.getCode() + ": " + basicResponseBody.getMessage());
        this.body = basicResponseBody;
    }
}
