/*
 * Mutable holder of an amount, a count and a label, with no behavior.
 */
package app.cards;

public final class ValueHolder {
    public double amount;
    public int count;
    public String label;
}
