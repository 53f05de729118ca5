/*
 * Result kind that reports its status as a name string.
 */
package app.paymentsheet;

public interface ResultStatus {
    String getStatusName();
}
