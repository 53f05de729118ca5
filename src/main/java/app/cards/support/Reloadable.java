/*
 * Single-method contract for objects that accept a reload call.
 */
package app.cards.support;

public interface Reloadable {
    void reload();
}
