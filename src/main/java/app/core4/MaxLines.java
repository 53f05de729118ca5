/*
 * Mutable holder for the line limit set by the maxLines text attribute.
 */
package app.core4;

public final class MaxLines {
    public int maxLines;
}
