/*
 * Holds a shared INSTANCE and a volatile static ErrorHandler slot, null until set.
 */
package app.account;

import errors.ErrorHandler;

public final class Singletons {
    public static final Singletons INSTANCE = new Singletons();
    public static volatile ErrorHandler instance;
}
