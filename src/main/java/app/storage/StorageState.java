package app.storage;

/**
 * Empty abstract base type; the read and iterate continuations keep a value of this type across
 * suspension.
 */
public abstract class StorageState {
}
