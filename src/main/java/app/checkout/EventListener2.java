package app.checkout;

import logging.Logger2;

/**
 * Single-method interface, so it can be given as a lambda.
 */
public interface EventListener2 {
    void onEvent(Logger2 event);
}
