/*
 * A field-free class with a single shared Instance and no behaviour of its own.
 */
package app.ui.compose;

public final class DefaultInstance {
    public static final DefaultInstance Instance = new DefaultInstance();
}
