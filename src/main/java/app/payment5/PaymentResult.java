/*
 * Marker interface with no members, implemented by PaymentSuccess.
 */
package app.payment5;

public interface PaymentResult {

}
