/*
 * Mutable holder for one order summary row: text fields, link, count, amount and an enabled flag
 * that may be null.
 */
package app.cards;

public final class OrderSummaryData {
    public int count;
    public Boolean enabled;
    public String label;
    public String subtitle;
    public String title;
    public String url;
    public double amount;
}
