/*
 * Throwable base for payment errors that expose a name and a description.
 */
package app.paymentsheet;

public abstract class PaymentError extends Throwable {
  public abstract String getDescription();

  public abstract String getName();
}
