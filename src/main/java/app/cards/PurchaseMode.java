/*
 * Purchase flows for subscribing and for the store; SubscribeSwitchMap maps them by ordinal.
 */
package app.cards;

public enum PurchaseMode {
    SUBSCRIBE,
    STORE
}
