/*
 * Holds one int, set once in the constructor and read through the public final field.
 */
package ads2;

public final class ValueHolder {
    public final int value;

    public ValueHolder(int value) {
        this.value = value;
    }
}
