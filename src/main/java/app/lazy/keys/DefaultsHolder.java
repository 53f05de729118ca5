/*
 * Exposes DefaultsCompanion.INSTANCE as an implicitly public static final constant named defaults.
 */
package app.lazy.keys;

public interface DefaultsHolder {
    DefaultsCompanion defaults = DefaultsCompanion.INSTANCE;
}
