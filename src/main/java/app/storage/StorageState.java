/*
 * Fixed set of four named states exposed as static singletons. Case does not override equals, so
 * these states compare by identity, and toString gives the name.
 */
package app.storage;

public abstract class StorageState {
    public static final StorageState Ready = new Case("Ready");
    public static final StorageState Updated = new Case("Updated");
    public static final StorageState Idle = new Case("Idle");
    public static final StorageState Failed = new Case("Failed");

    private static final class Case extends StorageState {
        private final String name;

        Case(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
