/*
 * Marker interface with no members, implemented by the Init, Canceled and Failed states.
 */
package app.payment5;

public interface PaymentState {

}
